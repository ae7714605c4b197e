/*
 * Renders one drug row of a prescription list: the constructor (or XML inflation) runs init, which
 * picks one of two layouts by the from-type, binds four text views and calls setUI to fill them
 * from the DrugInfo. When a filter string is set, each literal occurrence of it in the drug name
 * is colored. For the detail and add from-types, the name is then rewritten as name plus count,
 * and that plain text replaces any highlighting. Clicking the right-hand action posts a
 * RemoveSelectDrugEvent for the current drug on the default EventBus. setFilterStr and setFromType
 * only store values, so they show only after the next setDrugInfo.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.event.RemoveSelectDrugEvent;
import com.seldafen.app.SNSItemView;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处方界面Item
 */
public class PrescriptionItemView extends SNSItemView {

    /**
     * Drug being shown; when null, setUI logs and leaves every view untouched.
     */
    private DrugInfo mInfo;
    /**
     * Text to highlight in the name; null or empty shows the name uncolored.
     */
    private String mFilterStr;

    /**
     * Both from-type values show the doctor's dosage and count; only the add value also switches
     * to the add layout.
     */
    public static final String FROMTYPE_PRESCRIPTION_DETAIL = "prescription_detail";
    public static final String FROMTYPE_ADD_PRESCRIPTION = "add_prescription";

    /**
     * Must be set before init, which reads it once to choose the layout; any other value, null
     * included, gives the default layout and a single-line name.
     */
    private String mFromType;

    private TextView tvDrugsName;
    private TextView tvDrugsDes;
    private TextView tvDrugsDosageFromDoctor;
    private TextView rightAction;

    /**
     * Inflates nothing, so the view fields, mInfo and mFromType stay null; if onFinishInflate
     * runs, init uses the default layout.
     */
    public PrescriptionItemView(Context context) {
        super(context);
    }

    /**
     * All three fields are assigned before init because init reads mFromType for the layout and
     * setUI reads all of them.
     */
    public PrescriptionItemView(Context context, DrugInfo info, String filterStr,String fromType) {
        super(context);
        mInfo = info;
        mFilterStr = filterStr;
        mFromType = fromType;
        init();
    }

    /**
     * Requires init to have run, since setUI writes to tvDrugsName unconditionally.
     */
    public void setDrugInfo(DrugInfo info) {
        mInfo = info;
        setUI();
    }

    /**
     * Does not redraw; the new filter is applied at the next setUI.
     */
    public void setFilterStr(String filterStr) {
        mFilterStr = filterStr;
    }

    public DrugInfo getDrugs() {
        return mInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        LayoutInflater factory = LayoutInflater.from(mContext);
        View convertView = null;

        // inflate with this as root attaches the layout and returns this view, so the lookups
        // below search the attached children.
        if (FROMTYPE_ADD_PRESCRIPTION.equals(mFromType)) {
            convertView = factory.inflate(R.layout.activity_prescription_item_add, this);
        } else {
            convertView = factory.inflate(R.layout.activity_prescription_item, this);
        }


        tvDrugsName = (TextView) convertView.findViewById(R.id.tv_drugs_name);
        tvDrugsDes = (TextView) convertView.findViewById(R.id.tv_drugs_des);
        // This view and rightAction are null-checked later, so a layout may lack either one.
        tvDrugsDosageFromDoctor = (TextView) convertView.findViewById(R.id.tv_drugs_dosageFromDoctor);
        rightAction = (TextView) convertView.findViewById(R.id.right_action);

        setUI();
    }

    private void setUI() {
        if (mInfo == null) {
            Logger.e("DrugInfo is null");
            return;
        }else {
            String name = mInfo.getName();//药品名称
            if (StringUtil.isEmpty(mFilterStr)) {
                tvDrugsName.setText(name);
            } else {
                // 高亮名称中与过滤字符串相同的部分
                if (!StringUtil.isEmpty(name)) {
                    SpannableString ss = new SpannableString(name);
                    String compilename = mFilterStr;
                    // Pattern.quote makes the filter match literally, so characters such as "." or
                    // "(" are not treated as regex syntax.
                    Pattern pattern = Pattern.compile(Pattern.quote(compilename));
                    Matcher matcher = pattern.matcher(name);
                    // find walks non-overlapping matches, e.g. filter "an" in "Banana" colors
                    // ranges 1–3 and 3–5.
                    while (matcher.find()) {
                        int start = matcher.start(); // 获取该对象字符串中包含该字符的索引
                        int end = matcher.end(); // 索引结束位置
                        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match
                        // uncolored.
                        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvDrugsName.setText(ss);
                }
            }
            tvDrugsDes.setText(getDescription());

            // For these types the name becomes, e.g., "Aspirin" with count 2 → "Aspirin   *2",
            // dropping the spans set above.
            if (FROMTYPE_PRESCRIPTION_DETAIL.equals(mFromType) || FROMTYPE_ADD_PRESCRIPTION.equals(mFromType)) {
                if (tvDrugsDosageFromDoctor != null) {
                    tvDrugsDosageFromDoctor.setVisibility(VISIBLE);
                    tvDrugsDosageFromDoctor.setText(mInfo.getDosageFromDoctor());
                }
                tvDrugsName.setSingleLine(false);
                tvDrugsName.setText(name + "   *" + mInfo.getCountFromDoctor());
            } else {
                // Single-line name for any other from-type.
                tvDrugsName.setSingleLine(true);
            }

            if (rightAction != null)
                rightAction.setOnClickListener(myClickListener);
        }

    }

    /**
     * Only stored; the layout was already chosen in init, so this affects only the dosage/count
     * branch at the next setUI.
     */
    public void setFromType(String fromType) {
        mFromType = fromType;
    }

    /**
     * Doctor app with type 1 and any non-doctor app build "price     description" and then the
     * dosage, joined with no separator, e.g. "12.00     tablet" plus "10mg" gives "12.00
     * tablet10mg". Type 2 gives "price     dosage". A doctor app with neither type gives an empty
     * string. Type 1 is tested before type 2.
     */
    private String getDescription() {
        StringBuilder sb = new StringBuilder();
        if (SystemFunction.isDoctorApp(getContext())) {
            //根据规则 显示描述信息
            if (CommonConstantDef.isShowPrescriptionType1()) { // 展示类型1
                sb.append(mInfo.getShowPrice()).append("     ")
                        .append(mInfo.getDescription());
                if (!TextUtils.isEmpty(mInfo.getDosage())) {
                    sb.append(mInfo.getDosage());
                }
            } else if (CommonConstantDef.isShowPrescriptionType2()) { //展示类型2
                sb.append(mInfo.getShowPrice()).append("     ");
                if (!TextUtils.isEmpty(mInfo.getDosage())) {
                    sb.append(mInfo.getDosage());
                }
            } else {//不显示任何描述信息
                // sb is still empty here, so the description view is set to an empty string.
                sb.delete(0, sb.length());
            }
        } else {
            sb.append(mInfo.getShowPrice()).append("     ")
                    .append(mInfo.getDescription());
            if (!TextUtils.isEmpty(mInfo.getDosage())) {
                sb.append(mInfo.getDosage());
            }
        }
        return sb.toString();
    }

    /**
     * Reads mInfo at click time, so after setDrugInfo the event carries the newer drug; the
     * removal itself is left to subscribers.
     */
    private final View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new RemoveSelectDrugEvent(mInfo));
        }
    };

}
