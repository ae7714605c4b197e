/*
 * Shows the disease images a patient has picked as a grid section inside a vlayout
 * DelegateAdapter. An extra "add picture" entry is appended while fewer than maxSelectCount
 * entries are present. imageInfoList holds the pictures plus that entry, and isShowEmptyView
 * changes together with the grid's span count: one column and the empty layout when nothing is
 * picked, three columns and the image layout otherwise. Each bound view stores its position as a
 * tag, so the shared click listeners can ask PicturePickHelper to open the selector or a preview,
 * or delete the entry and rebuild the list.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.health.im.R;
import com.seldavio.utils.ImageUtils;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class DiseaseImagesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private List<ImageInfo> imageInfoList;
    private final int maxSelectCount;
    /**
     * While true, getItemViewType returns the empty layout for every position, and the grid has
     * one column.
     */
    private boolean isShowEmptyView = true;
    private final GridLayoutHelper gridLayoutHelper;
    private PicturePickHelper picturePickHelper;

    public DiseaseImagesAdapter(Context context, int maxSelectCount,
                                List<ImageInfo> imageInfoList) {
        this.context = context;
        // A non-empty list from the caller is kept and later changed in place; a null or empty
        // list is replaced by a new one inside initData.
        this.imageInfoList = imageInfoList;
        this.maxSelectCount = maxSelectCount;
        // Starts with one column; initData sets the real span count before the first layout.
        this.gridLayoutHelper = new GridLayoutHelper(1);
        this.gridLayoutHelper.setAutoExpand(false);
        initData();
    }

    private void initData() {
        // Example with maxSelectCount 9: an empty list becomes just the add entry in one column,
        // while four images become five entries in three columns.
        if (this.imageInfoList == null || this.imageInfoList.isEmpty()) {
            isShowEmptyView = true;
            gridLayoutHelper.setSpanCount(1);
            this.imageInfoList = new ArrayList<ImageInfo>(1);
        } else {
            isShowEmptyView = false;
            gridLayoutHelper.setSpanCount(3);
        }

        if (imageInfoList.size() < maxSelectCount) {
            ImageInfo imageInfo = ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
            this.imageInfoList.add(imageInfo);
        } else if (imageInfoList.size() == maxSelectCount) {
            Logger.d(TAG, "The maximum number of image uploads");
        } else {
            List<ImageInfo> deleteList = this.imageInfoList.subList(maxSelectCount, this.imageInfoList.size() - 1);
            this.imageInfoList.removeAll(deleteList);
        }
    }

    public void setPicturePickHelper(PicturePickHelper picturePickHelper) {
        this.picturePickHelper = picturePickHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowEmptyView ? com.galberex.center.R.layout.video_diagnosis_images_empty_layout :
                com.galberex.center.R.layout.video_diagnosis_disease_images;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return gridLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id, so it selects both the layout to inflate and the
        // holder class.
        return com.galberex.center.R.layout.video_diagnosis_images_empty_layout == viewType ?
                new EmptyPageViewHolder(LayoutInflater.from(context).inflate(com.galberex.center.R.layout.video_diagnosis_images_empty_layout, parent, false)) :
                new ImageViewHolder(LayoutInflater.from(context).inflate(com.galberex.center.R.layout.video_diagnosis_disease_images, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyPageViewHolder) {
            EmptyPageViewHolder emptyPageViewHolder = (EmptyPageViewHolder) holder;
            // The position is stored as a tag on every bind, so recycled views carry their current
            // index for the shared click listeners.
            emptyPageViewHolder.itemView.setTag(position);
            emptyPageViewHolder.itemView.setOnClickListener(onPictureClickListener);
            // In empty mode the list holds only the add entry built by initData, so this shows the
            // add icon.
            emptyPageViewHolder.setData(imageInfoList.get(position));
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.pictureIv.setTag(position);
            imageViewHolder.pictureIv.setOnClickListener(onPictureClickListener);

            imageViewHolder.deleteIv.setTag(position);
            imageViewHolder.deleteIv.setOnClickListener(onDeleteIconClickListener);

            imageViewHolder.setData(imageInfoList.get(position));
        } else {
            Logger.d(TAG, "Unknown view holder! name=" + holder.getClass().getSimpleName());
        }
    }

    @Override
    public int getItemCount() {
        return imageInfoList == null || imageInfoList.isEmpty() ? 0 : imageInfoList.size();
    }

    public void addSDCardPathImages(List<String> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            Logger.d(TAG, "imageList is empty!");
            return;
        }

        // The add entry is taken out first so that availableSpace counts real pictures only; it is
        // appended again at the end when room is left.
        removeFunctionData();
        if (isShowEmptyView) {
            isShowEmptyView = false;
            gridLayoutHelper.setSpanCount(3);
        }

        // Example with maxSelectCount 9 and four pictures: the space is 5, so of seven new paths
        // only the first five are added and no add entry follows; with two new paths the list
        // grows to six pictures plus the add entry.
        int availableSpace = maxSelectCount - imageInfoList.size();
        if (imageList.size() > availableSpace) {
            for (int index = 0; index < availableSpace; index++) {
                this.imageInfoList.add(ImageInfo.generateSDCardPathData(imageList.get(index)));
            }
        } else {
            for (String url : imageList) {
                this.imageInfoList.add(ImageInfo.generateSDCardPathData(url));
            }
        }

        if (maxSelectCount > imageInfoList.size()) {
            ImageInfo imageInfo = ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
            this.imageInfoList.add(imageInfo);
        }

        // A full refresh is used because the span count and view type may have changed along with
        // the entries.
        notifyDataSetChanged();
    }

    private void removeFunctionData() {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.d(TAG, "imageInfoList is empty!");
            return;
        }

        // Removing through the iterator avoids the ConcurrentModificationException a for-each loop
        // would raise; every add entry is removed, not just the first.
        ListIterator<ImageInfo> listIterator = imageInfoList.listIterator();
        while (listIterator.hasNext()) {
            ImageInfo imageInfo = listIterator.next();
            if (imageInfo.isAddPictureView()) {
                listIterator.remove();
            }
        }
    }

    private static class EmptyPageViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;

        public EmptyPageViewHolder(View itemView) {
            super(itemView);
            pictureIv = ButterKnife.findById(itemView, com.galberex.center.R.id.picture_iv);
        }

        public void setData(ImageInfo imageInfo) {
            ImageUtils.setImage(getImageLoaderUrl(imageInfo), pictureIv,R.drawable.default_error);
        }
    }

    /**
     * Chooses the image-loader URL by source: a drawable resource id, a file on the SD card, or
     * otherwise the entry's own URL.
     */
    private static String getImageLoaderUrl(ImageInfo imageInfo) {
        String url = null;
        if (imageInfo.isDrawablePath()) {
            url = ImageUtils.translateDrawableToUrl(imageInfo.getImageResId());
        } else if (imageInfo.isSDCardPath()) {
            url = ImageUtils.pareImageLoaderFileUrl(imageInfo.getImageSdcardPath());
        } else {
            url = imageInfo.getUrl();
        }

        return url;
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;
        private ImageView deleteIv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            pictureIv = ButterKnife.findById(itemView, com.galberex.center.R.id.picture_iv);
            deleteIv = ButterKnife.findById(itemView, com.galberex.center.R.id.delete_iv);
        }

        public void setData(ImageInfo imageInfo) {
            // The delete icon is hidden on the add entry, so the delete listener can only be
            // reached from real pictures.
            if (imageInfo.isAddPictureView()) {
                deleteIv.setVisibility(View.GONE);
            } else {
                deleteIv.setVisibility(View.VISIBLE);
            }

            ImageUtils.setImage(getImageLoaderUrl(imageInfo), pictureIv,R.drawable.default_error);
        }
    }

    private View.OnClickListener onPictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer set in onBindViewHolder; unboxing it gives the index into
            // imageInfoList.
            int position = (int) v.getTag();
            ImageInfo imageInfo = imageInfoList.get(position);
            if (imageInfo.isAddPictureView()) {
                onAddPicViewClick();
            } else if (imageInfo.isUserSelectPicView()) {
                onSelectedPictureClick(position);
            } else {
                // Entries that are neither the add entry nor user-picked pictures only log the
                // click.
                Logger.d(TAG, "On view click,position=" + position);
            }
        }
    };


    private View.OnClickListener onDeleteIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // remove(int) removes by index; the branches below restore the add entry or the empty
            // mode, depending on what is left.
            imageInfoList.remove(position);
            // Zero is reached only when the list held a single picture and no add entry; initData
            // then rebuilds the empty mode.
            if (imageInfoList.size() == 0) {
                initData();
                notifyDataSetChanged();
            } else if (1 == imageInfoList.size() && imageInfoList.get(0).isAddPictureView()) {
                // Only the add entry is left, so it is cleared and initData switches back to one
                // column with a fresh add entry.
                imageInfoList.clear();
                initData();
                notifyDataSetChanged();
            } else if (maxSelectCount == imageInfoList.size() + 1 && !isContainAddPictureView()) {
                // the list was full before this deletion, so the "add picture" entry comes back
                ImageInfo addPicViewData = ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
                imageInfoList.add(addPicViewData);
                notifyDataSetChanged();
            } else {
                // Later entries shift down by one, so a full refresh rebinds their position tags.
                notifyDataSetChanged();
            }
        }
    };

    private void onAddPicViewClick() {
        if (picturePickHelper != null) {
            // The selector is told how many pictures are already picked, not counting the add
            // entry.
            picturePickHelper.openMultiImageSelectorActivity(getUserSelectPicCount());
        }
    }

    private void onSelectedPictureClick(int position) {
        if (picturePickHelper != null) {
            // The position is the index in imageInfoList, while the list passed holds the
            // user-picked entries only.
            picturePickHelper.previewPicture(position, this.getUserSelectPictures());
        }
    }

    private int getUserSelectPicCount() {
        int count = 0;
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return count;
        }

        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isUserSelectPicView()) {
                count++;
            }
        }
        return count;
    }

    public List<String> getUserSelectPictures() {
        // SD-card entries are returned as image-loader file URLs and the others as their stored
        // URL, in list order.
        List<String> paths = new ArrayList<>();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return paths;
        }
        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isUserSelectPicView()) {
                if (imageInfo.isSDCardPath()) {
                    paths.add(ImageUtils.pareImageLoaderFileUrl(imageInfo.getImageSdcardPath()));
                } else {
                    paths.add(imageInfo.getUrl());
                }
            }
        }

        return paths;
    }

    public List<String> getNetworkPictures() {
        List<String> paths = new ArrayList<>();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return paths;
        }

        for (ImageInfo imageInfo : imageInfoList) {
            // Only entries flagged as network paths are returned, each as its stored URL.
            if (imageInfo.isNetworkPath()) {
                paths.add(imageInfo.getUrl());
            }
        }

        return paths;
    }

    public List<String> getNeedUploadPictures() {
        List<String> sdCardPaths = new ArrayList<>();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return sdCardPaths;
        }

        for (ImageInfo imageInfo : imageInfoList) {
            // Unlike getUserSelectPictures, SD-card paths are returned raw, without conversion to
            // a loader URL.
            if (imageInfo.isSDCardPath()) {
                sdCardPaths.add(imageInfo.getImageSdcardPath());
            }
        }

        return sdCardPaths;
    }

    public boolean isContainAddPictureView() {
        boolean result = false;
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return result;
        }

        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isAddPictureView()) {
                // Stops at the first add entry; an empty or null list gives false.
                return true;
            }
        }

        return result;
    }

    /**
     * Implemented by the host screen; when none is set, taps on the add entry or on a picture do
     * nothing.
     */
    interface PicturePickHelper {
        void openMultiImageSelectorActivity(int selectedCount);

        void previewPicture(int selectedIndex, List<String> selectedPaths);
    }
}
