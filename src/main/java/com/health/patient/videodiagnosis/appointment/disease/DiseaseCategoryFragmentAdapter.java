/*
 * Backs a ViewPager with one FillInDiseaseInfoFragment per item of the disease list, each built
 * from the person id and its item. It records every fragment the pager instantiates and drops it
 * on destroy, so getFragment reaches the live instance to read its selections. The list is held by
 * reference, and its size is the page count.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;

import java.util.List;

/**
 * One FillInDiseaseInfoFragment per disease category; keeps the live fragments so the screen can read
 * their choices.
 */
public class DiseaseCategoryFragmentAdapter extends FragmentPagerAdapter {
    private final String personId;
    private final List<PatientDiseaseInfoItem> diseaseInfoList;
    private final SparseArray<FillInDiseaseInfoFragment> fragments = new SparseArray<>();

    public DiseaseCategoryFragmentAdapter(FragmentManager fm, String personId, List<PatientDiseaseInfoItem> diseaseInfoList) {
        super(fm);
        this.personId = personId;
        this.diseaseInfoList = diseaseInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        return FillInDiseaseInfoFragment.newInstance(personId, diseaseInfoList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Caching here instead of in getItem also catches fragments that the FragmentManager
        // restored itself, because getItem runs only when no fragment exists yet for the position.
        FillInDiseaseInfoFragment fragment = (FillInDiseaseInfoFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass detaches it, so getFragment returns null for pages outside
        // the pager's retained range.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return diseaseInfoList.size();
    }

    /**
     * The live fragment of the position, or null when the pager has not created it.
     */
    public FillInDiseaseInfoFragment getFragment(int position) {
        return fragments.get(position);
    }
}
