/*
 * Adapter of doctor rows that is also the list's item-click listener. setDoctors replaces the rows
 * and addDoctors appends, and both notify the list. Each row binds the avatar (falling back to a
 * default doctor icon), name, title, department and a formatted skill line. A tapped row opens the
 * detail screen class that NetHosHelper picks, with the doctor packed into extras by IntentUtils.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.tabsummary.NetHosHelper;
import com.seldavio.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Doctor rows (avatar, name, title, department, skill) of the department's doctors and the
 * doctor search; a tapped row opens that doctor's detail screen.
 */
public class DoctorListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final List<DoctorInfo> mDoctors = new ArrayList<>();

    /**
     * Clearing first makes this a full replacement; the single notify comes from addDoctors.
     */
    public void setDoctors(List<DoctorInfo> doctors) {
        mDoctors.clear();
        addDoctors(doctors);
    }

    public void addDoctors(List<DoctorInfo> doctors) {
        // The argument must not be null, since ArrayList.addAll throws on null.
        mDoctors.addAll(doctors);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDoctors.size();
    }

    @Override
    public DoctorInfo getItem(int position) {
        return mDoctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.search_doctor_item, parent, false);
        DoctorInfo doctor = getItem(position);
        ImageUtils.setAvatar(doctor.getAvatar(), (ImageView) view.findViewById(R.id.search_doctor_avatar),
                com.health.im.R.drawable.default_doctor_icon);
        ((TextView) view.findViewById(R.id.search_doctor_name)).setText(doctor.getDoctor_name());
        ((TextView) view.findViewById(R.id.search_doctor_title)).setText(doctor.getTitle());
        ((TextView) view.findViewById(R.id.search_doctor_department)).setText(doctor.getDepartment_name());
        ((TextView) view.findViewById(R.id.search_doctor_skill)).setText(
                parent.getContext().getString(R.string.search_doctor_skill, doctor.getSkill()));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = parent.getContext();
        // The detail screen's class comes from NetHosHelper for this context rather than being
        // named here.
        Intent intent = new Intent(context, NetHosHelper.getDoctorDetailActivityClass(context));
        intent.putExtras(IntentUtils.encodeDoctorBundle(getItem(position)));
        context.startActivity(intent);
    }
}
