/*
 * Shows the user's video-diagnosis appointment orders as a paged list, with a spacing decoration
 * between rows. initData builds the Dagger component, injects the two presenters and attaches this
 * activity as their view. The paging hooks pass straight to the list presenter, which answers
 * through setNewData, addData, refreshTitle and showEmptyDataView. Row buttons open the dialer,
 * start payment, or ask the register-number presenter whether the doctor can be booked again; that
 * answer comes back in handleCheckVDRegisterNumberResult. A refresh event reloads the list, and
 * the launch flag decides where back navigation goes.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.patient.main.MainActivity;
import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.Order;
import com.seldafen.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

public class VDAppointmentListActivity extends AbsPatientPagingLoadBaseActivity<VDAppointmentListModel.Entity>
        implements VDAppointmentListContract.View, CheckVDRegisterNumberContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Intent extra key written by start(Context, boolean) and read back in parseIntent.
     */
    private static final String INTENT_PARAMS_BACK_TO_HOME_PAGE = "back_to_home_page";

    @Inject
    VDAppointmentListPresenter appointmentListPresenter;
    @Inject
    CheckVDRegisterNumberPresenter checkVDRegisterNumberPresenter;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView pageEmptyOrErrorView;
    /**
     * Defaults to false, so a launch without the extra keeps normal back behaviour.
     */
    private boolean isBackToHomePage = false;
    private VDAppointmentListAdapter appointmentListAdapter;

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_video_diagnosis_appointment_list;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.summary_my_appointment_title;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter sends both whole-row clicks and child-view clicks back to this activity.
        appointmentListAdapter = new VDAppointmentListAdapter(this);
        appointmentListAdapter.setOnItemClickListener(this);
        appointmentListAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(appointmentListAdapter);
        // Adds a gap of dimen_dp_6 above every row except the first; see SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_6)));
    }

    @Override
    protected void initData() {
        parseIntent();
        // Injection must run before the attach calls below, because both presenter fields stay
        // null until inject fills them.
        DaggerVDAppointmentListComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        appointmentListPresenter.attachViewToPresenter(this);
        checkVDRegisterNumberPresenter.attachViewToPresenter(this);
    }

    private void parseIntent() {
        isBackToHomePage = getIntent().getBooleanExtra(INTENT_PARAMS_BACK_TO_HOME_PAGE, false);
    }

    @Override
    protected View getContentView() {
        return pullToRefreshRecyclerView;
    }

    @Override
    public void detachViewFromPresenter() {
        appointmentListPresenter.detachViewFromPresenter();
        checkVDRegisterNumberPresenter.detachViewFromPresenter();
    }

    @Override
    protected void loadFirstPage(boolean isShowHud) {
        appointmentListPresenter.loadFirstPage(isShowHud);
    }

    @Override
    protected void loadNextPage(boolean isShowHud) {
        appointmentListPresenter.loadNextPage(isShowHud);
    }

    @Override
    protected void reload(boolean isShowHud) {
        appointmentListPresenter.reload(isShowHud);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked view's id picks the action for that row's entity; any other id is ignored.
        VDAppointmentListModel.Entity itemData = appointmentListAdapter.getItem(position);
        switch (view.getId()) {
            case com.galberex.center.R.id.contact_customer_service:
                onContactCustomServiceClick(itemData);
                break;
            case com.galberex.center.R.id.make_appointment_again_tv:
                onMakeAppointmentAgainClick(itemData);
                break;
            case com.galberex.center.R.id.pay_tv:
                onPaymentClick(itemData);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row with an empty order id is only logged and opens no detail page.
        String orderId = appointmentListAdapter.getItem(position).getOrderId();
        if (TextUtils.isEmpty(orderId)) {
            Logger.e(TAG, "orderId is empty!");
        } else {
            // 进入预约单详情页
            VDAppointmentDetailActivity.start(this, orderId);
        }
    }

    @Override
    public void refreshTitle(String title) {
        // An empty server title falls back to the default "my appointment" string resource.
        decodeSystemTitle(TextUtils.isEmpty(title) ? getString(com.galberex.center.R.string.summary_my_appointment_title) : title, backClickListener);
    }

    @Override
    public void showEmptyDataView(String emptyReasonTips, String imageUrl) {
        PageNullOrErrorView.showResponseEmptyDataView(pageEmptyOrErrorView, emptyReasonTips, imageUrl);
        // Hides the list so that only the empty or error view shows.
        hideContentView();
    }

    @Override
    public void addData(List<VDAppointmentListModel.Entity> list) {
        // Skipped while the adapter does not exist yet, which is before initView has run.
        if (appointmentListAdapter != null) {
            appointmentListAdapter.addData(list);
        }
    }

    @Override
    public void setNewData(List<VDAppointmentListModel.Entity> list) {
        if (appointmentListAdapter != null) {
            appointmentListAdapter.setNewData(list);
        }
    }

    private void onContactCustomServiceClick(VDAppointmentListModel.Entity itemData) {
        // An empty hotline is only logged. Otherwise ACTION_DIAL opens the dialer with the number
        // filled in as a "tel:" URI, so the user still has to place the call.
        String telephone = itemData.getServiceTele();
        if (TextUtils.isEmpty(telephone)) {
            // 消费者热线为空，不响应。
            Logger.e(TAG, "Consumer hotline is empty!");
        } else {
            // 进入拨号界面，并自动填充手机号码
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }

    private void onMakeAppointmentAgainClick(VDAppointmentListModel.Entity itemData) {
        // 重新跟他做预约
        String doctorId = itemData.getDoctorGuid();
        // Booking again does not open a page here. It asks the presenter whether a register number
        // is available, and the result comes back with the same doctor id in
        // handleCheckVDRegisterNumberResult.
        checkVDRegisterNumberPresenter.checkVDRegisterNumber(true, doctorId);
    }

    private void onPaymentClick(VDAppointmentListModel.Entity itemData) {
        // Without payment info the click is only logged. With it, the application object opens its
        // payment flow.
        Order order = itemData.getPaymentInfo();
        if (order == null) {
            Logger.e(TAG, "Order information is null!");
        } else {
            ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(order);
        }
    }

    @Override
    public void handleCheckVDRegisterNumberResult(CheckVDRegisterNumberResultModel resultModel, String doctorId) {
        // A null result is only logged. If a register number exists, the booking page opens for
        // this doctor with an empty third argument; otherwise the server's tips text is shown as a
        // toast.
        if (resultModel == null) {
            Logger.e(TAG, "CheckVDRegisterNumberResultModel is null!");
        } else {
            if (resultModel.isHaveRegisterNumber()) {
                // 开始预约下单某医生
                VDAppointmentActivity.start(this, doctorId, "");
            } else {
                ToastUtil.getInstance(this).makeText(resultModel.getTips());
            }
        }
    }

    public static void start(Context context) {
        // Keeps normal back behaviour, the same as passing false.
        start(context, false);
    }

    public static void start(Context context, boolean isBackToHomePage) {
        Intent intent = new Intent(context, VDAppointmentListActivity.class);
        intent.putExtra(INTENT_PARAMS_BACK_TO_HOME_PAGE, isBackToHomePage);
        context.startActivity(intent);
    }

    @Override
    protected void backEvent() {
        // The title-bar back button goes through onBackPressed, so the back-to-home flag covers
        // both ways of going back.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When launched with the flag, back opens the main page instead of taking the default back
        // action.
        if (isBackToHomePage) {
            MainActivity.start(this, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // A RefreshVDAppointmentListEvent reloads the data through syncData(false); every other
        // event goes to the base class.
        if (event instanceof RefreshVDAppointmentListEvent) {
            syncData(false);
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Puts space only above rows whose layout position is not 0. With space = 18 px, row 0 sits
     * flush at the top and each later row has an 18 px gap above it.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
