/*
 * Shows a patient's deposit details as a list of cards and lets the user open hospitalization
 * details, view payment records or start a deposit payment. Once the layout is set,
 * onContentChanged reads the intent extras, sets the title, creates the three card actions and the
 * presenter, and then requests the data. The presenter reports back through the PayDepositView
 * methods. On success the response is kept in mPayDeposit, the adapter is cleared, and cards are
 * rebuilt according to the flag: a header, one list card per deposit group, an optional prompt and
 * a bottom card holding the record and pay actions.
 */
package com.health.patient.paydeposit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.evtario.appbase.bean.Info;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class PayDepositActivity extends PatientBaseActivity
        implements PayDepositContract.PayDepositView {

    private static final String TAG = PayDepositActivity.class.getSimpleName();

    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    private MaterialListView mListView;

    private Dialog mHospitalizationInformationDialog;
    private ViewAction mPatientInfoViewAction;
    private ViewAction mRecordViewAction;
    private ViewAction mPayViewAction;

    private PayDepositContract.PayDepositPresenter mPayDepositPresenter;
    /**
     * Null until the first successful load; the header, record and dialog code all read from it.
     */
    private PayDeposit mPayDeposit;

    /**
     * Taken from the intent extras and passed unchanged to the presenter; mCardNo alone is later
     * replaced by the card id from the response.
     */
    private int mShowType;
    private String mPersonId;
    private String mInPatientNO;
    private String mCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.health.im.R.layout.activity_pay_deposit_info);
    }

    /**
     * initData must come before syncData, because syncData calls the presenter that initData
     * creates.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundleExtras();
        initTitle();
        initView();
        initData();
        syncData();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showEmptyUI() {
        // Swaps the list for the status view showing the empty-deposit prompt.
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.VISIBLE);
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,
                getString(com.galberex.center.R.string.empty_deposit_info_prompt));
    }

    @Override
    public void getPayDepositSuccess(PayDeposit payDeposit) {
        mPayDeposit = payDeposit;
        // Replaces the card number from the extras, so the pay action uses the number the server
        // returned.
        mCardNo = mPayDeposit.getCard_id();

        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);

        // Clearing first keeps a repeated load from appending a second set of cards.
        mListView.getAdapter().clearAll();
        buildPayDepositCards();
    }



    @Override
    public void getPayDepositFailure(String errorMessage) {
        // Only a toast is shown; whatever the list or status view already displays stays as it is.
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    private void analysisBundleExtras() {
        final Bundle bundle = getIntent().getExtras();
        // Without extras the activity logs a warning and finishes.
        if (bundle == null) {
            Logger.w(TAG, "bundle is null");
            finish();
            return;
        }

        mPersonId = bundle.getString("person_id");
        mInPatientNO = bundle.getString("in_patient_no");
        mCardNo = bundle.getString("card_no");
        // getInt yields 0 when the key is absent.
        mShowType = bundle.getInt("show_type");
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.pay_deposit, backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();

        mPatientInfoViewAction = new ViewAction(PayDepositActivity.this);
        mPatientInfoViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                showHospitalizationInformationDialog();
            }
        });

        mRecordViewAction = new ViewAction(PayDepositActivity.this);
        mRecordViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // Passes the HIS patient id from the response, the inpatient number from the
                // extras, two empty strings and "2".
                IntentUtils.gotoPayDepositRecordActivity(PayDepositActivity.this,
                        mPayDeposit.getPatientIdFromHIS(), mInPatientNO, "", "", "2");
            }
        });

        mPayViewAction = new ViewAction(PayDepositActivity.this);
        mPayViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // Reads mCardNo when clicked, so it uses the response card id once data has
                // loaded.
                IntentUtils.gotoPayDepositAmountActivity(PayDepositActivity.this, mCardNo);
            }
        });
    }

    private void initData() {
        mPayDepositPresenter = new PayDepositPresenterImpl(this, this);
    }

    private void syncData() {
        mPayDepositPresenter.getPayDeposit(mPersonId, mInPatientNO, mCardNo, mShowType);
    }

    /**
     * Flag "1" builds cards in a fixed order: header, deposit groups, prompt, bottom. Flag "2" or
     * "3" shows the empty UI. Any other value, including null, adds nothing.
     */
    private void buildPayDepositCards() {
        final String flag = mPayDeposit.getFlag();
        if (TextUtils.equals("1", flag)) {
            // The header card is added only when a name is present.
            if (!TextUtils.isEmpty(mPayDeposit.getName())) {
                mListView.getAdapter().add(buildPayDepositHeader(), false);
            }
            if (mPayDeposit.getArray() != null && !mPayDeposit.getArray().isEmpty()) {
                for (final PayDepositInfo payDepositInfo : mPayDeposit.getArray()) {
                    String title = payDepositInfo.getTitle();
                    List<Info> infos = new ArrayList<>();
                    List<String> contentList = payDepositInfo.getContent();
                    // Each entry is stripped of quotes and braces and then split at its first
                    // colon, so {"Time":"08:30"} becomes key Time and value 08:30; the limit of 2
                    // keeps later colons inside the value. Empty entries and entries without a
                    // colon are skipped.
                    for (String content : contentList) {
                        if (!TextUtils.isEmpty(content) && content.contains(":")) {
                            Info info = new Info();
                            String[] strings =
                                    content.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);
                            info.setKey(strings[0]);
                            info.setValue(strings[1]);

                            infos.add(info);
                        }
                    }
                    mListView.getAdapter().add(buildPayDepositInfoCard(title, infos), false);
                }
            }
            if (!TextUtils.isEmpty(mPayDeposit.getDesc())) {
                // The prompt card appears only when desc is non-empty.
                mListView.getAdapter().add(buildPayDepositPrompt());
            }
            // The bottom card is added whenever the flag is "1", even when there are no groups.
            mListView.getAdapter().add(buildPayDepositBottom(), false);
        }
        if (TextUtils.equals("3", flag) || TextUtils.equals("2", flag)) {
            showEmptyUI();
        }
    }

    /**
     * The header card shows the name and person info; its info action opens the hospitalization
     * dialog.
     */
    private Card buildPayDepositHeader() {
        return (new Card.Builder(this)
                .setTag("PAY_DEPOSIT_HEADER_CARD")
                .withProvider(new PayDepositHeaderCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_header_card)
                .setName(mPayDeposit.getName())
                .setPersonInfo(mPayDeposit.getPersonInfo())
                .addAction(R.id.info, mPatientInfoViewAction)).endConfig().build();
    }

    private Card buildPayDepositPrompt() {
        return (new Card.Builder(this)
                .setTag("PAY_DEPOSIT_PROMPT_CARD")
                .withProvider(new PayDepositPromptCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_prompt_card)
                .setPrompt(mPayDeposit.getDesc())).endConfig().build();
    }

    /**
     * The bottom card wires the record and pay views to their actions.
     */
    private Card buildPayDepositBottom() {
        return (new Card.Builder(this)
                .setTag("PAY_DEPOSIT_BOTTOM_CARD")
                .withProvider(new PayDepositBottomCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_bottom_card)
                .addAction(com.galberex.center.R.id.record, mRecordViewAction)
                .addAction(com.galberex.center.R.id.pay, mPayViewAction)).endConfig().build();
    }

    private void showHospitalizationInformationDialog() {
        // The dialog is kept in a field so that its button listener can dismiss it; it lists the
        // PersonInfo title and key/value content aligned to both sides.
        mHospitalizationInformationDialog = MyDialogFactory.getDialogFactory()
                .showCommonDialog(this, ViewUtil.createMappingListView(this,
                        mPayDeposit.getPersonInfo().getTitle(), "",
                        mPayDeposit.getPersonInfo().getContent(),
                        ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES),
                        null, getString(com.galberex.center.R.string.dialog_button), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mHospitalizationInformationDialog.dismiss();
                            }
                        }, 0, 0);
    }

    /**
     * Built in two steps: the card is created with an empty adapter, which is then fetched back
     * from the provider and filled.
     */
    private Card buildPayDepositInfoCard(String title, List<Info> infos) {
        Card card = initPayDepositInfoCard(title);
        setPayDepositInfoCard((ListCardProvider) card.getProvider(), infos);
        return card;
    }

    private Card initPayDepositInfoCard(String title) {
        PayDepositAdapter adapter = new PayDepositAdapter(this);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.card_pay_deposit_item)
                .setTitle(title)
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(adapter);
        return listCardProvider.endConfig().build();
    }

    /**
     * The cast succeeds because initPayDepositInfoCard always installs a PayDepositAdapter.
     */
    private void setPayDepositInfoCard(@NonNull ListCardProvider listCardProvider,
                                       @NonNull List<Info> data) {
        PayDepositAdapter adapter =
                (PayDepositAdapter) listCardProvider.getAdapter();
        adapter.alertData(data);
    }
}
