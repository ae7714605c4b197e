/*
 * Turns parallel lists of image URLs and link targets into an image banner inside a card.
 * setBanners replaces both lists, builds the image-loading options and asks the card to redraw.
 * render then finds the banner view, hides it when there are no URLs, and hands each image slot to
 * the shared ImageLoader with those options. It also attaches whatever click listener was set
 * beforehand, and getHref maps a position back to its link.
 */
package com.health.patient.tabsummary.provider;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evtario.appbase.view.banner.Banner;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

public class BannerProvider extends CardProvider<BannerProvider> {
    private final List<String> urls = new ArrayList<>();
    private final List<String> hrefs = new ArrayList<>();
    private DisplayImageOptions defaultImageOptions;

    private Banner.OnBannerClickListener onBannerClickListener;

    public void setBanners(List<String> urls, List<String> hrefs) {
        this.urls.clear();
        this.hrefs.clear();
        // A null list or a size mismatch leaves both lists empty and skips the redraw request. For
        // example, 3 URLs with 2 hrefs keeps nothing, so the next render hides the banner.
        if (urls != null && hrefs != null && urls.size() == hrefs.size()) {
            int size = urls.size();
            for (int i = 0; i < size; i++) {
                this.urls.add(urls.get(i));
                this.hrefs.add(hrefs.get(i));
            }

            // The same drawable is shown while loading, after a failed load and for an empty URI.
            int defaultRid = R.drawable.first_page_banner_default;
            // The options are built only here, so they stay null until a matching pair of lists
            // has been set.
            defaultImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true)
                    .showImageOnLoading(defaultRid)
                    .showImageOnFail(defaultRid)
                    .showImageForEmptyUri(defaultRid)
                    .build();

            notifyDataSetChanged();
        }
    }

    public void setOnBannerClickListener(Banner.OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    public String getHref(int position) {
        // Out-of-range positions give null instead of throwing, and with empty lists every
        // position does.
        if (position >= 0 && position < hrefs.size()) {
            return hrefs.get(position);
        }
        return null;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        Banner banner = findViewById(view, R.id.banner, Banner.class);
        banner.setBannerStyle(1);
        // With no URLs the banner is removed from layout rather than left as an empty strip.
        if (urls.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        banner.setImages(urls, new Banner.OnLoadImageListener() {
            @Override
            public void onLoadImage(View view, String path) {
                // Only ImageView slots are filled; any other view type passed by the banner is
                // left untouched.
                if (view instanceof ImageView) {
                    ImageLoader.getInstance().displayImage(path, (ImageView) view, defaultImageOptions);
                }
            }
        });
        banner.setOnBannerClickListener(onBannerClickListener);
    }
}
