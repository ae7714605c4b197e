/*
 * Sends a request to create a membership-card order and turns the server's reply into an Order
 * that the view displays. generateMembershipCardOrder can show a progress indicator, then passes
 * its seven arguments to an interactor, with this presenter as the listener. The interactor later
 * calls back onSuccess or onFailure. Both callbacks do nothing once the view is finishing.
 * Otherwise they report an order or an error, then hide the progress indicator. A successful reply
 * must be a JSON object whose "data" member maps onto Order.
 */
package com.evtario.patientbase.membership;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.R;
import com.evtario.patientbase.bean.Order;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class GenerateMembershipCardOrderPresenterImpl implements GenerateMembershipCardOrderContact.Presenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private final GenerateMembershipCardOrderContact.View generateMembershipCardOrderView;
    private final GenerateMembershipCardOrderContact.Interactor generateMembershipCardOrderInteractor;

    @Inject
    public GenerateMembershipCardOrderPresenterImpl(GenerateMembershipCardOrderContact.View view, Context context) {
        this.context = context;
        this.generateMembershipCardOrderView = view;
        // Only the view and context are injected; the interactor is built here from the same
        // context, and the presenter keeps it.
        generateMembershipCardOrderInteractor = new GenerateMembershipCardOrderInteractorImpl(context);
    }

    @Override
    public void generateMembershipCardOrder(boolean showProgressView,String doctorGuid,String cost,String cardId,String cardNumber,String vipCardType, String orderId) {
        // The callbacks call hideProgress whether or not progress was shown here.
        if (showProgressView)
            generateMembershipCardOrderView.showProgress();
        generateMembershipCardOrderInteractor.generateMembershipCardOrder(doctorGuid,cost,cardId,cardNumber, vipCardType,orderId, this);
    }

    @Override
    public void onSuccess(String result) {
        // Once the view is closing, the reply is dropped without touching the UI, so the progress
        // indicator is left as it was.
        if (generateMembershipCardOrderView.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
            return;
        }
        // The order or error prompt is delivered before progress is hidden.
        refreshUI(result);
        generateMembershipCardOrderView.hideProgress();
    }

    @Override
    public void onFailure(String errorMsg) {
        if (generateMembershipCardOrderView.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
            return;
        }
        generateMembershipCardOrderView.showErrorResponsePrompt(errorMsg);
        generateMembershipCardOrderView.hideProgress();
    }

    private void refreshUI(String result) {
        Order order = getModel(result);
        // A null order covers every parse failure in getModel: unparsable JSON, a missing "data"
        // member, or data that does not map to Order.
        if (order == null) {
            Logger.e(TAG, "Invalid data.result=" + result);
            generateMembershipCardOrderView.showErrorResponsePrompt(context.getString(R.string.invalid_data));
            return;
        }

        generateMembershipCardOrderView.onGenerateMembershipCardOrderSuccess(order);
    }

    private Order getModel(String result) {
        Order order = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");

            // When the reply has no "data" member, dataJsonObject is null and this call throws;
            // the generic catch below handles that, and order stays null.
            order = JSonUtils.parseObjectWithoutException(dataJsonObject.toJSONString(), Order.class);
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception ex) {//防止其他异常
            Logger.e(TAG, "Exception:" + ex.getMessage());
        }
        return order;
    }
}
