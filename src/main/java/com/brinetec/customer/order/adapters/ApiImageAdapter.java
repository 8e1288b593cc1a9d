/*
 * Shows attachment URLs in a RecyclerView, with each row displaying either a PDF icon or an image
 * loaded by Picasso, plus a spinner while it loads. Tapping the image opens a full-screen image
 * viewer or a PDF viewer, depending on the extension text found in the URL. The file type is
 * judged only by substring matching, so a URL without a known extension still loads through
 * Picasso but opens nothing when tapped.
 */
package com.brinetec.customer.order.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.driver.jobs.activity.FullScreenImageActivity;
import com.brinetec.driver.jobs.activity.PdfViewer;
import com.ezerapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ApiImageAdapter extends RecyclerView.Adapter<ApiImageAdapter.ItemImageViewHolder> {
    private List<String> imagesLst;
    private Context context;

    public ApiImageAdapter(Context context, List<String> imagesLst) {
        this.context = context;
        this.imagesLst = imagesLst;
    }

    @Override
    public ItemImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                layout_custom_item_images, parent, false));
    }


    @Override
    public void onBindViewHolder(ItemImageViewHolder holder, int position) {
        if (getItemCount() > 0) {
            // For a null or empty entry the spinner is hidden and the image view is cleared.
            if (imagesLst.get(position) != null && !imagesLst.get(position).isEmpty()) {
                // Matches ".pdf" in all-lower or all-upper case anywhere in the string; mixed case
                // such as ".Pdf" falls through to the Picasso branch.
                if (imagesLst.get(position).contains(".pdf") || imagesLst.get(position).contains(".PDF")) {
                    holder.imageViews.get(0).setVisibility(View.VISIBLE);
                    holder.imageViews.get(0).setImageResource(R.mipmap.ic_pdf_icon);
                    holder.progress.setVisibility(View.GONE);

                } else {
                    holder.imageViews.get(0).setVisibility(View.VISIBLE);
                    holder.webview.setVisibility(View.GONE);
                    // The spinner is shown before the load starts and hidden by both callbacks, so
                    // it disappears whether the image loads or fails.
                    holder.progress.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(imagesLst.get(position)).into(holder.imageViews.get(0), new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.progress.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                // Cancelling stops a load still pending for this recycled view's previous item
                // from filling it in later.
                Picasso.with(context).cancelRequest(holder.imageViews.get(0));
                holder.imageViews.get(0).setImageDrawable(null);
                holder.progress.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return imagesLst.size();
    }


    class ItemImageViewHolder extends RecyclerView.ViewHolder {

        @BindViews({R.id.itemImage, R.id.iconDelete})
        List<ImageView> imageViews;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.webview)
        WebView webview;


        ItemImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The delete icon is hidden in every row, and nothing in this adapter shows it again.
            imageViews.get(1).setVisibility(View.GONE);

        }

        @OnClick
        void showImage() {


            // NO_POSITION means the holder is no longer tied to an item, so the tap is ignored
            // instead of indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (imagesLst.get(getAdapterPosition()) != null && !imagesLst.get(getAdapterPosition()).isEmpty()) {
                // Image types are checked first and only in lower case, so "photo.JPG" opens
                // nothing, while a URL containing both ".png" and ".pdf" opens as an image.
                if (imagesLst.get(getAdapterPosition()).contains(".jpeg") || imagesLst.get(getAdapterPosition()).contains(".png") || imagesLst.get(getAdapterPosition()).contains(".jpg")) {

                    String imageUrl = imagesLst.get(getAdapterPosition());
                    Intent in = new Intent(context, FullScreenImageActivity.class);
                    // The stored context need not be an activity, and starting an activity from a
                    // non-activity context requires NEW_TASK.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Both viewers receive the URL under "imageFileName", along with a "type"
                    // extra of "image" or "pdf".
                    in.putExtra("imageFileName", imageUrl);
                    in.putExtra("type", "image");
                    context.startActivity(in);

                } else if (imagesLst.get(getAdapterPosition()).contains(".pdf") || imagesLst.get(getAdapterPosition()).contains(".PDF")) {
                    String imageUrl = imagesLst.get(getAdapterPosition());
                    Intent in = new Intent(context, PdfViewer.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("imageFileName", imageUrl);
                    in.putExtra("type", "pdf");
                    context.startActivity(in);
                }
            }
        }
    }

}
