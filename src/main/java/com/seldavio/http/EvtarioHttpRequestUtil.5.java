package com.seldavio.http;
import android.text.TextUtils;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Utils;

import java.util.HashMap;

/**
 * Each method builds a fresh parameter map, hands it to encodeParamMap and then posts to a named
 * server action. No method keeps request state of its own, so every call stands alone.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {
	
	// 挂号卡服务
	public void doGetRegistrationCardList(String userToken,HttpRequestListener listener) {
		// The two-argument doAsyncRequestPost used below gets no listener, so the listener reaches
		// this request only through this call. It must come before the post.
		this.setRequestCallBack(listener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// The map is empty, so the action is posted with no parameters beyond the user token.
		this.encodeParamMap(paramMap);
		// The post call takes no map. Every key has to be in paramMap before encodeParamMap is
		// called.
		doAsyncRequestPost("hospitalRegistrationCardList", userToken);
	}

	public void doQueryRegistrationCardListByInfo(String hospitalGuid,String name,
												  String idCard,String phone,String confirmCode,String userToken,HttpRequestListener listener) {
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("name", name);
		paramMap.put("id_card", idCard);

		// Mobile and confirm code are sent only when given. Hospital, name and ID card are always
		// put, even when null.
		if (Utils.isNotBlank(phone)){
			paramMap.put("mobile", phone);
		}

		if (Utils.isNotBlank(confirmCode)){
			paramMap.put("confirm_code", confirmCode);
		}

		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardQueryByInfo", userToken);
	}

	public void doQueryRegistrationCardListById(String cardId,String userToken,HttpRequestListener listener) {
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);

		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardQueryByCardId", userToken);
	}
	
	/**
	 * Unlike the query methods, this one passes the listener straight to the post call and never
	 * calls setRequestCallBack.
	 */
	public void doAddRegistrationCard(String hospitalGuid,String name,
			String idCard,String sex,String phone,String cardNo,
			String confirmCode,String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("name", name);
		paramMap.put("id_card", idCard);
		paramMap.put("gender", sex);
		// Mobile and card number are left out when blank. Confirm code is always sent, even when
		// null or empty.
		if(Utils.isNotBlank(phone)){
			
			paramMap.put("mobile", phone);
		}
		
		if(Utils.isNotBlank(cardNo)){
			
			paramMap.put("card_no", cardNo);
		}
		
		paramMap.put("confirm_code", confirmCode);
		
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardAdd", userToken, listener);
	}
	
	public void doDeleteRegistrationCard(String cardId,
			String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardDelete", userToken, listener);
	}
	
	/**
	 * The two trailing card numbers are sent as "his_card" and "relation_code", and only when
	 * non-empty. Note there is no hospital_guid here, unlike registrationCardAdd.
	 */
	public void doAddHospitalRegistrationCard(String cardName, String cardNumber, String sex, String phone, String confirmCode,
											  String cardNo, String hospitalCardNo,   //医院就诊卡  和就诊卡卡号
											  String userToken, HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("name", cardName);
		paramMap.put("id_card", cardNumber);
		paramMap.put("gender", sex);
		if(Utils.isNotBlank(phone)){

			paramMap.put("mobile", phone);
		}

		paramMap.put("confirm_code", confirmCode);
		// TextUtils.isEmpty is true for null and "". A string of only spaces still counts as
		// present and is sent.
		if (!TextUtils.isEmpty(cardNo)){
			paramMap.put("his_card", cardNo);
		}
		if (!TextUtils.isEmpty(hospitalCardNo)){
			paramMap.put("relation_code", hospitalCardNo);
		}
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardAdd", userToken, listener);
	}

	public void doDeleteHospitalRegistrationCard(String cardId,String userToken, HttpRequestListener listener){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardDelete", userToken, listener);
	}

	public void doRefreshHospitalRegistrationCard(String cardId, String userToken, HttpRequestListener listener){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardRefresh", userToken, listener);
	}

	public void setDefaultRegistrationCard(String cardId, String userToken, HttpRequestListener listener){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationCardDefault", userToken, listener);
	}

	public void doBindRegistrationCard(String cardId, String cardNo,
									   String userToken, HttpRequestListener listener){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("card_id", cardId);
		paramMap.put("card_no", cardNo);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardBind", userToken, listener);
	}

	/**
	 * 发送动态密码
	 * @param mode
	 * @param cardId
	 * @param cardNo
	 * @param userToken
	 * @param listener
     */
	public void doSendRegistrationCardConfirmCode(String mode,String cardId,String cardNo,String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("operation", mode);
		paramMap.put("card_id", cardId);

		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardConfirmCodeSend", userToken, listener);
	}
	
	// 挂号预约
	public void hospitalRegisterAppointmentPendingArray(String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegisterAppointmentPendingArray", userToken, listener);
	}
	
	public void hospitalRegisterAppointmentFinishedArray(String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegisterAppointmentFinishedArray", userToken, listener);
	}
	
	public void hospitalRegistrationPendingArray(String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationPendingArray", userToken, listener);
	}
	
	public void hospitalRegistrationFinishedArray(String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalRegistrationFinishedArray", userToken, listener);
	}
	
	public void registerAppointmentDefaultCardGet(String doctorGuid,String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("doctor_guid", doctorGuid);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registerAppointmentDefaultCardGet", userToken, listener);
	}

	public void registerSpecialAppointmentDefaultCardGet(String doctorGuid,String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("doctor_guid", doctorGuid);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("registerAppointmentDefaultCardGetPT", userToken, listener);
	}

	/**
	 * The type is sent as given, with no check for null or empty.
	 */
	public void getAppointmentNotice(String type,String userToken,HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("type",type);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("appointmentNotice", userToken, listener);
	}
	 // 就医指南
    public void getGuideArray(String hospitalGuid, int pageIndex, int pageSize, String userToken, HttpRequestListener listener){
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("getGuideArray", userToken, listener);
    }

    //健康科普
    public void getHealthKnowledgeArray(String hospitalGuid, int pageIndex, int pageSize, String userToken, String type, HttpRequestListener listener){
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        paramMap.put("type", type);
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("getHealthKnowledgeArray", userToken, listener);
    }

    //其他服务
    public void getServiceArray(String hospitalGuid, int pageIndex, int pageSize, String userToken, HttpRequestListener listener){
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("getServiceArray", userToken, listener);
    }


    //改变状态 票据/消息
    public void updateInfoStatus(String statusType, long id, String userToken, HttpRequestListener listener){
        // The raw map lets the long id go in unconverted. A value like 42L stays a Long, not the
        // string "42", so its wire form depends on encodeParamMap.
        HashMap paramMap = new HashMap();
        paramMap.put("type", statusType);
        paramMap.put("id", id);
        // The operation is fixed to "read". This call can only mark the item as read.
        paramMap.put("operation", "read");
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("updateInfoStatus", userToken, listener);
    }


	/**
	 * 反馈意见
	 * @param feedbackInfo
	 * @param contact
	 * @param userToken
	 * @param listener
     */
	public void doFeedback(String feedbackInfo, String contact, String userToken, HttpRequestListener listener) {
		HashMap paramMap = new HashMap();
		paramMap.put("contact", contact);
		paramMap.put("content", feedbackInfo);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("createFeedback", userToken, listener);
	}

	/**
	 * 获取反馈联系信息
	 * @param userToken
	 * @param listener
     */
	public void doContactGroup(String userToken, HttpRequestListener listener){
		// Nothing is encoded before this post. The request carries only the token and the action
		// name.
		this.doAsyncRequestPost("getFeedbackNotice", userToken, listener);
	}


	//选票据
	/**
	 * 选择票据默认传个2
	 * @param userToken
	 * @param listener
     */
	public void getBillStatus(String cardId, String userToken, HttpRequestListener listener){
		HashMap paramMap = new HashMap();
		if (!TextUtils.isEmpty(cardId)){
			paramMap.put("card_id", cardId);
		}
		paramMap.put("type", "2");
		paramMap.put("pageIndex", "0");
		paramMap.put("pageSize", "20");
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getBillList", userToken, listener);
	}

	/** 获取票据列表信息
	 */
	public void getBillList(String cardId, String type, String pageIndex, String pageSize, String userToken, HttpRequestListener httpRequestListener){
		HashMap paramMap = new HashMap();
		if (!TextUtils.isEmpty(cardId)){
			paramMap.put("card_id", cardId);
		}
		paramMap.put("type", type);
		paramMap.put("pageIndex", pageIndex);
		paramMap.put("pageSize", pageSize);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getBillList", userToken, httpRequestListener);
	}

	/**
	 * All four keys are always sent, whether or not the values are empty. The source id goes out
	 * under "id".
	 */
	public void pay(String type, String confirmCode, String sourceId, String cardId,  String userToken, HttpRequestListener httpRequestListener){
		HashMap paramMap = new HashMap();
		paramMap.put("type", type);
		paramMap.put("confirm_code", confirmCode);
		paramMap.put("id", sourceId);
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("pay", userToken, httpRequestListener);
	}

	/** 获取票据详细信息
	 */
	public void getBillDetailById(String billId, String userToken, HttpRequestListener httpRequestListener){
		HashMap paramMap = new HashMap();
		paramMap.put("billId", billId);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getBillDetailById", userToken, httpRequestListener);
	}

    //可以挂号
	public void checkRegistrable(String userToken, HttpRequestListener listener){
        this.doAsyncRequestPost("checkRegistrable", userToken, listener);
    }

    /**
     * 在线帮助欢迎语
     * @param name
     * @param userToken
     * @param listener
     */
    public void doOnlineHelpWelcome(String name, String userToken, HttpRequestListener listener) {
        HashMap paramMap = new HashMap();
        paramMap.put("customer_service", name);
        this.encodeParamMap(paramMap);
        this.doAsyncRequestPost("onlineHelpWelcome", userToken, listener);
    }

	/**
	 * 获取专家医生时间表
	 *
	 * @param departmentId
	 * @param userToken
	 * @param listener
	 */
	public void hospitalDepartmentExpertDoctorWeekSchedule(String departmentId, String userToken, HttpRequestListener listener) {
		HashMap paramMap = new HashMap();
		paramMap.put("department_id",departmentId);
		paramMap.put("operation", "all");
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDepartmentExpertDoctorWeekSchedule", userToken, listener);
	}

	/**
	 * type, page and size stay Integers in the raw map, while the same keys are strings in other
	 * methods. getPaymentListV2 differs only in the action name.
	 */
	public void getPaymentList(int type, int page, int size, String userToken, HttpRequestListener listener){
		HashMap paramMap = new HashMap();
		paramMap.put("type", type);
		paramMap.put("pageIndex", page);
		paramMap.put("pageSize", size);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getPaymentList", userToken, listener);
	}

	public void getPaymentListV2(int type, int page, int size, String userToken, HttpRequestListener listener){
		HashMap paramMap = new HashMap();
		paramMap.put("type", type);
		paramMap.put("pageIndex", page);
		paramMap.put("pageSize", size);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getPaymentListV2", userToken, listener);
	}

	/**
	 * 获取支付订单号
	 * @param channel
	 * @param srcType
	 * @param srcId
	 * @param cardId
	 * @param userToken
	 * @param listener
     */
	public void getOutTradeNo(String channel, String srcType, String srcId, String cardId, String userToken, HttpRequestListener listener){
		HashMap paramMap = new HashMap();
		paramMap.put("channel", channel);
		paramMap.put("src_type", srcType);
		paramMap.put("src_id", srcId);
		paramMap.put("card_id", cardId);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("getOutTradeNo", userToken, listener);
	}

	/**
	 * 缴费完毕反馈第三方
	 * @param outTradeNo
	 * @param resultStatus
	 * @param totalFee
	 * @param userToken
	 * @param listener
     */
	public void thirdPartyPay(String outTradeNo, String resultStatus, String totalFee, String userToken, HttpRequestListener listener){
		// The result status and total fee are sent exactly as passed. Note the key mix:
		// "resultStatus" beside "out_trade_no" and "total_fee".
		HashMap paramMap = new HashMap();
		paramMap.put("out_trade_no", outTradeNo);
		paramMap.put("resultStatus", resultStatus);
		paramMap.put("total_fee", totalFee);
		this.encodeParamMap(paramMap);
		this.doAsyncRequestPost("thirdPartyPay", userToken, listener);
	}



	/**
	 * 获取分享APP配置信息
	 *
	 * @param listener
     */
	public void getShareAppConfig(HttpRequestListener listener) {
		// The share action is posted with an empty token string, so this call does not depend on a
		// signed-in user.
		this.setRequestCallBack(listener);
		
		this.doAsyncRequestPost("shareApp", "");
	}
	
	/**
	 * 获取分享医生配置信息
	 *
	 */
	public void getShareDoctorConfig(String userToken, HttpRequestListener listener) {
		this.setRequestCallBack(listener);
		
		this.doAsyncRequestPost("shareDoctor91QRCode", userToken);
	}

	/**
	 * 获取医院医生科室信息数组
	 *
	 * @param hospitalGuid 医院编号
	 * @param userToken    用户口令
	 * @param listener     回调函数
     */
	public void doGetHospitalDoctorDepartment(String hospitalGuid,String userToken,HttpRequestListener listener) {
		// The empty type means the "type" key is left out, because the overload below skips it
		// when isEmpty.
		this.doGetHospitalDoctorDepartment(hospitalGuid, userToken, "", listener);
	}

	/**
	 * 获取医院医生科室信息数组
	 *
	 * @param hospitalGuid 医院编号
	 * @param userToken    用户口令
	 * @param listener     回调函数
     */
	public void doGetHospitalDoctorDepartment(String hospitalGuid, String userToken, String index_type, HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("hospital_guid", hospitalGuid);
		if (!TextUtils.isEmpty(index_type)){
			paramMap.put("type", index_type);
		}
		this.encodeParamMap(paramMap);
		
		doAsyncRequestPost("hospitalDoctorDepartment", userToken, listener);
	}

	/**
	 * 获取聊天设置
	 * @param doctorId
	 * @param httpRequestListener
     */
	public void getChatSetting(String doctorId, String userToken, HttpRequestListener httpRequestListener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("xbkp_user", doctorId);
		// The hospital comes from the saved current hospital when this call runs, not from a
		// parameter. Changing the current hospital first changes what this request asks for.
		paramMap.put("hospital_guid", AppSharedPreferencesHelper.getCurrentHospitalGuid());
		this.encodeParamMap(paramMap);

		this.doAsyncRequestPost("getUserMainInfo", userToken, httpRequestListener);
	}

	public void getInPatientBillDetailById(String billId, String userToken, HttpRequestListener listener){
		// The listener is registered here and also passed to the post call.
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("billId", billId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("getInPatientBillDetailById", userToken, listener);
	}

	public void getInPatientBascInfo(String personId, String inPatientNo, String depositFlowNo, String mobile, String identityCard,
									 String queryType, String userToken, HttpRequestListener listener){
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		// All six values are always put, even when null or empty. The identity card goes out under
		// "cardNo", and the action posted is the V1 one.
		paramMap.put("person_id", personId);
		paramMap.put("inPatientNo", inPatientNo);
		paramMap.put("depositFlowNo", depositFlowNo);
		paramMap.put("mobile", mobile);
		paramMap.put("queryType", queryType);
		paramMap.put("cardNo", identityCard);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("getInPatientBascInfoV1", userToken, listener);
	}

	/**
	 * 获取住院病患病例信息
	 *
	 * @param onlyShowCard    为真时请求 getInPatientList，否则请求 getInPatientListV1
	 * @param queryType       住院病例类型
	 * @param card_id         就诊卡id
	 * @param person_id       住院病例人员id
	 * @param inPatientNo     住院病例id
	 * @param depositFlowNo   住院病例流水号
	 * @param mobile          手机号码
	 * @param identityCard    证件号码
	 * @param billDate        账单日期
	 * @param pageIndex       页码
	 * @param pageSize        页大小
	 * @param userToken       用户口令
	 * @param httpRequestListener 回调函数
     */
	public void getInPatientList(boolean onlyShowCard, String queryType, String card_id, String person_id, String inPatientNo,
								 String depositFlowNo, String mobile, String identityCard, String billDate, int pageIndex, int pageSize,
								 String userToken, HttpRequestListener httpRequestListener) {
		this.setRequestCallBack(httpRequestListener);
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Card, person, in-patient number, flow number and identity card are dropped when empty.
		// queryType, billDate and mobile are always sent, even when null.
		paramMap.put("queryType", queryType);
		if (!TextUtils.isEmpty(card_id)){
			paramMap.put("card_id", card_id);
		}
		if (!TextUtils.isEmpty(person_id)){
			paramMap.put("person_id", person_id);
		}
		if (!TextUtils.isEmpty(inPatientNo)){
			paramMap.put("inPatientNo", inPatientNo);
		}
		if (!TextUtils.isEmpty(depositFlowNo)){
			paramMap.put("depositFlowNo", depositFlowNo);
		}
		if (!TextUtils.isEmpty(identityCard)){
			paramMap.put("cardNo", identityCard);
		}
		paramMap.put("billDate", billDate);
		paramMap.put("mobile", mobile);
		paramMap.put("pageIndex", String.valueOf(pageIndex));
		paramMap.put("pageSize", String.valueOf(pageSize));

		this.encodeParamMap(paramMap);
		// The same parameters go to both actions. Only the action name depends on onlyShowCard.
		if (onlyShowCard){
			this.doAsyncRequestPost("getInPatientList", userToken,httpRequestListener);
		}else{
			this.doAsyncRequestPost("getInPatientListV1", userToken, httpRequestListener);
		}
	}

	public void doHospitalDetail(String operation, String hospitalGuid, String userToken, HttpRequestListener listener) {
		// Here the listener reaches the request only through setRequestCallBack, since the
		// two-argument post below is used.
		this.setRequestCallBack(listener);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("operation", operation);

		this.encodeParamMap(paramMap);
		doAsyncRequestPost("getHospital", userToken);
	}

	/**
	 * 获取默认就诊卡
	 *
	 * @param userToken    用户令牌
	 * @param listener     回调函数
     */
	public void getHospitalRegistrationCardGetDefault(String userToken,HttpRequestListener listener) {
		this.setRequestCallBack(listener);
		// No parameters are encoded. The server picks the default card from the token alone.
		doAsyncRequestPost("hospitalRegistrationCardGetDefault", userToken,listener);
	}

	/**
	 * 创建群聊
	 *
	 * @param name
	 * @param members
	 * @param userToken
	 * @param listener
     */
	public void doCreateGroupChat(String name, String members, String userToken, HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_name", name);
		// Members go as one string under "member_xbkp_users". Any joining of several users into
		// that string is left to the caller.
		paramMap.put("member_xbkp_users", members);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("createGroupChat", userToken, listener);
	}

	/**
	 * 获取群聊详细信息
	 *
	 * @param groupId
	 * @param userToken
	 * @param listener
     */
	public void getGroupChatDetail(String groupId, String userToken, HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_id", groupId);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("getGroupChatDetail", userToken, listener);
	}

	/**
	 * 邀请他人进群聊
	 *
	 * @param groupId
	 * @param members
	 * @param userToken
	 * @param listener
     */
	public void joinGroupChat(String groupId, String members, String userToken, HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_id", groupId);
		paramMap.put("member_xbkp_users", members);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("joinGroupChat", userToken, listener);
	}

	/**
	 * 退群聊
	 *
	 * @param groupId
	 * @param xbkp
	 * @param userToken
	 * @param listener
     */
	public void quitGroupChat(String groupId, String xbkp, String userToken, HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_id", groupId);
		// The user leaving is named by the caller, so this can remove a member other than the
		// token's owner if the server allows it.
		paramMap.put("xbkp_user", xbkp);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("quitGroupChat", userToken, listener);
	}

	/**
	 * 重命名群聊
	 *
	 * @param groupId
	 * @param groupName
	 * @param userToken
	 * @param listener
     */
	public void renameGroupChat(String groupId, String groupName, String userToken, HttpRequestListener listener) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("group_id", groupId);
		paramMap.put("group_name", groupName);
		this.encodeParamMap(paramMap);
		doAsyncRequestPost("renameGroupChat", userToken, listener);
	}
}
