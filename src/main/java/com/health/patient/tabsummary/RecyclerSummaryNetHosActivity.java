/*
 * Net-hospital variant of the summary screen. It swaps in its own layouts and card positions, and
 * adds a floating top search bar that reacts to scrolling. onContentChanged wires a pull-down
 * listener and a scroll listener, and both fade the top bar over a distance of 150 pixels. The
 * scroll listener also switches the bar between a white-on-transparent style at the top and a
 * gray-on-white style once scrolled. Card placement is done by index in the shared adapter: the
 * banner goes at index 0, the news card at index 2, and the doctor cards around the card tagged 6.
 * The overrides therefore depend on the base class filling the adapter in that order.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.handmark.pulltorefresh.library.OnPullDownListener;
import com.health.patient.searchDoctor.DoctorSearchActivity;
import com.ixtalor.NoticeBanner;
import com.ixtalor.provider.IssuedNewsProvider;
import com.evtario.mvp.feed.FeedAdapter;
import com.evtario.patientbase.bean.NoticeItem;
import com.evtario.patientbase.bean.Notices;
import com.evtario.statistics.PatientDataEmbeddingUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSummaryNetHosActivity extends RecyclerSummaryActivity
{
    @BindView(R.id.ly_top)
    View mTopView;
    /**
     * Index where the news card is inserted. This holds only when the adapter already has more
     * than two cards.
     */
    private final int POSITION_CARD_NEWS = 2;
    IssuedNewsProvider mIssuedNewsProvider;

    /**
     * These views are looked up by hand in onContentChanged, after the listeners are registered.
     * They are used only inside those listeners.
     */
    TextView mSearchBg;
    TextView mSearchTv;
    ImageView mSearchIv;
    ImageView mScanIv;

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_my_recycler_summary_net_hos;
    }

    @Override
    public void onContentChanged()
    {
        super.onContentChanged();
        mPullToRefreshRecycleView.setOnPullDownListener(new OnPullDownListener() {
            @Override
            public void onPullDown(int scrollValue) {
                // Fades the top bar as the list is pulled down. For example, scrollValue 75 gives
                // 1 - 75/150 = 0.5.
                float index = 1.0f - (float)scrollValue*1.0f/150.0f;
                Logger.d("WGN--", "__"+index);
                mTopView.setAlpha(index);
            }
        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll offset, built up from each dy. It is zero only when
            // the list is back at the top.
            int verticalPos = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Any non-zero total switches to the scrolled style, with alpha growing with the
                // offset. For example, 75 px scrolled gives 75/150 = 0.5 on a white background. A
                // total of zero restores full alpha on a transparent background with white icons.
                verticalPos += dy;
                Logger.d("WGN--", "++"+verticalPos);
                if (verticalPos != 0) {
                    Logger.d("WGN--", "1");
                    mTopView.setAlpha(verticalPos*1.0f/150.0f);
                    mTopView.setBackgroundColor(0xFFFFFFFF);
                    mSearchBg.setBackgroundResource(com.health.im.R.drawable.net_hos_summary_top_bar_bg_gray);
                    mSearchTv.setTextColor(Color.rgb(0x99,0x99, 0x99));
                    mSearchIv.setImageDrawable(getResources().getDrawable(com.health.im.R.drawable.net_hos_search_black));
                    mScanIv.setImageDrawable(getResources().getDrawable(com.health.im.R.drawable.net_hos_scan_black));
                }else {
                    Logger.d("WGN--", "2");
                    mTopView.setAlpha(1.0f);
                    mTopView.setBackgroundColor(0x00000000);
                    mSearchBg.setBackgroundResource(com.health.im.R.drawable.net_hos_summary_top_bar_bg_white);
                    mSearchTv.setTextColor(Color.rgb(0xFF,0xFF, 0xFF));
                    mSearchIv.setImageDrawable(getResources().getDrawable(com.health.im.R.drawable.net_hos_search_white));
                    mScanIv.setImageDrawable(getResources().getDrawable(com.health.im.R.drawable.net_hos_scan_white));
                }
            }
        });

        mSearchBg = (TextView) ButterKnife.findById(this, R.id.search_bg);
        mSearchTv = (TextView) ButterKnife.findById(this, R.id.tv_search);
        mSearchIv = (ImageView) ButterKnife.findById(this, R.id.iv_search);
        mScanIv = (ImageView) ButterKnife.findById(this, R.id.iv_scan);

        // Tapping anywhere on the top bar logs the "searchDoctor" event and opens doctor search.
        if (mTopView != null) {
            mTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatientDataEmbeddingUtils.ActivityEmbedding("searchDoctor", RecyclerSummaryNetHosActivity.this);
                    Intent intent = new Intent(RecyclerSummaryNetHosActivity.this, DoctorSearchActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected int getDefaultCardItemLayout() {
        return R.layout.card_view_item_3_net_hos;
    }

    @Override
    protected int getDefaultCardLayout() {
        return R.layout.tg_home_grid_card_layout_net_hos;
    }

    @Override
    protected void refreshPageItem() {
        // banner card
        Card card =  buildBannerCard(R.layout.card_view_banner_net_hos);
        // The banner is inserted at index 0 before the base refresh runs. The flag tells the
        // inherited code that the banner is already present.
        mListView.getAdapter().add(0, card);
        mIsAddBanner = true;
        super.refreshPageItem();
    }

    @Override
    protected void addNewsIssuedCard() {
        // The first call builds the news card and inserts it. Later calls only refresh the
        // existing provider's items and icon, so the card is never added twice.
        Notices mNews = mFirstpageModel.getInfos();
        if (mNews != null)
        {
            List<NoticeBanner.NoticeItem> data = new ArrayList<>();
            for (int i = 0; i < mNews.data.size(); i++)
            {
                NoticeItem item = mNews.data.get(i);
                // Each notice is turned into a banner item made of its icon and title, in list
                // order.
                data.add(new NoticeBanner.NoticeItem(item.icon, item.title));
            }
            if (mIssuedNewsProvider == null)
            {
                mIssuedNewsProvider = new IssuedNewsProvider();

                Card mNewsCard = new Card.Builder(this)
                        .setTag("ISSUED_CARD_NEWS")
                        .withProvider(mIssuedNewsProvider)
                        .setLayout(com.health.im.R.layout.tg_home_issued_news_style_net_hos)
                        .setData(data)
                        .setIconDefault(com.health.im.R.drawable.net_hos_notice_icon_default)
                        .setItemIconDefault(com.health.im.R.drawable.net_hos_notice_item_icon_default)
                        .setIconUrl(mNews.icon)
                        .setShowItemCount(2)
                        .addAction(com.health.im.R.id.net_hos, mNewsAction)
                        .endConfig()
                        .build();

                // The card goes to index 2 when more than two cards are present, and is appended
                // otherwise. For example, with 2 cards it becomes the third card at the end.
                if (mListView.getAdapter().getItemCount() > 2) {
                    mListView.getAdapter().add(POSITION_CARD_NEWS, mNewsCard, false);
                } else {
                    mListView.getAdapter().add(mNewsCard, false);
                }
            }
            else
            {
                mIssuedNewsProvider
                        .setData(data)
                        .setIconUrl(mNews.icon);
            }
        }
    }

    @Override
    protected int getFamilyDoctorCardLayout()
    {
        return R.layout.card_family_docotor_layout_net_hos;
    }

    @Override
    protected int getStarDoctorCardLayout()
    {
        return com.health.im.R.layout.summary_card_with_list_view_layout_net_hos;
    }

    @Override
    protected int getStarDoctorSubTitleColor()
    {
        return com.seldafen.R.color.black_999;
    }

    @Override
    protected void addFamilyDoctorCard(Card familyCard)
    {
        // A throwaway card tagged 6 is used only as a lookup key for getPosition. The family card
        // is inserted at that card's index, which places it in front of that card. If no match is
        // found (-1), it is appended.
        Card targetCard = new Card.Builder(this)
                .setTag(6)
                .withProvider(new CardProvider())
                .endConfig()
                .build();
        int position = mListView.getAdapter().getPosition(targetCard);
        if (-1 == position)
        {
            mListView.getAdapter().add(familyCard, false);
        }
        else
        {
            mListView.getAdapter().add(position, familyCard, false);
        }
    }

    @Override
    protected void addStarDoctorCard(Card starDoctorCard)
    {
        Card targetCard = new Card.Builder(this)
                .setTag(6)
                .withProvider(new CardProvider())
                .endConfig()
                .build();
        int position = mListView.getAdapter().getPosition(targetCard);
        if (-1 == position)
        {
            mListView.getAdapter().add(starDoctorCard, false);
        }
        else
        {
            // Inserted one past the tagged card's index. If the family card was already placed at
            // that index, that index now holds the family card and the tagged card comes right
            // after it.
            mListView.getAdapter().add(position + 1, starDoctorCard, false);
        }
    }

    @Override
    protected FeedAdapter createFeedAdapter()
    {
        return new FeedAdapter(this, true);
    }

    @Override
    protected int getFeedCardLayout()
    {
        return com.health.im.R.layout.card_feed_layout_net_hos;
    }

    @Override
    public void showNetWorkDisconnected(boolean bShow)
    {
        super.showNetWorkDisconnected(bShow);
        // The top search bar is hidden while the disconnected state is shown and comes back when
        // it clears.
        if (bShow)
        {
            mTopView.setVisibility(View.GONE);
        }
        else
        {
            mTopView.setVisibility(View.VISIBLE);
        }
    }
}
