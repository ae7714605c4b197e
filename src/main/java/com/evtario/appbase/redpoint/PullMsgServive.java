/*
 * Background worker that, for each non-null intent, fetches the current user's red point counts
 * when a network is available and broadcasts which of them changed. The success callback parses
 * the response's data object into a RedPointInfo. It compares four counts with the values stored
 * under their keys and the drug order count with its own stored value, and gathers the differing
 * ones into a single map. That map goes out in a DoctorRedPointEvent and a RefreshRedPointEvent.
 * Only afterwards are the counts written back, so the next run compares against this run's
 * numbers.
 */
package com.evtario.appbase.redpoint;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.DoctorRedPointEvent;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.messagecenter.bean.RedPointInfo;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class PullMsgServive extends IntentService {

    private final static String TAG = PullMsgServive.class.getSimpleName();

    public PullMsgServive() {
        // IntentService uses this name for its worker thread, and it handles intents one at a time
        // on that thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // 获取最新消息红点数量
            getRedPointInfo(PullMsgServive.this);
        }

    }

    /**
     * 获取最新消息红点数量
     *
     * @param context
     */
    private void getRedPointInfo(final Context context) {
        // Without a network no request is made, so no event is posted and the stored counts stay
        // as they were.
        if (Utils.isNetworkAvailable(context)) {
            EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(context);
            request.getRedPointInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {

                @Override
                public void onSuccess(String obj) {
                    JSONObject jsonObject = JSONObject.parseObject(obj);
                    JSONObject data = jsonObject.getJSONObject("data");

                    RedPointInfo info = JSonUtils.parseObjectWithoutException(data.toJSONString(), RedPointInfo.class);
                    // A null parse result ends the callback with nothing posted or saved.
                    if (info != null) {
                        int medicalExam = info.getMedicalExam();// 检查报告
                        int medicalLab = info.getMedicalLab();// 检验报告
                        int outPayment = info.getOutPayment();// 未缴费
                        int question = info.getQuestion();// 图文问诊
                        int consultation = info.getConsultation();// 电话问诊
                        int videoConsult = info.getVideoConsult();// 视频问诊
                        int commentCount = info.getCommentCount();//收到的评论数量
                        int drugOrder  = info.getDrugOrder();//配送订单
                        Logger.d(TAG, "客户端拉取新消息数量: "
                                + "检查报告: " + medicalExam + ", 检验报告: " + medicalLab + ", 未缴费: " + outPayment
                                + ", 图文问诊: " + question + ", 电话问诊: " + consultation + ", 视频问诊: " + videoConsult + ", 收到的评论数量: " + commentCount);
                        // 收集数目发生变化的红点
                        Map<String, Integer> redpointMap = new HashMap<String, Integer>();
                        if (AppSharedPreferencesHelper.getRedPointCount("getQuestionList") != question) {
                            redpointMap.put("getQuestionList", question);
                        }
                        if (AppSharedPreferencesHelper.getRedPointCount("doctorGetConsultationList5") != consultation) {
                            redpointMap.put("doctorGetConsultationList5", consultation);
                        }
                        if (AppSharedPreferencesHelper.getRedPointCount("doctorGetConsultationList4") != videoConsult) {
                            redpointMap.put("doctorGetConsultationList4", videoConsult);
                        }
                        if (AppSharedPreferencesHelper.getRedPointCount("showComment") != commentCount) {
                            redpointMap.put("showComment", commentCount);
                        }
                        // The drug order count is written at once here rather than in
                        // saveRedPointInfo, and its map key comes from the helper instead of a
                        // literal.
                        if (AppSharedPreferencesHelper.getRedPointItemDrugOrderValue(0) != drugOrder) {
                            AppSharedPreferencesHelper.setRedPointItemDrugOrderValue(drugOrder);
                            redpointMap.put(AppSharedPreferencesHelper.getRedPointItemDrugOrderKey(), drugOrder);
                        }
                        //通知医生端红点变化
                        EventBusUtils.postEventBus(new DoctorRedPointEvent(redpointMap));
                        // Must follow the comparisons: saving first would make every stored count
                        // equal the server value and leave the map empty.
                        saveRedPointInfo(medicalExam, medicalLab, outPayment, question, consultation, videoConsult, commentCount);
                        Logger.d(TAG, "保存拉取新消息数量");

                        //发送拉取新消息刷新UI
                        RefreshRedPointEvent refreshRedPointEvent = new RefreshRedPointEvent();
                        // Same map instance as the doctor event, so both receivers see identical
                        // contents.
                        refreshRedPointEvent.setRedPointData(redpointMap);
                        EventBusUtils.postEventBus(refreshRedPointEvent);
                        Logger.d(TAG, "拉取新消息刷新UI");
                    }
                }

                @Override
                public boolean onFailure(int statusCode, String obj) {
                    // On failure the response text is shown as a toast; nothing is saved or
                    // posted.
                    ToastUtil.getInstance(PullMsgServive.this).makeText(obj);
                    return true;
                }
            });
        }
    }

    /**
     * 保存拉取到的消息数量
     */
    private void saveRedPointInfo(int medicalExam, int medicalLab, int outPayment, int question, int consultation, int videoConsult, int showComment) {
        // Seven keys are written; the three report and payment keys are never compared above, so
        // they are stored without producing a change entry.
        AppSharedPreferencesHelper.setRedPointCount("jianchabaogao", medicalExam);
        AppSharedPreferencesHelper.setRedPointCount("jianyanbaogao", medicalLab);
        AppSharedPreferencesHelper.setRedPointCount("zaixianjiaofei", outPayment);
        AppSharedPreferencesHelper.setRedPointCount("getQuestionList", question);
        AppSharedPreferencesHelper.setRedPointCount("doctorGetConsultationList5", consultation);
        AppSharedPreferencesHelper.setRedPointCount("doctorGetConsultationList4", videoConsult);
        AppSharedPreferencesHelper.setRedPointCount("showComment", showComment);
    }

}
