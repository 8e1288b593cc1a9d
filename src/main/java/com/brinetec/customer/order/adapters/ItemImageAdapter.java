/*
 * Shows a list of image or PDF path strings as thumbnails, each with a delete icon that can be
 * hidden. The list is held by reference and changed in place on delete, so the caller's list
 * shrinks with it. Binding shows a PDF icon for paths containing ".pdf" or ".PDF". Any other path
 * is loaded with Picasso, as a URL when online or as a local file when offline. Deleting online
 * asks the server first and removes the entry only on status 1, while offline it removes the entry
 * at once. A tap opens a full-screen image or PDF viewer, chosen by the extension found in the
 * path.
 */
package com.brinetec.customer.order.adapters;

import android.app.Activity;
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

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.AdapterNotifyListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.order.model.ImageUpload;
import com.brinetec.driver.jobs.activity.FullScreenImageActivity;
import com.brinetec.driver.jobs.activity.PdfViewer;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import retrofit2.Call;

import java.io.File;
import java.util.List;

public class ItemImageAdapter extends RecyclerView.Adapter<ItemImageAdapter.ItemImageViewHolder> {
    /**
     * Holds path or URL strings, not bitmaps. It may be null, in which case the item count is
     * zero.
     */
    private List<String> bitmapList;
    private Context context;
    /**
     * Set only by the first constructor; deleteClick calls it before removing an entry.
     */
    private AdapterNotifyListener onAdapterChange;
    /**
     * Defaults to true, so the first constructor always shows the delete icon; only the second
     * constructor can hide it.
     */
    private boolean isNeedtoDeleteImages = true;
    private boolean itemImageAdapterDriverSide = false;

    public ItemImageAdapter(Context context, List<String> bitmapList, AdapterNotifyListener onAdapterChange, boolean itemImageAdapterDriverSide) {
        this.bitmapList = bitmapList;
        this.context = context;
        this.onAdapterChange = onAdapterChange;
        this.itemImageAdapterDriverSide = itemImageAdapterDriverSide;
    }

    public ItemImageAdapter(Context context, List<String> bitmapList, boolean isNeedtoDeleteImages) {
        this.bitmapList = bitmapList;
        this.context = context;
        this.isNeedtoDeleteImages = isNeedtoDeleteImages;
    }

    @Override
    public ItemImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_item_images, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemImageViewHolder holder, final int position) {
        if (getItemCount() > 0) {
            if (bitmapList.get(position) != null && !bitmapList.get(position).isEmpty()) {
                // The match is case-sensitive and covers only these two spellings, so "a.Pdf" goes
                // to the image branch.
                if (bitmapList.get(position).contains(".pdf") || bitmapList.get(position).contains(".PDF")) {
                    holder.imageViews.get(0).setVisibility(View.VISIBLE);
                    holder.imageViews.get(0).setImageResource(R.mipmap.ic_pdf_icon);
                    holder.progress.setVisibility(View.GONE);
                } else {
                    holder.imageViews.get(0).setVisibility(View.VISIBLE);
                    holder.webview.setVisibility(View.GONE);
                    holder.progress.setVisibility(View.VISIBLE);
                    // Network state decides how the same string is read: online it is treated as a
                    // URL, offline as a file path, e.g. "/storage/x.jpg" becomes new
                    // File("/storage/x.jpg").
                    if (EzerApplication.isNetworkConnected()) {
                        Picasso.with(context).load(bitmapList.get(position)).into(holder.imageViews.get(0), new Callback() {
                            // Both callbacks only hide the spinner, and neither sets a fallback
                            // image.
                            @Override
                            public void onSuccess() {
                                holder.progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.progress.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        File imageFile = new File(bitmapList.get(position));
                        Picasso.with(context).load(imageFile).into(holder.imageViews.get(0), new Callback() {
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
                }
            } else {
                // A null or empty entry loads nothing; the spinner is hidden and the image cleared.
                Picasso.with(context).cancelRequest(holder.imageViews.get(0));
                holder.imageViews.get(0).setImageDrawable(null);
                holder.progress.setVisibility(View.GONE);
            }
        }
        // Visibility is set on every bind, because a recycled holder keeps whatever visibility its
        // last row gave it.
        if (!isNeedtoDeleteImages) {
            holder.iconDelete.setVisibility(View.GONE);
        } else {
            holder.iconDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return bitmapList == null ? 0 : bitmapList.size();
    }

    class ItemImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iconDelete)
        ImageView iconDelete;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindViews({R.id.itemImage, R.id.iconDelete})
        List<ImageView> imageViews;
        @BindView(R.id.webview)
        WebView webview;

        ItemImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iconDelete)
        void deleteClick() {
            // getAdapterPosition returns NO_POSITION (-1) while the holder is being removed or not
            // yet laid out, and bitmapList.get(-1) would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (EzerApplication.isNetworkConnected()) {

                String ImageName = bitmapList.get(getAdapterPosition()).substring(bitmapList.get(getAdapterPosition()).lastIndexOf('/') + 1);
                // The entry is captured by value so the callback can find it again even if
                // positions shift while the request is pending.
                final String deletedEntry = bitmapList.get(getAdapterPosition());

                Call<JsonObjectResponse> model = ApiClient.getClientWithHeader(context).create(APIInterface.class).deleteImageResponse(new ImageUpload(ImageName,"client","order"));
                // context is cast to Activity, so this adapter must be built with an Activity
                // context.
                APIMethod.getInstance().retrofitMethods(model, (Activity) context, new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse response) {
                        if (response.getStatus() == 1) {
                            // indexOf returns the first equal string, so with duplicate paths the
                            // first match is removed, which may not be the row that was tapped.
                            int deletedIndex = bitmapList.indexOf(deletedEntry);
                            if (deletedIndex != -1) {
                                // The listener gets the index before removal, while the entry is
                                // still in the list.
                                onAdapterChange.onAdapterNotify(deletedIndex);
                                bitmapList.remove(deletedIndex);
                                notifyDataSetChanged();
                            }
                        } else {
                            AppUtils.getInstance().showToast(context, response.getMessage());
                        }
                    }
                }, true);
                // This runs as soon as retrofitMethods returns, whatever the server later answers.
                notifyDataSetChanged();

            } else {
                // With no network nothing is sent to the server. The entry is dropped locally, and
                // the listener gets its position first.
                onAdapterChange.onAdapterNotify(getAdapterPosition());
                bitmapList.remove(getAdapterPosition());
                notifyDataSetChanged();
            }
        }

        @OnClick(R.id.itemImage)
        void showImage() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            AppUtils.getInstance().getStringFromUserDefaults(context, "profileType");

            if (bitmapList.get(getAdapterPosition()) != null && !bitmapList.get(getAdapterPosition()).isEmpty()) {
                // These checks are case-sensitive, so ".JPG" or ".PNG" matches neither branch and
                // the tap does nothing.
                if (bitmapList.get(getAdapterPosition()).contains(".jpeg") || bitmapList.get(getAdapterPosition()).contains(".png") || bitmapList.get(getAdapterPosition()).contains(".jpg")) {
                    String imageFileName = bitmapList.get(getAdapterPosition());
                    Intent imageIntent = new Intent(context, FullScreenImageActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    imageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    imageIntent.putExtra("imageFileName", imageFileName);
                    imageIntent.putExtra("type", "image");
                    context.startActivity(imageIntent);
                } else if (bitmapList.get(getAdapterPosition()).contains(".pdf") || bitmapList.get(getAdapterPosition()).contains(".PDF")) {
                    String pdfFileName = bitmapList.get(getAdapterPosition());
                    Intent pdfIntent = new Intent(context, PdfViewer.class);
                    pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The PDF path goes under the same "imageFileName" key as images. Only the
                    // "type" extra and the target class differ.
                    pdfIntent.putExtra("imageFileName", pdfFileName);
                    pdfIntent.putExtra("type", "pdf");
                    context.startActivity(pdfIntent);
                }
            }
        }
    }
}
