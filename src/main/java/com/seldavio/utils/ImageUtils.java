package com.seldavio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.seldafen.R;

/**
 * Image loading through Universal Image Loader: network, file and drawable URIs, cached in memory
 * and on disk. {@link #initImageLoader(Context)} must run first (BaseApplication does it).
 */
public final class ImageUtils {

    /**
     * Pixels, not dp, so the corners look smaller on denser screens.
     */
    private static final int ROUND_AVATAR_RADIUS_PX = 10;

    private ImageUtils() {
    }

    /**
     * Sets up the loader; nothing is loaded until an image is asked for.
     */
    public static void initImageLoader(Context context) {
        // The application context keeps the loader, which lives for the process, from holding an
        // activity.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(buildOptions(0))
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void setAvatar(String url, ImageView imageView, int defaultResId) {
        ImageLoader.getInstance().displayImage(url, imageView, buildOptions(defaultResId));
    }

    public static void setImage(String url, ImageView imageView, int defaultResId) {
        ImageLoader.getInstance().displayImage(url, imageView, buildOptions(defaultResId));
    }

    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId) {
        // Same placeholders and caching as setAvatar; only the displayer changes.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cloneFrom(buildOptions(defaultResId))
                .displayer(new RoundedBitmapDisplayer(ROUND_AVATAR_RADIUS_PX))
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void setHospitalImage(String url, ImageView imageView) {
        setImage(url, imageView, R.drawable.default_hospital_image);
    }

    /**
     * Shows the image at the given width, with the height that keeps its aspect ratio.
     */
    public static void showImageWithSize(String url, final int limitWidth, final ImageView imageView) {
        // loadImage binds nothing to the view, so the listener must set the bitmap itself.
        ImageLoader.getInstance().loadImage(url, buildOptions(0), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A zero width would divide by zero below.
                if (loadedImage == null || loadedImage.getWidth() == 0) {
                    return;
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Without layout params the bitmap is still shown, just not resized.
                if (params != null) {
                    params.width = limitWidth;
                    // A 400x300 image at limitWidth 600 gets height 600*300/400 = 450; integer
                    // division truncates.
                    params.height = limitWidth * loadedImage.getHeight() / loadedImage.getWidth();
                    imageView.setLayoutParams(params);
                }
                imageView.setImageBitmap(loadedImage);
            }
        });
    }

    /**
     * The loader URI of a local file path ("file://" + path).
     */
    public static String pareImageLoaderFileUrl(String path) {
        return ImageDownloader.Scheme.FILE.wrap(path);
    }

    /**
     * The loader URI of a drawable resource ("drawable://" + id).
     */
    public static String translateDrawableToUrl(int resId) {
        return ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(resId));
    }

    /**
     * Options with memory and disk cache; defaultResId (0 for none) shows while loading, for an
     * empty URI and on failure.
     */
    private static DisplayImageOptions buildOptions(int defaultResId) {
        // RGB_565 has no alpha and takes 2 bytes per pixel, half of ARGB_8888; considerExifParams
        // rotates by the EXIF orientation.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
