/*
 * Fills each doctor row with name, department, price, registration text, skill, avatar, job title
 * and hospital. Name and department have the first literal, case-sensitive match of the current
 * filter string coloured. setFilterStr only stores the string, so the highlighting changes only
 * when a row is bound again. Rows that get an empty avatar, title or hospital fall back to a
 * default image or a hidden view.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VDDoctorsAdapter extends BaseQuickAdapter<VDDoctorInfo, BaseViewHolder> {
    private final Context context;
    private String filterStr;

    public VDDoctorsAdapter(Context context) {
        // Starts with an empty list; items are supplied later through the base adapter.
        super(R.layout.video_diagnosis_doctors_item_view, new ArrayList<>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VDDoctorInfo data) {
        // Returns before any view is set, so a recycled row keeps whatever the previous item put
        // in it.
        if (data == null) {
            Logger.e("data is null");
            return;
        }
        baseViewHolder.setText(R.id.name, getHighLightedStr(data.getDoctor_name(), filterStr))
                .setText(R.id.department, getHighLightedStr(data.getDepartment_name(), filterStr))
                .setText(R.id.price, data.getPrice())
                .setText(R.id.description, data.getRegNumText())
                .setText(R.id.skill, getSkill(data));
        String avatarUrl = data.getAvatar();
        // A null or empty URL uses the default drawable directly. Otherwise the same default is
        // passed to the image loader along with the URL.
        if (TextUtils.isEmpty(avatarUrl)) {
            baseViewHolder.setImageResource(R.id.avatar, UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(avatarUrl, (ImageView) baseViewHolder.getView(R.id.avatar),
                    UiUtils.getDefaultAvatarForDoctor());
        }
        String jobTitle = data.getTitle();
        if (TextUtils.isEmpty(jobTitle)) {
            // Visibility is set in both branches because rows are recycled: a row hidden for one
            // doctor must be shown again for the next.
            baseViewHolder.setVisible(R.id.job_title, false);
        } else {
            baseViewHolder.setVisible(R.id.job_title, true)
                    .setText(R.id.job_title, jobTitle);
        }
        String hospitalName = data.getHospital_name();
        if (TextUtils.isEmpty(hospitalName)) {
            baseViewHolder.setVisible(R.id.hospital_name, false);
        } else {
            baseViewHolder.setVisible(R.id.hospital_name, true)
                    .setText(R.id.hospital_name, hospitalName);
        }
    }

    public void setFilterStr(String filterStr) {
        this.filterStr = filterStr;
    }

    /**
     * An empty filter returns content unchanged, which can be null. An empty content returns "".
     * Otherwise only the first match is coloured: content "Cardiology" with filter "dio" matches
     * at 3, so characters 3 to 6 are coloured. Filter "DIO" leaves the text uncoloured.
     */
    private CharSequence getHighLightedStr(String content, String targetStr) {
        if (TextUtils.isEmpty(targetStr)) {
            return content;
        }
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        SpannableString ss = new SpannableString(content);
        // The filter text is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(targetStr));
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * An empty skill gives the fixed tips string. Any other value is passed as the format argument
     * of the prefix string resource.
     */
    private String getSkill(VDDoctorInfo data){
        String skill = data.getSkill();
        if (TextUtils.isEmpty(skill)) {
            skill = context.getString(R.string.doctor_skill_empty_tips);
        }else {
            skill = context.getString(R.string.doctor_skill_prefix, skill);
        }
        return skill;
    }
}
