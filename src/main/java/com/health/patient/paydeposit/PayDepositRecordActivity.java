/*
 * Lists an inpatient's deposit payments. onCreate sets up the status view and the list, then calls
 * loadRecords, which the retry button also uses. loadRecords reads its five filters from the
 * launching Intent on each call, so a retry sends the same query. A reply with records fills the
 * list through RecordAdapter. No network, no records, or a failed request each hide the list and
 * show the matching status view instead.
 */
package com.health.patient.paydeposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.List;

/**
 * The deposit payments of an inpatient (getInpatientDepositLogList), newest first. Extras:
 * patient_id_from_his, in_patient_no, start_date, end_date (empty: no bound) and type.
 */
public class PayDepositRecordActivity extends PatientBaseActivity {
    /**
     * Keys that start uses to fill the Intent and loadRecords uses to read it back.
     */
    public static final String EXTRA_PATIENT_ID_FROM_HIS = "patient_id_from_his";
    public static final String EXTRA_IN_PATIENT_NO = "in_patient_no";
    public static final String EXTRA_START_DATE = "start_date";
    public static final String EXTRA_END_DATE = "end_date";
    public static final String EXTRA_TYPE = "type";

    private PageNullOrErrorView mPageStatusView;
    private ListView mListView;

    /**
     * All five values are stored as given; any that are null read back as null in loadRecords.
     */
    public static void start(Activity activity, String patientIdFromHIS, String inPatientNo,
                             String startDate, String endDate, String type) {
        Intent intent = new Intent(activity, PayDepositRecordActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID_FROM_HIS, patientIdFromHIS);
        intent.putExtra(EXTRA_IN_PATIENT_NO, inPatientNo);
        intent.putExtra(EXTRA_START_DATE, startDate);
        intent.putExtra(EXTRA_END_DATE, endDate);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_record_activity);
        decodeSystemTitle(R.string.orders_deposit_record_title, backClickListener);
        mPageStatusView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        mListView = (ListView) findViewById(R.id.deposit_record_list);
        mPageStatusView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecords();
            }
        });
        loadRecords();
    }

    private void loadRecords() {
        // The network check comes first, so an offline retry shows the no-internet view without
        // sending a request.
        if (!isNetworkAvailable()) {
            mListView.setVisibility(View.GONE);
            PageNullOrErrorView.showNoInternetView(mPageStatusView);
            return;
        }
        // The filters are read from getIntent on every call, so each retry sends the query the
        // screen was started with.
        Intent intent = getIntent();
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getInpatientDepositLogList(
                intent.getStringExtra(EXTRA_PATIENT_ID_FROM_HIS), intent.getStringExtra(EXTRA_IN_PATIENT_NO),
                intent.getStringExtra(EXTRA_START_DATE), intent.getStringExtra(EXTRA_END_DATE),
                intent.getStringExtra(EXTRA_TYPE), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        // A missing data object, a missing records key and an empty array all end
                        // in the same no-record view. toJavaList maps each element to a
                        // PayDepositRecord by property name.
                        List<PayDepositRecord> records = data == null || data.getJSONArray("records") == null ? null
                                : data.getJSONArray("records").toJavaList(PayDepositRecord.class);
                        if (records == null || records.isEmpty()) {
                            mListView.setVisibility(View.GONE);
                            PageNullOrErrorView.showResponseNullDataView(mPageStatusView,
                                    getString(R.string.deposit_no_record));
                            return;
                        }
                        PageNullOrErrorView.hide(mPageStatusView, mListView);
                        // A new adapter is set on every successful load, so a retry replaces the
                        // rows instead of adding to them.
                        mListView.setAdapter(new RecordAdapter(records));
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        // The error code and message are not shown; the user gets the generic
                        // error view with its retry.
                        dismissLoadingView();
                        mListView.setVisibility(View.GONE);
                        PageNullOrErrorView.showResponseErrorView(mPageStatusView);
                        return true;
                    }
                });
    }

    /**
     * An inner class, so it can use the activity's getString to format the amount and the flow
     * number.
     */
    private final class RecordAdapter extends ArrayAdapter<PayDepositRecord> {
        RecordAdapter(List<PayDepositRecord> records) {
            // Resource 0 is passed because getView always inflates the row layout itself and never
            // uses the default view.
            super(PayDepositRecordActivity.this, 0, records);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and every text view is set again, so no value from a
            // previous record remains visible.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.deposit_record_item, parent, false);
            PayDepositRecord record = getItem(position);
            ((TextView) view.findViewById(R.id.deposit_record_amount))
                    .setText(getString(R.string.deposit_record_amount, record.getAmount()));
            ((TextView) view.findViewById(R.id.deposit_record_type)).setText(record.getType_name());
            ((TextView) view.findViewById(R.id.deposit_record_time)).setText(record.getPay_time());
            ((TextView) view.findViewById(R.id.deposit_record_way)).setText(record.getPay_way());
            ((TextView) view.findViewById(R.id.deposit_record_flow_no))
                    .setText(getString(R.string.deposit_record_flow_no, record.getFlow_no()));
            return view;
        }
    }
}
