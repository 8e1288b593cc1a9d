/*
 * Builds a navigation menu from two parallel arrays, icon resources and titles, joined by index.
 * The row count comes from the icon array. A tapped row reports its position to the
 * AdapterDataListener, both as a string and as an int.
 */
package com.brinetec.customer.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.callback.AdapterDataListener;
import com.ezerapp.R;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {
    private Context context;
    /**
     * Must be at least as long as navigationIcons, since both are read at the same position.
     */
    private String[] navigationTitle;
    private int[] navigationIcons;
    private AdapterDataListener adapterClick;

    public NavigationAdapter(Context context, String[] navigationTitle, int[] navigationIcons, AdapterDataListener adapterClick) {
        this.context = context;
        this.navigationTitle = navigationTitle;
        this.navigationIcons = navigationIcons;
        this.adapterClick = adapterClick;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cutom_navigation_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        holder.navIcon.setImageResource(navigationIcons[position]);
        holder.navTitle.setText(navigationTitle[position]);
    }

    @Override
    public int getItemCount() {
        // A titles array shorter than this throws ArrayIndexOutOfBoundsException when the extra
        // rows are bound.
        return navigationIcons.length;
    }

    class NavigationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navIcon)
        ImageView navIcon;
        @BindView(R.id.navTitle)
        TextView navTitle;

        NavigationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rootLayout)
        void onRootLayoutClick(){
            // Positions 0 to 7 forward ("p", p), so row 3 sends ("3", 3). Any other position,
            // including NO_POSITION (-1) and rows 8 and up, sends nothing.
            switch (getAdapterPosition()){
                case 0:
                    adapterClick.adapterData("0", 0);
                    break;
                case 1:
                    adapterClick.adapterData("1", 1);
                    break;
                case 2:
                    adapterClick.adapterData("2", 2);
                    break;
                case 3:
                    adapterClick.adapterData("3", 3);
                    break;
                case 4:
                    adapterClick.adapterData("4", 4);
                    break;
                case 5:
                    adapterClick.adapterData("5", 5);
                    break;
                case 6:
                    adapterClick.adapterData("6", 6);
                    break;
                case 7:
                    adapterClick.adapterData("7", 7);
                    break;
            }
        }
    }
}
