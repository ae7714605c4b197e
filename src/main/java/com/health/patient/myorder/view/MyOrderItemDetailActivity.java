/*
 * Shows the details of one order and lets the user pay for it when the order is still unpaid. The
 * order id comes from the ORDER_ID intent extra and is passed to the presenter. The parsed reply
 * is stored in mDetail, which refreshUi turns into two key/value lists, the disease text, a
 * picture strip and a pay button. Paying opens the payment channel chooser. A voucher, whether it
 * arrives from the network callback or from request code 1, goes through backFromOrderChange. That
 * method either finishes a free order, shows the retry prompt, or starts the Ping++
 * PaymentActivity with request code 2, whose pay_result decides where the user goes next.
 */
package com.health.patient.myorder.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.view.ExpandableHeightListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.myorder.model.MyOrderModelDetail;
import com.health.patient.myorder.presenter.MyOrderPresenterImpl;
import com.health.patient.paymentchannels.model.Charge;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsView;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.AddPictureLinearLayout;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;

public class MyOrderItemDetailActivity extends PatientBaseActivity implements AddPictureLinearLayout.PicturePickHelper, MyOrderView, PaymentChannelsView {

	private static final String TAG = "MyOrderItemDetailActivity";
	/**
	 * Stays null until a detail reply is parsed, and callers that read it check for null first;
	 * the picture helper methods then report zero items.
	 */
	MyOrderModelDetail mDetail;
	/**
	 * Stays null when the intent has no extras, yet it is still sent to the presenter and later to
	 * the payment chooser.
	 */
	private String mOrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_detail);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		initTitle();
		MyOrderPresenterImpl mPresenter = new MyOrderPresenterImpl(this, this);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null) {
			Logger.e(TAG, "bundle is null");
		} else {
			mOrderId = bundle.getString("ORDER_ID");
		}
		mPresenter.getOrderDetail(true, mOrderId);
	}

	private void initTitle() {
		decodeSystemTitle(com.galberex.center.R.string.my_order_item_title, backClickListener);
	}

	@Override
	public void openPickActivity() {
	}

	@Override
	public int getItemCount() {
		// Counts pictures only when the detail, its show info and its picture list are all
		// present, and falls back to 0 otherwise.
		return mDetail != null && mDetail.getShowInfo() != null
				&& mDetail.getShowInfo().getPictures() != null ? mDetail
				.getShowInfo().getPictures().size() : 0;
	}

	@Override
	public void initImage(final ImageView imageView, int position) {
		// Only mDetail is checked here, and the picture list is indexed directly, so position must
		// stay below getItemCount.
		if (mDetail != null) {
			final String url = mDetail.getShowInfo().getPictures()
					.get(position).getUrl();
			final int limitWidth = 100;
			// Loads a 100 by 100 thumbnail centred inside; if Picasso fails, the same URL is
			// converted and handed to ImageUtils at the same width.
			Picasso.with(this).load(url).resize(limitWidth, limitWidth)
					.centerInside().into(imageView, new Callback() {

						@Override
						public void onSuccess() {
						}

						@Override
						public void onError() {
							ImageUtils.showImageWithSize(
									ImageUtils.pareImageLoaderFileUrl(url),
									limitWidth, imageView);
						}
					});
		}
	}

	@Override
	public void deleteItemAt(int position) {
	}

	@Override
	public void previewAt(int position) {

		// Collects every picture URL in order so that preview_index, the tapped position, points
		// at the same image inside all_source.
		if (mDetail != null) {
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < mDetail.getShowInfo().getPictures().size(); i++) {
				list.add(mDetail.getShowInfo().getPictures().get(i).getUrl());
			}

			Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			int maxSelectCount = 9;
			intent.putExtra("max_select_count", maxSelectCount);
			intent.putExtra("all_source", list);
			intent.putExtra("preview_index", position);
			intent.putExtra("show_url_img", true);

			// Limiting the implicit intent to this app's own package means only its own activity
			// can take ACTION_SEND_MULTIPLE; if none exists, the exception is only logged.
			intent.setPackage(getPackageName());

			try {
				// Request code 20001 has no case in onActivityResult, so an OK result falls
				// through to the superclass.
				startActivityForResult(intent, 20001);
			} catch (ActivityNotFoundException e) {
				Logger.e(getClass().getSimpleName(),
						"startPreviewActivityForResult, failed with exception: "
								+ e.getMessage());
			}

		}
	}

	@Override
	public int getMaxCount() {
		// The limit equals the number of pictures shown, so the strip is held at exactly the
		// pictures the order already has.
		return mDetail != null && mDetail.getShowInfo() != null
				&& mDetail.getShowInfo().getPictures() != null ? mDetail
				.getShowInfo().getPictures().size() : 0;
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
	public void refreshPaymentChannelsSuccess(String result) {
		Logger.d(TAG, "result: " + result);
		PaymentVoucherModel mModel;
		JSONObject head = JSONObject.parseObject(result);
		JSONObject data = head.getJSONObject("data");
		if (data != null) {
			mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(),
					PaymentVoucherModel.class);
			if (mModel == null) {
				Logger.e(TAG,
						"refreshMyInfo, invalid doctor model, result = "
								+ result);
			} else {
				backFromOrderChange(mModel);
			}
		}
	}

	@Override
	public void refreshPaymentChannelsFailure(String error) {
		ToastUtil.getInstance(this).makeText(error);
	}

	@Override
	public void refreshMyOrderSuccess(String result) {
		try {
			JSONObject head = JSONObject.parseObject(result);
			JSONObject data = head.getJSONObject("data");
			this.mDetail = JSonUtils.parseObjectWithoutException(
					data.toJSONString(), MyOrderModelDetail.class);
			refreshUi();
		} catch (Exception e) {
			Logger.e(getClass().getSimpleName(),
					"exception:" + e.getMessage());
		}

	}

	@Override
	public void refreshMyOrderFailure(String error) {
	}

	private Dialog mPaymengPromptDialog;

	/**
	 * The dialog is built once and reused. Its first listener dismisses, returns to the order list
	 * and closes this screen, while the second listener only dismisses.
	 */
	public void showPaymengPrompt() {
		if (mPaymengPromptDialog == null) {
			mPaymengPromptDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(this, getString(R.string.prompt),
							getString(com.galberex.center.R.string.dailog_payment_msg),
							getString(com.evtario.appbase.R.string.common_cancel),
							getString(com.galberex.center.R.string.dailog_btn_retry),
							new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									mPaymengPromptDialog.dismiss();
									// 支付退出 返回订单列表
									IntentUtils.gotoMyOrderActivity(MyOrderItemDetailActivity.this);
									MyOrderItemDetailActivity.this.finish();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									mPaymengPromptDialog.dismiss();
								}
							}, 0, R.color.primary);
		}
		mPaymengPromptDialog.show();
	}

	private Dialog mChargeInvalidDialog;

	/**
	 * 不应该发生的问题！
	 */
	private void showChargeInvalidDialog() {

		// Builds the dialog on the first call and shows the cached instance on later calls; its
		// one button only dismisses.
		if (mChargeInvalidDialog == null) {

			String title = getString(com.seldafen.R.string.common_dialog_title);
			String message = getString(com.galberex.center.R.string.dailog_chager_invalid_msg);
			String btnStr = getString(com.galberex.center.R.string.dailog_chager_invalid_btn);

			mChargeInvalidDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(this, title, message, btnStr, "",
							new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									mChargeInvalidDialog.dismiss();
								}
							}, null);
		} else {
			mChargeInvalidDialog.show();
		}
	}

	private Dialog mwWXInvalidDialog = null;

	/**
	 * Reached when Ping++ reports "invalid". Its button dismisses, returns to the order list and
	 * finishes, like the payment prompt's first listener.
	 */
	private void showWXInvalidDialog() {

		if (mwWXInvalidDialog == null) {

			String title = getString(com.seldafen.R.string.common_dialog_title);
			String message = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
			String btnStr = getString(com.garbenor.library.R.string.dialog_i_know);

			mwWXInvalidDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(this, title, message, btnStr, "",
							new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									mwWXInvalidDialog.dismiss();
									IntentUtils.gotoMyOrderActivity(MyOrderItemDetailActivity.this);
									MyOrderItemDetailActivity.this.finish();
								}
							}, null);
		} else {
			mwWXInvalidDialog.show();
		}
	}

	/**
	 * Picks the outcome from the voucher. A null voucher shows the prompt. For a free order,
	 * isFreePayResult true goes to the order list and false shows the prompt. An empty charge
	 * shows the prompt, and any other charge is sent to Ping++. For example, a free voucher whose
	 * result flag is false ends in showPaymengPrompt.
	 */
	private void backFromOrderChange(PaymentVoucherModel mModel) {
		if (mModel == null) {
			showPaymengPrompt();
			Logger.e("Failed to obtain paymentByOrderId document");

		} else if (mModel.isFreePay()) {
			if (mModel.isFreePayResult()) {
				IntentUtils.gotoMyOrderActivity(MyOrderItemDetailActivity.this);
				MyOrderItemDetailActivity.this.finish();
			} else {
				showPaymengPrompt();
			}
		} else if (TextUtils.isEmpty(mModel.getCharge())) {
			showPaymengPrompt();
			Logger.e("Failed to obtain paymentByOrderId document");
		} else {
			Logger.d(TAG, "Call PING paymentByOrderId interface");
			// The charge is parsed only to log its order_no; a charge string that is not JSON
			// makes parseObject throw, and nothing here catches it.
			JSONObject root = JSONObject.parseObject(mModel.getCharge());
			Charge charge = JSonUtils.parseObjectWithoutException(
					root.toJSONString(), Charge.class);
			String orderId = charge != null ? charge.getOrder_no() : null;
			Logger.d(TAG, "charge: " + mModel.getCharge() + ", order_id: "
					+ orderId);

			if (TextUtils.isEmpty(mModel.getCharge())) {
				showChargeInvalidDialog();
			} else {
				Intent intent = new Intent(this, PaymentActivity.class);
				intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", mModel.getCharge());
				// The raw charge string, not the parsed Charge, is what PaymentActivity receives,
				// and its answer returns under request code 2.
				startActivityForResult(intent, 2);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** 支付页面返回处理 */
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
				case 2:
					// With RESULT_OK, data and its extras are read without a null check.
					String result = data.getExtras().getString("pay_result");
					String errorMsg = data.getExtras().getString("error_msg");
					String extraMsg = data.getExtras().getString("extra_msg");
					Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);

					// "success" ends on the order list, "invalid" shows the WeChat dialog, and any
					// other value, such as "fail" or "cancel", shows the retry prompt.
					if (TextUtils.equals("success", result)) {
						IntentUtils.gotoMyOrderActivity(MyOrderItemDetailActivity.this);
						MyOrderItemDetailActivity.this.finish();
					} else if (TextUtils.equals("invalid", result)) {//未安装微信特殊处理
						showWXInvalidDialog();
					} else {
						showPaymengPrompt();
					}
					break;
				case 1:
					// Expects a serialized PaymentVoucherModel under "charge" and runs it through
					// the same decision as a voucher from the network callback.
					PaymentVoucherModel mModel = (PaymentVoucherModel) data
							.getExtras().getSerializable("charge");
					backFromOrderChange(mModel);
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}


		} else {
			Logger.d(TAG, "resultCode=" + resultCode);
		}
	}

	private void refreshUi() {
		if (this.mDetail != null) {
			// Replaces the fixed title set in initTitle with the order's own title.
			decodeSystemTitle(mDetail.getTitle(),
					backClickListener);

			ExpandableHeightListView order_info = ButterKnife.findById(this,
					R.id.order_info);
			if (order_info != null) {
				// Each list is expanded so its height follows its rows, and each gets its own
				// adapter fed from a different part of the show info.
				order_info.setExpanded(true);
				KeyValueInfoAdapter infoAdapter = new KeyValueInfoAdapter(this);
				infoAdapter.setDatas(this.mDetail.getShowInfo().getOrderInfo());
				order_info.setAdapter(infoAdapter);
			}
			ExpandableHeightListView patient_info = ButterKnife.findById(this,
					R.id.patient_info);
			if (patient_info != null) {
				patient_info.setExpanded(true);
				KeyValueInfoAdapter infoAdapter = new KeyValueInfoAdapter(this);
				infoAdapter.setDatas(this.mDetail.getShowInfo()
						.getPatientInfo());
				patient_info.setAdapter(infoAdapter);
			}

			TextView disease_content = ButterKnife.findById(this,
					R.id.disease_content);
			if (disease_content != null) {
				disease_content.setText(this.mDetail.getShowInfo()
						.getConditionInfo().getValue());
			}

			// The pay button is shown and wired only for status code "0"; for any other code it
			// keeps its layout visibility and has no listener.
			if (this.mDetail.getStatus().getCode().equals("0")) {
				TextView go_to_pay = ButterKnife.findById(this, R.id.go_to_pay);
				if (go_to_pay != null) {
					go_to_pay.setVisibility(View.VISIBLE);
					go_to_pay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							pay();
						}
					});
				}
			}

			AddPictureLinearLayout pictures = ButterKnife.findById(this,
					R.id.pictures);
			if (pictures != null) {
				pictures.hideDeleteIcon();
				// Registering this activity as helper makes the strip draw through getItemCount
				// and initImage; the strip becomes visible only when at least one picture exists.
				pictures.setHelper(this);
				if (this.mDetail.getShowInfo().getPictures().size() > 0) {
					pictures.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void pay() {
		if (this.mDetail != null) {
			// The telephone sent to the payment screen is always an empty string.
			String telephone = "";
			String description = this.mDetail.getShowInfo()
					.getConditionInfo().getValue();
			String doctorGuid = this.mDetail.getDoctorGuid();
			Bundle bd = new Bundle();
			bd.putString("PaymentChannelsActivity:doctor_guid", doctorGuid);
			bd.putString("PaymentChannelsActivity:description", description);
			bd.putString("PaymentChannelsActivity:telephone", telephone);
			bd.putString("PaymentChannelsActivity:order_id", mOrderId);
			ArrayList<ChannelList> channel_list = new ArrayList<ChannelList>();
			// The channels are copied into an ArrayList so the whole list can go into the Bundle
			// as a Serializable value.
			channel_list.addAll(this.mDetail.getChannel_list());
			bd.putSerializable("PaymentChannelsActivity:channel_list",
					channel_list);
			// This activity is passed as the view, so the chooser's outcome comes back through
			// refreshPaymentChannelsSuccess or through onActivityResult.
			PaymentChannelsActivity.showPayChannelList(this, this, bd);
		}
	}
}
