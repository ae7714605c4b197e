/*
 * Shows a list of image URLs as picture rows within a vlayout DelegateAdapter, one row per URL,
 * placed by the supplied layout helper. On bind each picture view is tagged with its position and
 * given one shared click listener. A click passes that position and the whole URL list to the
 * PicturePickHelper, if one is set, for previewing, and images load through ImageUtils with a
 * default error drawable.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;

import java.util.List;

public class ImagesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutHelper layoutHelper;
    /**
     * Kept as passed in and may be null, which getItemCount treats as empty; this same list is
     * what previewPicture receives.
     */
    private List<String> imageUrlList;
    private final int layoutResId;
    private PicturePickHelper picturePickHelper;

    public ImagesAdapter(Context context, LayoutHelper layoutHelper ,List<String> imageUrlList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.imageUrlList = imageUrlList;
        this.layoutResId = R.layout.image_adapter_item_view;
    }

    /**
     * Can be set or replaced at any time, because the click listener reads the field at click
     * time; with none set, clicks do nothing.
     */
    public void setPicturePickHelper(PicturePickHelper picturePickHelper) {
        this.picturePickHelper = picturePickHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImagesAdapter.ImageViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The position is stored as the tag because the single shared listener has no other way to
        // know which picture was tapped; it is rewritten on every bind, so recycled views report
        // their current position.
        imageViewHolder.pictureIv.setTag(position);
        imageViewHolder.pictureIv.setOnClickListener(onPictureClickListener);
        imageViewHolder.setData(imageUrlList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageUrlList == null ? 0 : imageUrlList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    public interface PicturePickHelper {
        void previewPicture(int position ,List<String> imageUrlList);
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureIv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            pictureIv = (ImageView) ButterKnife.findById(itemView, R.id.picture_iv);
        }

        public void setData(String imageUrl) {
            // An empty URL first shows the error drawable directly, and ImageUtils is then still
            // called with it.
            if(TextUtils.isEmpty(imageUrl)){
                pictureIv.setImageResource(com.health.im.R.drawable.default_error);
            }
            ImageUtils.setImage(imageUrl, pictureIv, com.health.im.R.drawable.default_error);
        }
    }

    private View.OnClickListener onPictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the position that onBindViewHolder stored as the tag.
            int position = (int) v.getTag();
            if(picturePickHelper != null){
                picturePickHelper.previewPicture(position, imageUrlList);
            }
        }
    };
}
