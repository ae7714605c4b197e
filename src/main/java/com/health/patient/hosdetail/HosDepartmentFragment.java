/*
 * Two-column department picker. showDepartments puts every top-level department in the left list
 * and selects the first. Selecting a left row checks it and fills the right list with its
 * sub-departments, or with the department itself when it has none. Tapping a right-hand row opens
 * that department's doctors through openDepartment.
 */
package com.health.patient.hosdetail;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galberex.center.R;

import java.util.Collections;
import java.util.List;

/**
 * The hospital's departments in two columns: the top-level departments on the left, the
 * sub-departments of the chosen one on the right (a department without sub-departments stands
 * there itself). A department on the right opens its doctors.
 */
public class HosDepartmentFragment extends HosDepartmentBaseFragment {
    private ListView mDepartmentList;
    private ListView mSubDepartmentList;
    private final DepartmentAdapter mDepartmentAdapter = new DepartmentAdapter();
    private final DepartmentAdapter mSubDepartmentAdapter = new DepartmentAdapter();

    public static Fragment newInstance(String hospitalGuid, String fromType) {
        return withArguments(new HosDepartmentFragment(), hospitalGuid, fromType);
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.search_department_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        View view = getView();
        mDepartmentList = (ListView) view.findViewById(R.id.search_department_list);
        mSubDepartmentList = (ListView) view.findViewById(R.id.search_sub_department_list);
        mDepartmentList.setAdapter(mDepartmentAdapter);
        mSubDepartmentList.setAdapter(mSubDepartmentAdapter);
        mDepartmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectDepartment(position);
            }
        });
        mSubDepartmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A right-hand row is either a sub-department or the fallback top-level
                // department, and both are opened the same way.
                openDepartment(mSubDepartmentAdapter.getItem(position));
            }
        });
    }

    @Override
    protected View getContentView() {
        return getView().findViewById(R.id.search_department_content);
    }

    @Override
    protected void showDepartments(List<HospitalDepartment> departments) {
        mDepartmentAdapter.clear();
        for (HospitalDepartment department : departments) {
            // Level 0 for every row, so neither column is indented.
            mDepartmentAdapter.add(department, 0);
        }
        mDepartmentAdapter.notifyDataSetChanged();
        // Position 0 always exists, because the base class never calls this with an empty list.
        // Selecting it refills the right column after each load.
        selectDepartment(0);
    }

    private void selectDepartment(int position) {
        // Marks the chosen row as checked in the left list before the right list is rebuilt.
        mDepartmentList.setItemChecked(position, true);
        HospitalDepartment department = mDepartmentAdapter.getItem(position);
        List<HospitalDepartment> subs = department.getSub_department_array();
        // Example: a department whose sub-department array is null or empty becomes the single
        // right-hand row, so its doctors can still be opened.
        if (subs == null || subs.isEmpty()) {
            subs = Collections.singletonList(department);
        }
        mSubDepartmentAdapter.clear();
        for (HospitalDepartment sub : subs) {
            mSubDepartmentAdapter.add(sub, 0);
        }
        mSubDepartmentAdapter.notifyDataSetChanged();
    }
}
