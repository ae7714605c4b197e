/*
 * Shows the patient's orders in a pull-to-refresh list, loading them 20 at a time through the
 * presenter and switching between the list, a server-supplied empty page and the error or
 * no-network view. Once the layout is set, onContentChanged builds the title, the list card and
 * both presenters. Then onResume or a pull-down sets page_index to 1 and calls syncData, while a
 * pull-up increments page_index and records a rollback method. The presenter answers through
 * refreshMyOrderSuccess, which replaces or extends mInfoList, or through refreshMyOrderFailure,
 * which invokes that rollback. Item clicks and event-bus events send each order either to the
 * video-diagnosis screens or to the detail, chat or dialer screens.
 */
package com.health.patient.myorder.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.myorder.event.AppointmentEvent;
import com.health.patient.myorder.model.InfoListModel;
import com.health.patient.myorder.model.MyOrderModel;
import com.health.patient.myorder.model.NullPageInfoModel;
import com.health.patient.myorder.presenter.MyOrderPresenter;
import com.health.patient.myorder.presenter.MyOrderPresenterImpl;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.appointment.order.CheckVDRegisterNumberContract;
import com.health.patient.videodiagnosis.appointment.order.CheckVDRegisterNumberPresenter;
import com.health.patient.videodiagnosis.appointment.order.CheckVDRegisterNumberResultModel;
import com.health.patient.videodiagnosis.appointment.order.RefreshVDAppointmentListEvent;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentDetailActivity;
import com.seldavio.http.VideoDiagnosisApi;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.garbenor.im.ui.simpleimpl.SingleChatActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends PatientBaseActivity implements MyOrderView, CheckVDRegisterNumberContract.View,
        AdapterView.OnItemClickListener{
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    private MaterialListView mListView;

    /**
     * Holds the one card that hosts the order adapter; it is filled once in initView.
     */
    private final List<Card> mCardList = new ArrayList<>();
    private MyOrderPresenter mPresenter;
    private MyOrderAdapter mMyOrderAdapter;
    /**
     * Orders from every page loaded so far. Only a page-1 response clears it, and the whole list
     * is handed to the adapter after each successful load.
     */
    private final List<InfoListModel> mInfoList = new ArrayList<>();
    private CheckVDRegisterNumberPresenter checkVDRegisterNumberPresenter;

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    @BindView(R.id.null_page)
    View mNullPage;
    @BindView(com.seldafen.R.id.title)
    TextView mNullPageTitle;
    @BindView(com.seldafen.R.id.icon)
    ImageView mNullPageIcon;
    @BindView(com.galberex.center.R.id.content)
    TextView mNullPageContent;

    /**
     * The 1-based page to request next. page_size is also the size below which a response counts
     * as the last page.
     */
    private int page_index = 1;
    private final int page_size = 20;

    // Invoked when a load fails, to roll back the page index after a load-more
    protected Method failCallMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initView();
        initData();
    }

    boolean mContentCreated = false;
    @Override
    protected void onResume() {
        super.onResume();
        // Shows the progress dialog only on the first resume; later resumes reload quietly from
        // the first page.
        page_index = 1;
        syncData(!mContentCreated);
        mContentCreated = true;
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        if (null != mPullToRefreshMaterialListView) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void refreshMyOrderSuccess(String result) {
        try {
            JSONObject obj = JSONObject.parseObject(result);
            JSONObject datas = obj.getJSONObject("data");
            MyOrderModel newmodel = JSonUtils.parseObjectWithoutException(datas.toJSONString(), MyOrderModel.class);

            if(newmodel != null && newmodel.getInfoList() != null){
                List<InfoListModel> list = newmodel.getInfoList();
                // Page 1 is a fresh load, so its items replace the old ones instead of being
                // appended.
                if (page_index == 1) {
                    mInfoList.clear();
                }
                mInfoList.addAll(newmodel.getInfoList());
                mMyOrderAdapter.alertData(mInfoList);

                if (list.size() < page_size) {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            // Checks the accumulated list, not the latest page, so an empty later page leaves the
            // list visible.
            if(mInfoList.isEmpty()){
                showEmptyView(newmodel.getNullPageInfo());
            }else {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
                mNullPage.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    /**
     * Hides the list and the error view and shows the empty page. Title and content keep their
     * layout text when the server sends empty strings, but the icon is set whenever a model is
     * given.
     */
    private void showEmptyView(NullPageInfoModel nullPageInfoModel) {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);

        mNullPage.setVisibility(View.VISIBLE);

        if(nullPageInfoModel != null){
            if(!TextUtils.isEmpty(nullPageInfoModel.getTitle())){
                mNullPageTitle.setText(nullPageInfoModel.getTitle());
            }

            ImageUtils.setHospitalImage(nullPageInfoModel.getUrl(), mNullPageIcon);

            if(!TextUtils.isEmpty(nullPageInfoModel.getContent())){
                mNullPageContent.setText(nullPageInfoModel.getContent());
            }
        }
    }

    @Override
    public void refreshMyOrderFailure(String errorDescription) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        if (page_index == 1 && mListView.getAdapter().getItemCount() == 0) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);

            mNullPage.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(errorDescription);
        }

        callFailLoadMethod();
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.my_order_title, backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        // Pull-down reloads page 1 with no progress dialog; pull-up goes to loadMoreData.
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                page_index = 1;
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                loadMoreData();
            }
        });

        mMyOrderAdapter = new MyOrderAdapter(this);
        // One card wraps the whole adapter, and this activity is its item-click listener, so taps
        // on rows reach onItemClick.
        Card card = new Card.Builder(this)
                .setTag("MY_ORDER_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.tg_home_list_card_hide_title_layout)
                .setAdapter(mMyOrderAdapter)
                .setOnItemClickListener(this)
                .endConfig()
                .build();

        mCardList.add(card);
        mListView.getAdapter().addAll(mCardList);
    }

    private void initData() {
        mPresenter = new MyOrderPresenterImpl(this, this);
        // Attaching the view lets the check result come back through
        // handleCheckVDRegisterNumberResult or showErrorResponsePrompt; it is detached in
        // onDestroy.
        checkVDRegisterNumberPresenter = new CheckVDRegisterNumberPresenter(this, new VideoDiagnosisApi(this));
        checkVDRegisterNumberPresenter.attachViewToPresenter(this);
    }

    private void syncData(boolean bShowProgress) {
        // Offline, no request is made and the no-internet view replaces the list and the empty
        // page.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            mNullPage.setVisibility(View.GONE);
            mPresenter.getMyOrderList(bShowProgress, page_index, page_size);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);

            mNullPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only MyOrderItemView rows carry a model. Video-diagnosis orders open their detail by
        // order id; other orders pass the id of mInfoList at the clicked position as ORDER_ID.
        if(view instanceof MyOrderItemView){
            InfoListModel infoListModel = ((MyOrderItemView) view).getInfoListModel();
            if(infoListModel.isVideoDiagnosis()) {
                VDAppointmentDetailActivity.start(MyOrderActivity.this, infoListModel.getOrderId());
            }else {
                Intent intent = new Intent();
                intent.setClass(this, MyOrderItemDetailActivity.class);
                if (!mInfoList.isEmpty()) {
                    Bundle bd = new Bundle();
                    bd.putString("ORDER_ID", mInfoList.get(position).getOrderId());
                    intent.putExtras(bd);
                }
                startActivity(intent);
            }
        }
    }

    private void loadMoreData() {
        // For example, moving from page 1 to page 2: if that request fails, subApplicationPage
        // brings the index back to 1.
        page_index++;
        Logger.i("mPage:" + page_index);

        try{
            // Looks up the rollback by name with reflection. If the lookup fails, the error is
            // only logged and the previous value of failCallMethod is kept.
            failCallMethod = MyOrderActivity.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
        }catch (Exception e){
            Logger.e(e);
        }

        syncData(false);
    }

    /**
     * Undoes the increment made by loadMoreData, never going below page 1.
     */
    protected void subApplicationPage() {
        page_index--;
        if (page_index < 1) {
            page_index = 1;
        }
    }

    /**
     * Errors from the reflective call are logged and not rethrown, so the failure path always
     * completes.
     */
    protected void callFailLoadMethod(){
        try{
            if(failCallMethod != null){
                failCallMethod.invoke(this, (Object[])null);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    @java.lang.Override
    public void onEventMainThread(Object object) {
        if (object instanceof AppointmentEvent) {
            handleAppointmentEvent((AppointmentEvent)object);
        }else if(object instanceof PageStatusReloadEvent){
            syncData(true);
        } else if(object instanceof RefreshVDAppointmentListEvent){
            syncData(false);
        } else{
            super.onEventMainThread(object);
        }
    }

    private void handleAppointmentEvent(AppointmentEvent event) {
        // Types 1 to 4 go to the four handlers below, in that order. Other types, and events
        // without a model, are ignored.
        int type = event.getEventType();
        InfoListModel model = event.getmInfoListModel();
        if (model == null) {
            Logger.e(TAG, "model is null!");
            return;
        }

        switch (type) {
            case 1://支付
                gotoPay(model);
                break;
            case 2://再次预约
                makeAppointmentAgain(model);
                break;
            case 3://联系医生
                contactDoctor(model);
                break;
            case 4://联系客服
                contactCustomService(model.getServiceTele());
                break;
            default:
                break;
        }
    }

    private void gotoPay(InfoListModel model) {
        // Routes the same way as a row tap, but the order id comes from the event's model and is
        // only added while mInfoList has items.
        if(model.isVideoDiagnosis()){
            VDAppointmentDetailActivity.start(MyOrderActivity.this, model.getOrderId());
        }else {
            Intent intent = new Intent();
            intent.setClass(this, MyOrderItemDetailActivity.class);
            if (!mInfoList.isEmpty()) {
                intent.putExtra("ORDER_ID", model.getOrderId());
            }
            startActivity(intent);
        }
    }

    private void makeAppointmentAgain(InfoListModel model) {
        // For a video-diagnosis order, first checks whether the doctor still has register numbers;
        // the answer arrives in handleCheckVDRegisterNumberResult along with the doctor guid.
        if(model.isVideoDiagnosis()){
            checkVDRegisterNumberPresenter.checkVDRegisterNumber(true, model.getDoctorGuid());
        }else {
            // Passes an empty string as the third argument and the order type as a string.
            IntentUtils.gotoConfirmationBillActivity(this, model.getDoctorGuid(), "", String.valueOf(model.getType()));
        }
    }

    private void contactDoctor(InfoListModel model) {
        // Passes getDoctorXBKPName as the first argument and the doctor's display name as the
        // second.
        SingleChatActivity.launch(this, model.getDoctorXBKPName(), model.getDoctorName());
    }

    private void contactCustomService(String mTele) {
        // With no number there is nothing to dial, so only a log line is written.
        if(TextUtils.isEmpty(mTele)) {
            Logger.e(TAG, "Consumer hotline is empty!");
            return;
        }

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // FLAG_ACTIVITY_NEW_TASK starts it in a new task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTele));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void handleCheckVDRegisterNumberResult(CheckVDRegisterNumberResultModel model, String mDoctorGuid) {
        if (model == null) {
            Logger.e(TAG, "CheckVDRegisterNumberResultModel is null!");
            return;
        }

        if (model.isHaveRegisterNumber()) {
            VDAppointmentActivity.start(this, mDoctorGuid, "");
        } else {
            ToastUtil.getInstance(this).makeText(model.getTips());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view attached in initData, so later results no longer reach this activity.
        checkVDRegisterNumberPresenter.detachViewFromPresenter();
    }
}
