/*
 * A card provider that renders a notice block holding a divider, a logo image and a NoticeBanner
 * fed with NoticeItem entries. The setters only store values and return this for chaining. No view
 * is touched until render, which applies them to the bound card view. render works in a fixed
 * order: super.render, the divider, the logo, then the banner's timing, its default item icon and
 * finally its data.
 */
package com.ixtalor.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.ixtalor.NoticeBanner;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.view.BorderTextView;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *  医院动态Provider
 */
public class IssuedNewsProvider extends CardProvider<IssuedNewsProvider>
{
    /**
     * This list is kept and refilled in place. setData copies the caller's items into it rather
     * than keeping the caller's list.
     */
    private List<NoticeBanner.NoticeItem> list      = new ArrayList<>();

    private boolean                       isDisplayDividingLine;

    private String                        mIconUrl;

    private int                           mIconDefault;
    private int                           mItemIconDefault;

    private int                           mShowItemCount;
    /**
     * These defaults reach the banner through updateAtt unless setAniamtorAtt replaces them.
     */
    private int                           mGap      = 5000;
    private int                           mDuration = 1000;



    //region setters
    public IssuedNewsProvider setData(List<NoticeBanner.NoticeItem> list)
    {
        // A null argument leaves the current items unchanged. It does not clear them.
        if (list != null)
        {
            this.list.clear();
            this.list.addAll(list);
        }

        return this;
    }

    public IssuedNewsProvider setIconUrl(String str)
    {
        mIconUrl = str;
        return this;
    }


    public IssuedNewsProvider setAniamtorAtt(int gap, int duration)
    {
        mGap = gap;
        mDuration = duration;
        return this;
    }

    public IssuedNewsProvider setIconDefault(int iRes)
    {
        mIconDefault = iRes;
        return this;
    }

    public IssuedNewsProvider setItemIconDefault(int iRes)
    {
        mItemIconDefault = iRes;
        return this;
    }

    public IssuedNewsProvider setShowItemCount(int iCount)
    {
        mShowItemCount = iCount;
        return this;
    }
    //endregion

    public boolean isDisplayDividingLine()
    {
        return isDisplayDividingLine;
    }

    public IssuedNewsProvider setDisplayDividingLine(boolean displayDividingLine)
    {
        isDisplayDividingLine = displayDividingLine;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card)
    {
        super.render(view, card);

        if (list == null)
        {
            Logger.w("news is null");
            return;
        }

        BorderTextView line = findViewById(view, R.id.divider_view, BorderTextView.class);
        if (line != null)
        {
            // The divider is only shown or hidden when the layout actually contains it.
            if (isDisplayDividingLine)
            {
                line.setVisibility(View.VISIBLE);
            }
            else
            {
                line.setVisibility(View.GONE);
            }
        }

        ImageView logo = (ImageView) ButterKnife.findById(view, R.id.logo);
        // With no icon URL, the logo view is left as the layout has it, and mIconDefault is not
        // applied.
        if (TextUtils.isEmpty(mIconUrl))
        {
            Logger.w("news's url is null");
        }
        else
        {
            ImageUtils.setAvatar(mIconUrl, logo, mIconDefault);
        }

        // The cast result is used without a null check, so the layout must contain news_banner as
        // a NoticeBanner.
        NoticeBanner verticalBannerView = (NoticeBanner) ButterKnife.findById(view, R.id.news_banner);
        verticalBannerView.updateAtt(mGap, mDuration);
        // Timing and the default item icon are applied before setData, because setData calls
        // start() on the banner. With the defaults, updateAtt receives 5000 and 1000.
        verticalBannerView.setItemIconDefault(mItemIconDefault);
        verticalBannerView.setData(list, mShowItemCount);

    }
}
