/*
 * onCreate only wires the views; each onResume calls load, which either shows the no-internet page
 * or requests the detail for the order_id extra. On success the "data" object is converted into a
 * DrugOrderDetail, and show fills the info text, the cost and the drug list, shows the actions
 * only for type 1, and builds one PrescriptionInfo that both buttons use. On failure the content
 * hides behind the error page and a toast gives the server's message. Both error paths hide
 * mContentView, and show makes it visible again through PageNullOrErrorView.hide.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.mvp.medicationsuggestiondetail.MedicationSuggestionDetailActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.mydrugorder.OrderItemAdapter;
import com.seldafen.app.BaseApplication;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * One drug order: patient, doctor, diagnosis, time, status, cost and its drugs; a pending order
 * opens its prescription (MedicationSuggestionDetailActivity) and its payment (the drug-order
 * submit screen). Reloaded on each resume, so a paid order shows its new state.
 * Extra "order_id".
 */
public class DrugOrderDetailActivity extends PatientBaseActivity {
    /**
     * Written by start and read by load on every resume, so a caller that builds its own intent
     * must use the same key.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    /** DrugOrder type of an order waiting for payment. */
    private static final int TYPE_PENDING = 1;

    private View mContentView;
    private PageNullOrErrorView mPageStatusView;
    private OrderItemAdapter mDrugsAdapter;

    public static void start(Context context, String orderId) {
        context.startActivity(new Intent(context, DrugOrderDetailActivity.class).putExtra(EXTRA_ORDER_ID, orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_drug_order_detail);
        decodeSystemTitle(R.string.bill_drug_order_detail_title, backClickListener);
        mContentView = findViewById(R.id.bill_drug_order_detail_content);
        mPageStatusView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        mDrugsAdapter = new OrderItemAdapter(this);
        ((ListView) findViewById(R.id.bill_drug_order_detail_drugs)).setAdapter(mDrugsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume, which is why onCreate does not load anything itself.
        load();
    }

    private void load() {
        // When offline, no request is made and no loading view is shown; the next resume tries
        // again.
        if (!isNetworkAvailable()) {
            mContentView.setVisibility(View.GONE);
            PageNullOrErrorView.showNoInternetView(mPageStatusView);
            return;
        }
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getDrugOrderDetails(getIntent().getStringExtra(EXTRA_ORDER_ID),
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // Only the "data" object is read; its keys map by name onto the fields of
                        // DrugOrder and DrugOrderDetail.
                        DrugOrderDetail detail = JSON.parseObject(result).getJSONObject("data")
                                .toJavaObject(DrugOrderDetail.class);
                        show(detail);
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        dismissLoadingView();
                        mContentView.setVisibility(View.GONE);
                        PageNullOrErrorView.showResponseErrorView(mPageStatusView);
                        Toast.makeText(DrugOrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
    }

    private void show(DrugOrderDetail detail) {
        // Needed because an earlier failed load may have hidden the content and shown the error
        // page.
        PageNullOrErrorView.hide(mPageStatusView, mContentView);
        ((TextView) findViewById(R.id.bill_drug_order_detail_info)).setText(getString(R.string.bill_drug_order_detail_info,
                detail.getOrder_id(), detail.getPatient_name(), detail.getMobile(), detail.getDoctor_name(),
                detail.getDiagnosis(), detail.getCreate_time(), detail.getStatus_text()));
        ((TextView) findViewById(R.id.bill_drug_order_detail_cost)).setText(
                getString(R.string.bill_payment_cost, detail.getTotal_cost()));
        // A null drug list leaves the adapter's current rows as they were.
        if (detail.getDrugs() != null) {
            mDrugsAdapter.alertData(detail.getDrugs());
        }
        // Type 1 (pending) shows the prescription and pay buttons; type 2 or any other value hides
        // them.
        findViewById(R.id.bill_drug_order_detail_actions)
                .setVisibility(detail.getType() == TYPE_PENDING ? View.VISIBLE : View.GONE);
        // A new PrescriptionInfo is built on each show, and both listeners are set again here, so
        // after a reload they use the latest detail.
        final PrescriptionInfo info = new PrescriptionInfo();
        info.setPrescriptionId(detail.getOrder_id());
        info.setTotalCost(detail.getTotal_cost());
        // TotalCost keeps the raw cost text, while TotalMoney holds it formatted through
        // bill_payment_cost.
        info.setTotalMoney(getString(R.string.bill_payment_cost, detail.getTotal_cost()));
        info.setMedicine(detail.getDrugs());
        info.setTips(detail.getTips());
        findViewById(R.id.bill_drug_order_detail_prescription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast picks the Parcelable overload of putExtra.
                startActivity(new Intent(DrugOrderDetailActivity.this, MedicationSuggestionDetailActivity.class)
                        .putExtra("from_type", "from_type_patient").putExtra("prescription_info", (Parcelable) info));
            }
        });
        findViewById(R.id.bill_drug_order_detail_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The payment screen gets the same info under CommonConstantDef's key; when the
                // user comes back, onResume reloads the order so it shows its new state.
                bundle.putParcelable(CommonConstantDef.INTENT_PARAM_KEY_PRESCRIPTION_INFO, info);
                BaseApplication.getInstance().gotoDrugOrderSubmitActivity(DrugOrderDetailActivity.this, bundle);
            }
        });
    }
}
