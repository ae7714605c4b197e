/*
 * Sends a prescription-pay request for one prescription, delivery and cost, then hands the
 * payment-channel screen what it needs. orderPay shows progress, and each callback hides it before
 * reporting. A usable reply becomes a Bundle holding the order id and the channel list; any other
 * outcome becomes a setHttpException call.
 */
package com.health.patient.drugorderpay;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.confirmationbill.model.ChannelList;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.ArrayList;

/**
 * Creates the order of a prescription (func medicineDealInfo, operation "prescription_pay"); the
 * reply's data.order_id and data.channel_list lead on to the payment channels.
 */
public class DrugOrderPayPresenterImpl implements DrugOrderPayContact.DrugOrderPayPresenter {
    private final EvtarioHttpRequestUtil mRequest;
    private final DrugOrderPayContact.DrugOrderPayView mView;

    public DrugOrderPayPresenterImpl(Context context, DrugOrderPayContact.DrugOrderPayView view) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mView = view;
    }

    @Override
    public void orderPay(String prescriptionId, String deliveryId, String cost) {
        mView.showProgress();
        mRequest.medicineDealInfo("prescription_pay", prescriptionId, deliveryId, cost, 0, 0,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // A reply without a data object is reported with a null message, unlike
                        // request failures, which pass their own message.
                        if (data == null) {
                            mView.setHttpException(null);
                            return;
                        }
                        // A missing channel_list yields an empty list rather than none, so the
                        // bundle always carries a list.
                        ArrayList<ChannelList> channels = new ArrayList<>();
                        JSONArray array = data.getJSONArray("channel_list");
                        if (array != null) {
                            channels.addAll(array.toJavaList(ChannelList.class));
                        }
                        Bundle bundle = new Bundle();
                        // The bundle carries three entries: the type string, data.order_id, which
                        // is null if the reply lacks that key, and the channel list as an
                        // ArrayList.
                        bundle.putString("type", "PaymentChannelsActivity:medicine_type");
                        bundle.putString("PaymentChannelsActivity:order_id", data.getString("order_id"));
                        bundle.putSerializable("PaymentChannelsActivity:channel_list", channels);
                        mView.navigateToPaymentChannelUI(bundle);
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        mView.hideProgress();
                        // On failure the view gets the request's message after progress is hidden.
                        mView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
