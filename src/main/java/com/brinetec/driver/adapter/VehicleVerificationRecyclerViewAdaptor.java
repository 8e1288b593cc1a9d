/*
 * Shows one row per vehicle-verification model: a label with the image type, a delete control and,
 * when the model has an image URL, the downloaded photo with a progress spinner. Taps on the label
 * or the delete control are passed to addPhoto or deletePhoto on the hosting activity, along with
 * that row's model. The list is held by reference, so the caller changes it and then notifies the
 * adaptor. The row holder's views are filled by ButterKnife binding in its constructor.
 */
package com.brinetec.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.driver.account.acivity.VehicleVerificationActivityDriver;
import com.brinetec.driver.account.model.VehicleVerificationModel;
import com.ezerapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VehicleVerificationRecyclerViewAdaptor  extends RecyclerView.Adapter<VehicleVerificationRecyclerViewAdaptor.VehicleVerificationRecyclerViewAdaptorHolder> {

    /**
     * This is the caller's own list, held by reference. It may be null, which getItemCount treats
     * as an empty list.
     */
    private ArrayList<VehicleVerificationModel> vehicleVerificationModelArrayList;
    /**
     * Must be the VehicleVerificationActivityDriver itself, since both click handlers cast it to
     * that type and would throw a ClassCastException otherwise; it is also the context Picasso
     * loads with.
     */
    private Context context;



    public VehicleVerificationRecyclerViewAdaptor(Context context, ArrayList<VehicleVerificationModel> vehicleVerificationModelArrayList) {
        this.vehicleVerificationModelArrayList = vehicleVerificationModelArrayList;
        this.context = context;
    }

    @Override
    public VehicleVerificationRecyclerViewAdaptor.VehicleVerificationRecyclerViewAdaptorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleVerificationRecyclerViewAdaptor.VehicleVerificationRecyclerViewAdaptorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_verification_row_header, parent, false));
    }

    @Override
    public void onBindViewHolder(VehicleVerificationRecyclerViewAdaptor.VehicleVerificationRecyclerViewAdaptorHolder holder, int position) {
        final VehicleVerificationModel model = vehicleVerificationModelArrayList.get(position);
        holder.insurancePhotoTextView.setText(model.getImageType());
        // The position is kept in the view's tag, so a click uses the position from the row's
        // latest bind and looks the model up again in the list at click time.
        holder.insurancePhotoTextView.setTag(position);
        holder.insurancePhotoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer position = (Integer) view.getTag();
                 ((VehicleVerificationActivityDriver) (context)).addPhoto(vehicleVerificationModelArrayList.get(position));
            }
        });
        holder.deleteImage.setTag(position);
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer position = (Integer) view.getTag();
                 ((VehicleVerificationActivityDriver) (context)).deletePhoto(vehicleVerificationModelArrayList.get(position));
            }
        });


        // A null or empty URL hides the whole image area. Both branches set the visibility, so a
        // recycled row that showed a photo before does not keep showing it.
        if (model.getImageURL() != null && !model.getImageURL().equals("")) {
            holder.imageViewParent.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            // Both callbacks hide the spinner, so it disappears whether the download succeeds or
            // fails.
            Picasso.with(context).load(model.getImageURL()).into(holder.vehicleInsuranceImageView, new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    holder.progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            holder.imageViewParent.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return vehicleVerificationModelArrayList == null ? 0 : vehicleVerificationModelArrayList.size();
    }


    /**
     * View holder
     */

    class VehicleVerificationRecyclerViewAdaptorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.insurancePhotoTextView)
        TextView insurancePhotoTextView;

        @BindView(R.id.vehicleInsuranceImageView)
        ImageView vehicleInsuranceImageView;

        @BindView(R.id.deleteImage)
        ImageView deleteImage;

        @BindView(R.id.imageViewParent)
        RelativeLayout imageViewParent;

        @BindView(R.id.progress)
        ProgressBar progressBar;



        private VehicleVerificationRecyclerViewAdaptorHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching binding class, so every field is set
            // before the adaptor binds data to this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
