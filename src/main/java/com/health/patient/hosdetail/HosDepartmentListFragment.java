/*
 * Single-list department view. showDepartments flattens the tree one level deep: each top-level
 * department at level 0, followed by its sub-departments at level 1, which DepartmentAdapter
 * indents one step further. Any row, parent or child, opens that department's doctors.
 */
package com.health.patient.hosdetail;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galberex.center.R;

import java.util.List;

/**
 * The hospital's departments as one list: each top-level department followed by its
 * sub-departments, indented. Any department opens its doctors (a top-level one those of its
 * sub-departments too).
 */
public class HosDepartmentListFragment extends HosDepartmentBaseFragment {
    private final DepartmentAdapter mAdapter = new DepartmentAdapter();

    public static Fragment newInstance(String hospitalGuid, String fromType) {
        return withArguments(new HosDepartmentListFragment(), hospitalGuid, fromType);
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.search_department_list_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        ListView listView = (ListView) getView().findViewById(R.id.search_department_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDepartment(mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected View getContentView() {
        // The list itself is the content view, so the base class's page states show or hide it
        // directly.
        return getView().findViewById(R.id.search_department_list);
    }

    @Override
    protected void showDepartments(List<HospitalDepartment> departments) {
        mAdapter.clear();
        for (HospitalDepartment department : departments) {
            mAdapter.add(department, 0);
            // A null sub-department array adds no child rows. Only one level is walked, so
            // sub-departments of sub-departments are not listed.
            if (department.getSub_department_array() != null) {
                for (HospitalDepartment sub : department.getSub_department_array()) {
                    mAdapter.add(sub, 1);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
