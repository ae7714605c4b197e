/*
 * Sets up the guide screen's title and a ViewPager whose anonymous adapter builds one page per
 * entry of the two resource arrays, using each page view as its own key. Only the last page shows
 * the close button, which uses the same back listener as the title.
 */
package com.health.patient;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * The welcome (guide) pages, swiped through; the last one's button closes them. Extra entrance_type:
 * "entrance_settings" when opened from the about screen.
 */
public class GuideViewActivity extends PatientBaseActivity {
    /** Text and solid shape of each page, in order. */
    private static final int[] PAGE_TEXTS = {R.string.guide_page_1, R.string.guide_page_2, R.string.guide_page_3};
    /**
     * Must hold at least as many entries as PAGE_TEXTS, since getCount uses that length and both
     * arrays are indexed by the same position.
     */
    private static final int[] PAGE_SHAPES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_view);
        decodeSystemTitle(R.string.misc_about_welcome, backClickListener);
        ((ViewPager) findViewById(R.id.guide_pager)).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view as its key, so an identity check is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated unattached and added by hand below, because the pager expects
                // instantiateItem to put the page into the container.
                View page = getLayoutInflater().inflate(R.layout.guide_page, container, false);
                TextView text = (TextView) page.findViewById(R.id.guide_page_text);
                text.setText(PAGE_TEXTS[position]);
                text.setBackgroundResource(PAGE_SHAPES[position]);
                View close = page.findViewById(R.id.guide_page_close);
                // With three texts, only position 2 shows the button; positions 0 and 1 hide it.
                close.setVisibility(position == PAGE_TEXTS.length - 1 ? View.VISIBLE : View.GONE);
                close.setOnClickListener(backClickListener);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
