/*
 * Lists the driver's navigation menu entries from two parallel arrays holding an icon id and a
 * title per position. A press on an entry asks the hosting HomeActivityDriver to open the entry at
 * that position.
 */
package com.brinetec.driver.adapter;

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

import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.ezerapp.R;

public class NavigationAdapterDriver extends RecyclerView.Adapter<NavigationAdapterDriver.NavigationViewHolder> {

    private Context context;
    private String[] navigationTitle;
    private int[] navigationIcons;

    public NavigationAdapterDriver(Context context, String[] navigationTitle, int[] navigationIcons) {
        this.context = context;
        this.navigationTitle = navigationTitle;
        this.navigationIcons = navigationIcons;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cutom_navigation_menu, parent, false);
        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        // Both arrays are indexed by position, so the titles array must be at least as long as the
        // icons array; the row count comes from the icons alone.
        holder.navIcon.setImageResource(navigationIcons[position]);
        holder.navTitle.setText(navigationTitle[position]);
    }

    @Override
    public int getItemCount() {
        // Example: three icons and three titles give three rows, at positions 0 to 2.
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

        /**
         * The context must be a HomeActivityDriver, or the cast throws. The position is read at
         * press time, so it reflects the row's current place in the list.
         */
        @OnClick(R.id.rootLayout)
        public void OnClick() {
            ((HomeActivityDriver) context).openActivity(getAdapterPosition());
        }
    }
}
