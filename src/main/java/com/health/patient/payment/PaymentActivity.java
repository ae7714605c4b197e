/*
 * Shows the patient's payments as a paged, pull-to-refresh card list, and from each card lets the
 * user start a payment, open a voucher, or query and refund a prescription. onCreate builds the
 * views and two presenters, then asks for page 0. The payment presenter answers through
 * updatePaymentSuccess or updatePaymentFail, and a successful load becomes two or three cards per
 * payment in refreshWithPaymentList. Card taps go to handlePaymentEvent, which stores the payment
 * in mPayment. The prescription-hint callbacks, the dialogs and updatePaymentList later read that
 * field. mPage, mPaymentList and mCardList are shared by every load, so a page-0 result must clear
 * them before later pages append.
 */
package com.health.patient.payment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.payment.prescriptionhints.PrescriptionHintsContract;
import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;
import com.health.patient.payment.prescriptionhints.p.PrescriptionHintsPresenterImpl;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Payment;
import com.evtario.patientbase.bean.PaymentModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;
import com.seldafen.widget.MyDialogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends PatientBaseActivity implements PaymentView, PrescriptionHintsContract.PrescriptionHintsView {
    private static final String TAG = PaymentActivity.class.getSimpleName();

    /**
     * Sent as the first argument of every getPaymentListV2 request.
     */
    private static final int PAYMENTS_TYPE = 0;
    private static final int DEFAULT_PAGE_NO = 0;
    private static final int DEFAULT_PAGE_SIZE = 20;

    private FrameLayout mPaymentRootView;
    private PageNullOrErrorView mPageNullOrErrorView;

    private FrameLayout mPaymentLayout;//缴费布局
    private PullToRefreshMaterialListView mPullListView;//缴费列表View
    private MaterialListView mListView;
    private FrameLayout mNoPaymentLayout;
    private ImageView mPaymentLogoImageView;
    private TextView mPaymentErrorTextView;

    /**
     * One shared instance is attached to every bottom card, and mPaymentActionWithVoucher to every
     * voucher card. Each listener reads the payment from the provider of the card that was
     * clicked, not from a field.
     */
    private ViewAction mPaymentAction;
    private ViewAction mPaymentActionWithVoucher;

    //缴费列表页码
    private int mPage = DEFAULT_PAGE_NO;
    /**
     * Sent as the page size on every request. refreshWithPaymentList also uses it as the threshold
     * that turns pull-up loading on.
     */
    private final int mPageSize = DEFAULT_PAGE_SIZE;

    //保存缴费数据
    private final List<Payment> mPaymentList = new ArrayList<>();

    //保存缴费条目
    private final List<Card> mCardList = new ArrayList<>();

    //缴费presenter
    private PaymentPresenter mPaymentPresenter;
    private PrescriptionHintsContract.PrescriptionHintsPresenter mPrescriptionHintsPresenter;

    //缴费状态
    public enum PaymentStatus {
        NORMAL/*正常显示缴费条目*/, UNRECORD/*未立案*/, UNBINGCARD/*无绑卡*/, UNPATIENT/*无patient*/, DEFAULT/*默认*/
    }

    /**
     * Reassigned from the response flag on each successful load that parses.
     */
    private PaymentStatus mPaymentStatus;

    /**
     * Holds the payment whose action was tapped last. Hint callbacks, the refund confirm button
     * and updatePaymentList all act on it, so a later tap changes their target.
     */
    private Payment mPayment;
    private Dialog mPrescriptionHintsDailog;
    private Dialog mRefundPrescriptionHintsDailog;
    /**
     * Set by loadMorePayments and invoked by callFailLoadMethod after a failed load.
     */
    protected Method failCallMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);

        initTitle();

        initView();

        mPaymentPresenter = new PaymentPresenterImpl(this, this);
        mPrescriptionHintsPresenter = new PrescriptionHintsPresenterImpl(this, this);
        // mPage is still 0 here, so this request is the first page. It passes true for the same
        // flag that onResume passes; pull actions and reloads pass false.
        syncPayments(true);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.payment_title, backClickListener);
    }

    private void initView() {
        mPaymentRootView = (FrameLayout) findViewById(com.health.im.R.id.payment);
        mPaymentLayout = (FrameLayout) findViewById(R.id.payment_fl);
        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        mPullListView = (PullToRefreshMaterialListView) findViewById(R.id.payment_list);
        // Only pull-down works until refreshWithPaymentList has enough cards to switch to BOTH.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 0 makes refreshWithPaymentList treat the result as a fresh
                // first page and clear the old cards.
                mPage = DEFAULT_PAGE_NO;
                syncPayments(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMorePayments();
            }
        });
        mListView = (MaterialListView) mPullListView.getRefreshableView();

        mNoPaymentLayout = (FrameLayout) findViewById(R.id.no_payment_fl);
        mPaymentLogoImageView = (ImageView) findViewById(R.id.payment_logo);
        mPaymentErrorTextView = (TextView) findViewById(R.id.no_payment_error);

        mPaymentAction = new ViewAction(this);
        mPaymentAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // The cast holds because this action is added only in buildPaymentItemBottomCard,
                // whose cards use PaymentActionCardProvider.
                PaymentActionCardProvider paymentActionCardProvider = (PaymentActionCardProvider) card.getProvider();
                Payment payment = paymentActionCardProvider.getPayment();
                if (payment == null) {
                    Logger.w("payment is null");
                    return;
                }
                handlePaymentEvent(payment);
            }
        });

        mPaymentActionWithVoucher = new ViewAction(this);
        mPaymentActionWithVoucher.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                PaymentActionWithVoucherCardProvider paymentActionWithVoucherCardProvider = (PaymentActionWithVoucherCardProvider) card.getProvider();
                Payment payment = paymentActionWithVoucherCardProvider.getPayment();
                if (payment == null) {
                    Logger.w("payment is null");
                    return;
                }

                // The action value is what the voucher screen is opened with, so a payment without
                // one is ignored after a warning.
                if (payment.getAction() == null) {
                    Logger.w("payment action is null");
                    return;
                }

                IntentUtils.gotoPaymentVoucherActivity(PaymentActivity.this, payment.getAction());
            }
        });

    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    //处方费用更新
    @Override
    public void getPrescriptionHintsSuccess(PrescriptionHints phs) {
        // A null mPayment means no card was tapped, so the hints are dropped. Status 11 gets the
        // refund dialog with cancel and confirm; every other status gets the single-button dialog.
        if (mPayment != null) {
            if (mPayment.getPayaction_status() == 11)
                showRefundPrescriptionHintsDailog(phs);
            else
                showPrescriptionHintsDailog(phs);
        }
    }

    @Override
    public void getPrescriptionHintsFailure(String errorInfo) {
        ToastUtil.getInstance(this).makeText(errorInfo);
    }

    //退款结果更新
    @Override
    public void refundPrescriptionSuccess(PrescriptionHints phs) {
        // The new status and text are written into the stored payment before the result text is
        // shown.
        updatePaymentList(phs);
        ToastUtil.getInstance(this).makeText(phs.getResult_txt());
    }

    @Override
    public void refundPrescriptionFailure(String errorInfo) {
        ToastUtil.getInstance(this).makeText(errorInfo);
    }

    public void doNextStep(View view) {
    }


    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume after onCreate the card list is still empty and onCreate has already
        // sent a request, so nothing is sent then. Later resumes reload page 0 to show changes
        // made elsewhere.
        if (!mCardList.isEmpty()) {
            mPage = DEFAULT_PAGE_NO;
            syncPayments(true);
        }
    }

    private void syncPayments(boolean isShow) {
        mPaymentPresenter.getPaymentListV2(PAYMENTS_TYPE, mPage, mPageSize, isShow);
    }

    @Override
    public void updatePaymentSuccess(String resultInfo) {
        // Stops the refresh indicator first, so it ends even when the response holds no usable
        // model.
        mPullListView.onRefreshComplete();

        // The payload is read from the "data" object. When parsing gives a null model, the views
        // stay as they were.
        JSONObject contentJson = JSONObject.parseObject(resultInfo);
        JSONObject dataJson = contentJson.getJSONObject("data");
        PaymentModel paymentModel = JSonUtils.parseObjectWithoutException(dataJson.toJSONString(), PaymentModel.class);
        if (paymentModel != null) {
            // The flag counts from 1: 1 gives NORMAL, 2 UNRECORD, 3 UNBINGCARD, 4 UNPATIENT, 5
            // DEFAULT. A flag outside 1 to 5 makes values() throw ArrayIndexOutOfBoundsException.
            mPaymentStatus = PaymentStatus.values()[paymentModel.getFlag() - 1];
            switch (mPaymentStatus) {
                case NORMAL:
                    refreshWithPaymentList(paymentModel.getArray());
                    break;
                case UNRECORD:
                case UNBINGCARD:
                case UNPATIENT:
                    // These three statuses show the same empty layout and message; DEFAULT leaves
                    // the screen unchanged.
                    mPaymentLayout.setVisibility(View.INVISIBLE);
                    mNoPaymentLayout.setVisibility(View.VISIBLE);
                    mPaymentLogoImageView.setBackgroundResource(com.health.im.R.drawable.no_msg);
                    mPaymentErrorTextView.setText(R.string.my_bill_prompt_no_record);
                    break;
                case DEFAULT:
                default:
                    break;
            }
        }
    }

    private void refreshWithPaymentList(List<Payment> payments) {
        mPaymentLayout.setVisibility(View.VISIBLE);
        mNoPaymentLayout.setVisibility(View.INVISIBLE);

        if (payments != null) {
            // A page-0 result replaces everything: both lists and the adapter are emptied so a
            // pull-down refresh does not duplicate cards.
            if (mPage == DEFAULT_PAGE_NO) {
                mCardList.clear();
                mPaymentList.clear();
                mListView.getAdapter().clearAll();
            }
            if (!payments.isEmpty()) {
                mPaymentList.addAll(payments);
                Card tempCard;
                // Each payment adds a header card from its detail strings, then a voucher card
                // only when its status is 1 and its payment text is non-empty, then a bottom
                // action card. For example, two payments with one voucher give 5 cards.
                for (Payment payment : payments) {
                    tempCard = buildPaymentItemHeaderCard(payment.getDetail_array());
                    mCardList.add(tempCard);
                    if (1 == payment.getPayaction_status()
                            && !TextUtils.isEmpty(payment.getPayment_text())) {
                        tempCard = buildPaymentItemVoucherCard(payment);
                        mCardList.add(tempCard);
                    }
                    tempCard = buildPaymentItemBottomCard(payment);
                    mCardList.add(tempCard);
                }
            }

            // The mode is judged on mCardList, which holds two or three cards per payment, so it
            // only loosely tracks whether a full page of mPageSize payments came back. For example,
            // 7 payments make at least 14 cards, under 20, and pull-up stays off; 10 payments make
            // at least 20, and pull-up turns on.
            if (mCardList.size() < mPageSize) {
                mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
        // The empty-data page replaces the list only on page 0. An empty later page keeps the
        // cards already shown.
        if (mPage == DEFAULT_PAGE_NO && mCardList.isEmpty()) {
            mPaymentRootView.setVisibility(View.GONE);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.payment_no_payments));
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPaymentRootView);
        }
        // mCardList holds every card built since the last first-page load, not only this page, so
        // only the cards the adapter does not hold yet (those of this page) are appended.
        mListView.getAdapter().addAll(mCardList.subList(mListView.getAdapter().getItemCount(), mCardList.size()));
    }

    private void loadMorePayments() {
        // The page is advanced before the request, so the request asks for the next page. A
        // failure steps it back through failCallMethod.
        mPage++;
        Logger.d(TAG, "mPage: " + mPage);

        // Remembered so a failed load can step the page back
        try {
            // The method is looked up by name with no parameters. If the lookup throws, the error
            // is logged and the field keeps its previous value.
            failCallMethod = PaymentActivity.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }
        syncPayments(false);
    }

    protected void subApplicationPage() {
        // Clamped at 0, so stepping back after a failed page-0 request leaves the page at 0 rather
        // than -1.
        mPage--;
        if (mPage < 0) {
            mPage = 0;
        }
    }

    /**
     * Does nothing while no method has been recorded. Any exception from the reflective call is
     * logged rather than thrown.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void updatePaymentFail(int requestCode, String errorInfo) {
        // Error views appear only when nothing is shown yet. With a network the message is
        // toasted; without one the root is hidden behind the no-internet view. Otherwise the
        // existing list stays.
        if (mPage == DEFAULT_PAGE_NO && mCardList.isEmpty()) {
            if (Utils.isNetworkAvailable(this)) {
                Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
            } else {
                mPaymentRootView.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            }
        }
        // Rolls back the page advanced by loadMorePayments, then stops the refresh indicator.
        callFailLoadMethod();
        mPullListView.onRefreshComplete();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) { // 重新加载数据
            // Reloads the current mPage without resetting it to 0.
            syncPayments(false);
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open hint dialog so it does not outlive the activity, and clears both fields.
        dismissAllDialog();
    }

    private void dismissAllDialog() {
        if (mPrescriptionHintsDailog != null) {
            mPrescriptionHintsDailog.dismiss();
            mPrescriptionHintsDailog = null;
        }

        if (mRefundPrescriptionHintsDailog != null) {
            mRefundPrescriptionHintsDailog.dismiss();
            mRefundPrescriptionHintsDailog = null;
        }
    }

    private void handlePaymentEvent(Payment payment) {

        // Stored before branching because the asynchronous hint callbacks and refund confirm read
        // mPayment, not this parameter.
        mPayment = payment;
        int payaction_status = mPayment.getPayaction_status();
        // Status 0 opens the payment screen. Statuses 21, 31, 51 and 11 request prescription hints
        // for the order. Any other status does nothing.
        if (payaction_status == 0) {
            payment(payment);
        }

        if ((21 == payaction_status)
                || 31 == payaction_status
                || 51 == payaction_status
                || 11 == payaction_status) {
            //获取处方信息
            mPrescriptionHintsPresenter.getPrescriptionHints(mPayment.getOrder_id());
        }

    }

    //Activity级别的支付方式
    private void payment(Payment payment) {
        // Passes with_order_id as true and the ordinal of the PING processor type, plus the
        // payment's source, order id, cost and card id, to PaymentProcessorActivity.
        Intent i = new Intent(mContext, PaymentProcessorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("with_order_id", true);
        bundle.putInt("payment_processor_type", PaymentProcessorManager.PaymentProcessorType.PING.ordinal());

        bundle.putString("deal_src", payment.getDeal_src());
        bundle.putString("order_id", payment.getOrder_id());
        bundle.putString("cost", payment.getCost());
        bundle.putString("card_id", payment.getCard_id());
        i.putExtras(bundle);
        mContext.startActivity(i);
    }

    //将phs中的结果更新至缴费列表
    private void updatePaymentList(PrescriptionHints phs) {
        if (phs == null || mPayment == null) {
            Logger.w("phs is null or mPayment is null");
        } else {
            int payaction_status = phs.getPayaction_status();
            String payment_status_text = phs.getPayment_status_text();
            // Matching uses Payment.equals. The matched entry is changed in place and the adapter
            // is told to redraw.
            if (mPaymentList.contains(mPayment)) {
                int index = mPaymentList.indexOf(mPayment);
                if (index != -1) {
                    mPaymentList.get(index).setPayaction_status(payaction_status);
                    mPaymentList.get(index).setPayment_status_text(payment_status_text);
                }
                mListView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void showRefundPrescriptionHintsDailog(final PrescriptionHints phs) {
        String content = phs.getResult_txt();
        // Cancel only closes the dialog. Confirm closes it and asks for a refund of mPayment's
        // order; the result arrives in refundPrescriptionSuccess or refundPrescriptionFailure.
        mRefundPrescriptionHintsDailog = MyDialogFactory.getDialogFactory().showCommonDialog(this, content, getString(com.evtario.appbase.R.string.common_cancel), getString(com.health.im.R.string.label_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRefundPrescriptionHintsDailog != null) {
                    mRefundPrescriptionHintsDailog.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRefundPrescriptionHintsDailog != null) {
                    mRefundPrescriptionHintsDailog.dismiss();
                }
                mPrescriptionHintsPresenter.refundPrescription(mPayment.getOrder_id());
            }
        });
        mRefundPrescriptionHintsDailog.show();
    }

    private void showPrescriptionHintsDailog(final PrescriptionHints phs) {
        String content = phs.getResult_txt();
        // An empty cancel label and a null cancel listener leave only the confirm button, which
        // copies the status and text from phs into the list before closing.
        mPrescriptionHintsDailog = MyDialogFactory.getDialogFactory().showCommonDialog(this, content, "", getString(com.health.im.R.string.label_ok), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePaymentList(phs);
                if (mPrescriptionHintsDailog != null) {
                    mPrescriptionHintsDailog.dismiss();
                }
            }
        });
        mPrescriptionHintsDailog.show();
    }

    private Card buildPaymentItemHeaderCard(List<String> array) {
        Card card = initPaymentItemHeaderCard();
        setPaymentItemHeader((ListCardProvider) card.getProvider(), array);
        return card;
    }

    /**
     * Each header card gets its own PaymentAdapter inside a ListCardProvider. setPaymentItemHeader
     * later fills it with the payment's detail strings through alertData.
     */
    private Card initPaymentItemHeaderCard() {
        PaymentAdapter paymentAdapter = new PaymentAdapter(this);
        ListCardProvider cardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())

                .setLayout(R.layout.card_pay_deposit_item)
                .setAdapter(paymentAdapter);
        return cardProvider.endConfig().build();
    }

    private void setPaymentItemHeader(@NonNull ListCardProvider listCardProvider, @NonNull List<String> array) {
        PaymentAdapter adapter = (PaymentAdapter) listCardProvider.getAdapter();

        adapter.alertData(array);
    }

    private Card buildPaymentItemVoucherCard(Payment payment) {
        // The voucher panel of this card triggers mPaymentActionWithVoucher, which opens the
        // voucher screen with the payment's action.
        return new Card.Builder(this).setTag("PAYMENT_ITEM_BOTTOM_WITH_VOUCHER_CARD")
                .withProvider(new PaymentActionWithVoucherCardProvider())
                .setLayout(R.layout.activity_payment_item_bottom_with_voucher)
                .addAction(R.id.voucher_panel, mPaymentActionWithVoucher)
                .setPayment(payment)
                .endConfig()
                .build();
    }

    private Card buildPaymentItemBottomCard(Payment payment) {
        // The function view of this card triggers mPaymentAction, which sends the card's payment
        // to handlePaymentEvent.
        return new Card.Builder(this).setTag("PAYMENT_ITEM_BOTTOM_CARD")
                .withProvider(new PaymentActionCardProvider())
                .setLayout(R.layout.activity_payment_item_bottom)
                .addAction(R.id.function, mPaymentAction)
                .setPayment(payment)
                .endConfig()
                .build();
    }
}
