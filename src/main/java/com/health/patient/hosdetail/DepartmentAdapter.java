/*
 * List adapter of department names, kept in two parallel lists: one department and one indent
 * level per row. add and clear keep the two lists the same length. Neither add nor clear notifies
 * the list, so callers call notifyDataSetChanged themselves after filling.
 */
package com.health.patient.hosdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of department names; a sub-department row (level 1) is indented under its parent.
 */
public class DepartmentAdapter extends BaseAdapter {
    private final List<HospitalDepartment> mDepartments = new ArrayList<>();
    private final List<Integer> mLevels = new ArrayList<>();

    public void clear() {
        mDepartments.clear();
        mLevels.clear();
    }

    public void add(HospitalDepartment department, int level) {
        mDepartments.add(department);
        mLevels.add(level);
    }

    @Override
    public int getCount() {
        return mDepartments.size();
    }

    @Override
    public HospitalDepartment getItem(int position) {
        return mDepartments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so both the text and the left padding are set again on
        // every bind.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.search_department_item, parent, false));
        view.setText(getItem(position).getDept_name());
        int indent = parent.getResources().getDimensionPixelSize(R.dimen.search_department_indent);
        // Left padding is the indent times (level + 1). A level 0 row gets one indent and a level
        // 1 row gets two. The other paddings keep the layout's values.
        view.setPadding(indent * (1 + mLevels.get(position)), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom());
        return view;
    }
}
