/*
 * A vertical notice banner view that owns one adapter holding NoticeItem entries, each an icon URL
 * paired with a line of text. Every constructor builds that adapter around an empty list and
 * registers it, so the setters can use it at once. The Adapter inflates one card layout per item
 * and binds the icon through ImageUtils.setAvatar and the text into the content TextView. setData
 * hands the new list to the adapter, then calls stop() and start() on the base view.
 */
package com.ixtalor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.seldafen.widget.TgVerticalBanner.TgBaseBannerAdapter;
import com.seldafen.widget.TgVerticalBanner.TgVerticalBannerView;

import java.util.ArrayList;
import java.util.List;

public class NoticeBanner extends TgVerticalBannerView
{
    private Adapter        adapter;
    private int            mItemIconDefault;

    /**
     * Safe to call right after construction because every constructor has already created the
     * adapter.
     */
    public void setItemIconDefault(int iRes)
    {
        mItemIconDefault = iRes;
        adapter.setDefaultIcon(mItemIconDefault);
    }

    public NoticeBanner(Context context)
    {
        super(context);
        initAdapter();
    }

    public NoticeBanner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAdapter();
    }

    public NoticeBanner(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    private void initAdapter()
    {
        List<NoticeItem> list = new ArrayList<>();
        adapter = new Adapter(list);
        setAdapter(adapter);
    }

    public void setData(List<NoticeItem> list)
    {
        adapter.setData(list);
        // stop() runs before start() so the base view starts again on the list just handed to the
        // adapter.
        stop();
        start();
    }

    public static class NoticeItem
    {
        public String strIconUrl;
        public String strInfo;

        public NoticeItem(String strIcon, String strInfo)
        {
            this.strIconUrl = strIcon;
            this.strInfo = strInfo;
        }
    }

    public void setData(List<NoticeBanner.NoticeItem> list, int iCount)
    {
        // The item count is set before setData, so it is already in place when setData calls
        // start().
        this.setShowItemCount(iCount);
        this.setData(list);
    }

    public class Adapter extends TgBaseBannerAdapter<NoticeItem>
    {
        int mDefaultNews;

        public Adapter(List<NoticeItem> datas)
        {
            super(datas);
        }

        public void setDefaultIcon(int iRes)
        {
            mDefaultNews = iRes;
        }

        @Override
        public View getView(TgVerticalBannerView parent)
        {
            // Inflated with a null root, so each item view gets no parent layout params here.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tg_net_hos_news_card_item,
                    null);
            return v;
        }

        @Override
        public void setItem(View view, NoticeItem data)
        {
            // Each view lookup is null-checked, so a layout without the icon or text view just
            // skips that part.
            ImageView iv = (ImageView) ButterKnife.findById(view, R.id.iv);
            if (iv != null)
            {
                // The default icon resource is passed as the third argument to
                // ImageUtils.setAvatar.
                ImageUtils.setAvatar(data.strIconUrl, iv, mDefaultNews);
            }

            TextView tv = (TextView) ButterKnife.findById(view, R.id.content);
            if (tv != null)
            {
                tv.setText(data.strInfo);
            }
        }
    }
}
