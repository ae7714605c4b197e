/*
 * Shows a searched patient's name and mobile number and hosts a SearchDrugOrdersFragment for that
 * search. start packs a SearchDrugOrdersModel into the intent under one key. onContentChanged runs
 * after setContentView installs the layout: it sets the title, then initData unpacks the model,
 * fills the two text views and adds the fragment.
 */
package com.health.patient.mydrugorder.v2.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class SearchDrugOrdersResultActivity extends PatientBaseActivity {
    /**
     * start writes this key and initData reads it. Changing one without the other leaves the model
     * unread, and the screen stays empty.
     */
    private static final String INTENT_PARAM_DATA = "data";
    private final String TAG = getClass().getSimpleName();

    @BindView(com.garbenor.library.R.id.name)
    TextView nameTextView;
    @BindView(R.id.mobile)
    TextView mobileTextView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_drug_orders_result);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
    }

    private void initView() {
        initTitle();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_my_drug_order_list, backClickListener);
    }

    private void initData() {
        // A missing bundle or model ends initData after a log line. The text views then stay unset
        // and no fragment is added.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG + ": bundle is null!");
            return;
        }
        SearchDrugOrdersModel model = bundle.getParcelable(INTENT_PARAM_DATA);
        if (model == null) {
            Logger.e(TAG + ": SearchDrugOrdersModel is null!");
            return;
        }
        nameTextView.setText(model.getPatientName());
        mobileTextView.setText(model.getMobile());
        // The fragment is added only when the container holds none, so a restored fragment is
        // kept and no second one is stacked into the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.drug_orders_view) == null) {
            SearchDrugOrdersFragment searchDrugOrdersFragment = SearchDrugOrdersFragment.newInstance(model);
            getSupportFragmentManager().beginTransaction().add(R.id.drug_orders_view, searchDrugOrdersFragment).commit();
        }
    }

    /**
     * A Bundle sized for one entry carries the model, which must be Parcelable because it is
     * stored with putParcelable and read back with getParcelable.
     */
    public static void start(Context context, SearchDrugOrdersModel data) {
        Intent intent = new Intent(context, SearchDrugOrdersResultActivity.class);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(INTENT_PARAM_DATA, data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
