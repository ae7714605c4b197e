package com.seldavio.http;

import android.text.TextUtils;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.StringUtil;

import java.util.HashMap;

/**
 * Each method builds a fresh parameter map for one server action. It encodes the map with
 * encodeParamMap and then posts under the action name with the caller's token. Every key is put
 * before encodeParamMap is called. HashMap keeps no order, so the order of keys in the request is
 * unspecified.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

	public void updateGroupChatUserSetting(String groupId,String settingKey,String settingValue,String currentUserToken,HttpRequestListener httpRequestListener){
		// These first methods pass the listener straight to doAsyncRequestPost and do not call
		// setRequestCallBack first.
		HashMap<String,String> paramMap=new HashMap<String, String>();
		paramMap.put("group_id",groupId);
		paramMap.put("setting_key",settingKey);
		paramMap.put("setting_value",settingValue);
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateGroupChatUserSetting",currentUserToken,httpRequestListener);
	}

	public void dismissGroupChat(String groupId,String currentUserToken,HttpRequestListener httpRequestListener){
		HashMap<String,String> paramMap=new HashMap<String, String>();
		paramMap.put("group_id",groupId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("dismissGroupChat",currentUserToken,httpRequestListener);
	}

	public void doGetGroupChat(String filter,String currentUserToken,HttpRequestListener httpRequestListener){
		HashMap<String,String> paramMap=new HashMap<String, String>();
		// filter is sent only when non-empty, so an empty filter and a null filter produce the
		// same request with no filter key.
		if(!StringUtil.isEmpty(filter)){
			paramMap.put("filter",filter);
		}
		encodeParamMap(paramMap);
		doAsyncRequestPost("listUserGroupChat", currentUserToken,httpRequestListener);
	}

	/**
	 * 获取各个通知红点数量
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getRedPointInfo(String currentUserToken,HttpRequestListener httpRequestListener){
		// There is no parameter map here, so encodeParamMap is not called before the post.
		setRequestCallBack(httpRequestListener);
		doAsyncRequestPost("getRedPointInfo",currentUserToken,httpRequestListener);
	}

	/**
	 * 病人15分钟内未咨询
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void fifteenNoAnswer(String doctorIMId,String currentUserToken,HttpRequestListener httpRequestListener){
		HashMap<String,String> paramMap=new HashMap<String,String>();
		// The doctor's IM id is sent under the key customer_service.
		paramMap.put("customer_service",doctorIMId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("fifteenNoAnswer",currentUserToken,httpRequestListener);   
	}

	/**
	 * 获取扫描二维码后的信息
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getQRCodeInfo(String code,String currentUserToken,HttpRequestListener httpRequestListener){
		HashMap<String,String> paramMap=new HashMap<String,String>();
		// The scanned code text is sent unchanged under the key info.
		paramMap.put("info",code);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getQRCodeInfo",currentUserToken,httpRequestListener);
	}

	/**
	 * 更新病人医生绑定关系
	 * @param patientGuid
	 * @param referral
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void updateReferral(String patientGuid,String referral,String currentUserToken,HttpRequestListener httpRequestListener){
		// The listener is registered with setRequestCallBack and also passed to the post.
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("patient_guid",patientGuid);
		paramMap.put("referral",referral);
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateReferral",currentUserToken,httpRequestListener);

	}

	/**
	 * 获取当前用户是否弹出奖牌
	 * @param xbkpDoctorGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void patientMedalStatus(String xbkpDoctorGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		// The key is xbkp_doctor_guid, matching patientMedalClick below. Both calls take the same
		// argument.
		paramMap.put("xbkp_doctor_guid",xbkpDoctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientMedalStatus",currentUserToken,httpRequestListener);
	}

	/**
	 * 获取勋章列表
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getDoctorMedalList(String doctorGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("doctor_guid",doctorGuid);
		encodeParamMap(paramMap);
		// The action name doctorMedal differs from the method name.
		doAsyncRequestPost("doctorMedal",currentUserToken,httpRequestListener);
	}

	/**
	 * 埋点
	 */
	public void patientMedalClick(String xbkpDoctorGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("xbkp_doctor_guid",xbkpDoctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientMedalClick",currentUserToken,httpRequestListener);
	}
	
	/**
	 * 关注
	 */
	public void queryFavorate(String keyword, int pageIndex, int pageSize, String currentUserToken,HttpRequestListener httpRequestListener){
		
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("keyword",keyword);
		// pageIndex is sent under page_no. keyword is put even when null or empty.
		paramMap.put("page_no",String.valueOf(pageIndex));
		paramMap.put("page_size",String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("queryFavorate",currentUserToken,httpRequestListener);
		
	}
	
	/**
	 * 删除关注
	 */
	public void delFavorate(int id,String currentUserToken,HttpRequestListener httpRequestListener){
		
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		// The int id is converted to its decimal text, so 42 is sent as "42".
		paramMap.put("id",String.valueOf(id));
		encodeParamMap(paramMap);
		doAsyncRequestPost("delFavorate",currentUserToken,httpRequestListener);
		
	}
	
	// 体检信息
	public void tiJianInfo(String currentUserToken,HttpRequestListener httpRequestListener){
		// Like getRedPointInfo, this sends no parameter map.
		setRequestCallBack(httpRequestListener);
		doAsyncRequestPost("tiJianInfo",currentUserToken,httpRequestListener);
	}
	
	
	/**
	 * 获取群二维码
	 * @param groupId
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getGroupChatQRCode(String groupId,String groupName,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		// String.valueOf on a null String yields the four-character text "null", so a null groupId
		// or groupName is sent as that text instead of being dropped.
		paramMap.put("group_id",String.valueOf(groupId));
		paramMap.put("group_name", String.valueOf(groupName));
		encodeParamMap(paramMap);
		doAsyncRequestPost("getGroupChatQRCode",currentUserToken,httpRequestListener);
	}

	public void getDoctorDiscover(int PageNo, int pageSize, String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		// This post gets only the token. The listener reaches the request only through
		// setRequestCallBack above.
		doAsyncRequestPost("doctorDiscover", currentUserToken);
	}

	/**
	 * 获取家庭医生和推荐医生
	 * @param patientGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getFamilyAndStarDoctors(String patientGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("patient_guid",patientGuid);
		encodeParamMap(paramMap);
		// The action name is doctorTop5, not the method name.
		doAsyncRequestPost("doctorTop5",currentUserToken,httpRequestListener);
	}

	/**
	 * 获得新闻类型分类
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getNewsTypeArray(String hospitalGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("hospital_guid",hospitalGuid);
		encodeParamMap(paramMap);
		// The listener is registered only through setRequestCallBack. This post takes just the
		// action name and the token.
		doAsyncRequestPost("getNewsTypeArray",currentUserToken);
	}

	/**
	 * 是否显示手机号
	 * @param showMobile
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void updateShowMobileStatus(int showMobile,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// showMobile is sent as its decimal text under the generic key status.
		paramMap.put("status", String.valueOf(showMobile));
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateShowMobileStatus", currentUserToken);
	}

	/**
	 * 获得订单列表
	 * @param doctorGuid
	 * @param orderType
	 * @param PageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getOrderList(String doctorGuid,int orderType,int PageNo,int pageSize,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("order_type", String.valueOf(orderType));
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		// The action is doctorGetConsultationList. orderType is converted to text, so 2 becomes
		// "2".
		doAsyncRequestPost("doctorGetConsultationList", currentUserToken);
	}

	public void doctorGetDealInfo(String dealId,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// dealId is sent under order_id to doctorGetOrderDetail.
		paramMap.put("order_id", dealId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorGetOrderDetail", currentUserToken);
	}
	/**
	 * 呼叫患者
	 */
	public void confCall(String orderGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// The order guid is sent under the plain key guid.
		paramMap.put("guid",orderGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("confCall", currentUserToken);
	}

	/**
	 * 获得专家推荐医生列表
	 * @param pageNo
	 * @param pageSize	
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void queryConsultantDoctors(int pageNo,int pageSize,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page_no",String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("queryConsultantDoctors", currentUserToken);
	}

	/**
	 * 获取患者的缴费订单信息
	 * @param orderNo
	 * @param doctorGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void go2ConsultPayForm(String orderNo,String doctorGuid, String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// The order number goes under the camelCase key orderId here, while most other order calls
		// use order_id.
		paramMap.put("orderId",orderNo);
		paramMap.put("doctor_guid", doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("go2ConsultPayForm", currentUserToken);
	}

	/**
	 * Same request as the overload above, plus consult_type. If consult_type is null, the key is
	 * still put.
	 */
	public void go2ConsultPayForm(String orderNo,String doctorGuid, String consult_type,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("orderId",orderNo);
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("consult_type",consult_type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("go2ConsultPayForm", currentUserToken);
	}

	/**
	 * 患者咨询的缴费凭证
	 * @param doctorGuid
	 * @param consult_type
	 * @param description
	 * @param telephone
	 * @param channelId
	 * @param orderId
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getPaymentVoucher(String doctorGuid,String consult_type, String description,String telephone,String channelId,String orderId,String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("description", description);
		paramMap.put("telephone", telephone);
		paramMap.put("channel_id", channelId);
		paramMap.put("order_id", orderId);
		paramMap.put("consult_type", consult_type);
		encodeParamMap(paramMap);
		// The action is orderAdvice. All six values are put even when null.
		doAsyncRequestPost("orderAdvice", currentUserToken);
	}

	/**
	 * 获取咨询记录列表
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getConsultationList(int PageNo,int pageSize,String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		// The patient-side list uses patientGetConsultationList. The doctor side uses
		// doctorGetConsultationList in getOrderList.
		doAsyncRequestPost("patientGetConsultationList", currentUserToken);
	}

	/**
	 * 获取某条咨询记录详情
	 * @param orderId
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getConsultationDetail(String orderId, String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("order_id", orderId);
		encodeParamMap(paramMap);
		// The detail action is patientGetDealInfo, with the id under order_id.
		doAsyncRequestPost("patientGetDealInfo", currentUserToken);
	}

	/**
	 * 获得个人常用语
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getPatientCommunicaiton(int pageNo, int pageSize,String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// patientCommunication serves both reading and saving, and the operation value ("get" or
		// "save") selects which. The save call below must keep sending "save".
		paramMap.put("operation", "get");
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientCommunication", currentUserToken);
	}

	/**
	 * 设置个人常用语
	 * @param content
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void savePatientCommunicaiton(String content,String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("operation", "save");
		paramMap.put("content", content);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientCommunication", currentUserToken);
	}

	/**
	 * 提交后台提问，有 person_id 时按病人提交
	 * @param cardId
	 * @param person_id
	 * @param content
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void addAsk(String cardId,String person_id, String content,String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// Empty or null card_id and person_id are left out of the map entirely rather than sent as
		// blank values. content is always put, even when null.
		if(!TextUtils.isEmpty(cardId)){
			paramMap.put("card_id", cardId);
		}
		if(!TextUtils.isEmpty(person_id)){
			paramMap.put("person_id", person_id);
		}
		paramMap.put("content", content);
		encodeParamMap(paramMap);
		// The endpoint depends only on person_id: empty or null goes to addAsk, anything else to
		// addAskByPatient. card_id is independent of that choice and can be sent to either
		// endpoint.
		if(TextUtils.isEmpty(person_id)){
			doAsyncRequestPost("addAsk",currentUserToken);
		}else{
			doAsyncRequestPost("addAskByPatient",currentUserToken);
		}
	}

	/**
	 * 医生查看后台提问列表
	 * @param PageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void queryAsk(int PageNo, int pageSize,String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("queryAsk",currentUserToken);
	}

	/**
	 * 认领后台提问
	 * @param questionId
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void doctorClaimQuestion(String questionId,String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("question_id",questionId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorClaimQuestion",currentUserToken);
	}

	// 获取医院的问题列表
	public void getQuestionList(String hospitalGuid,int PageNo, int pageSize,String currentUserToken,HttpRequestListener httpRequestListener) {
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// hospital_guid is always put here. getAnswerList shares this action but leaves it out.
		paramMap.put("hospital_guid",hospitalGuid);
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("getQuestionList",currentUserToken);
	}

	/**
	 * 获得我回答的问题列表
	 * @param PageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getAnswerList(int PageNo, int pageSize,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// This reuses the getQuestionList endpoint. It tells the two calls apart by
		// from=myself_answers and sends no hospital_guid.
		paramMap.put("from","myself_answers");
		paramMap.put("page_no", String.valueOf(PageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("getQuestionList",currentUserToken);
	}


	/**
	 * 获取住院预约基本信息
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getInpatientAppoinmentBasicInfo(String type,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("type",type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("inpatientAppoinmentBasicInfo",currentUserToken);
	}

	/**
	 * 获取检查预约基本信息
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getInpatientAppoinmentExamBasicInfo(String cardId,String inPatientNo,String depositFlowNo,String mobile,String queryType,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// type is always "1" here, whatever the caller wants. The four identifiers after it are
		// each omitted when empty, so any combination of them may be sent.
		paramMap.put("type","1");
		if(!TextUtils.isEmpty(cardId)){
			paramMap.put("card_id", cardId);
		}
		if(!TextUtils.isEmpty(inPatientNo)){
			paramMap.put("inPatientNo", inPatientNo);
		}
		if(!TextUtils.isEmpty(depositFlowNo)){
			paramMap.put("depositFlowNo", depositFlowNo);
		}
		if(!TextUtils.isEmpty(mobile)){
			paramMap.put("mobile", mobile);
		}
		// queryType is put unconditionally, unlike the optional fields above, so it is present
		// even when null.
		paramMap.put("queryType",queryType);
		encodeParamMap(paramMap);
		doAsyncRequestPost("inpatientAppoinmentExamBasicInfo",currentUserToken);
	}

	/**
	 * 申请住院或检查
	 * @param type
	 * @param inPatientNo
	 * @param name
	 * @param mobile
	 * @param confirmCode
	 * @param timeSlot
	 * @param examId
	 * @param comment
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void createInpatientAppoinment(String type,String inPatientNo,String name,String mobile,String confirmCode,String timeSlot,String examId,String comment,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("type",type);
		// inPatientNo, timeSlot, examId and comment are optional and omitted when empty. name,
		// mobile and confirmCode are always put.
		if(!TextUtils.isEmpty(inPatientNo)){
			paramMap.put("inPatientNo", inPatientNo);
		}
		paramMap.put("name",name);
		paramMap.put("mobile", mobile);
		paramMap.put("confirmCode", confirmCode);
		if(!TextUtils.isEmpty(timeSlot)){
			paramMap.put("timeSlot", timeSlot);
		}
		if(!TextUtils.isEmpty(examId)){
			paramMap.put("examId", examId);
		}
		if(!TextUtils.isEmpty(comment)){
			paramMap.put("comment", comment);
		}
		encodeParamMap(paramMap);
		doAsyncRequestPost("inpatientAppoinmentCreate",currentUserToken);
	}

	/**
	 * 获取住院或检查预约列表
	 * @param pageIndex
	 * @param pageSize
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void inpatientAppointmentList(int pageIndex,int pageSize,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// This endpoint uses camelCase keys pageIndex and pageSize, not the page_no and page_size
		// used by the other paged calls. Renaming them to match would change what the server
		// receives.
		paramMap.put("pageIndex", String.valueOf(pageIndex));
		paramMap.put("pageSize", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("inpatientAppoinmentList",currentUserToken);
	}


	/**
	 * 获取医院配置信息
	 * @param configId
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getConfigInfo(String configId,String hospitalGuid,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// Both keys are put even if null.
		paramMap.put("config_id", configId);
		paramMap.put("hospital_guid", hospitalGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getHospitalConfigInfo",currentUserToken);
	}

	/**
	 * 向后台发送登出请求
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void logout(String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// An empty map is still encoded before the post, unlike getAdvicePriceInfo and
		// getLabelInfo, which skip encoding.
		encodeParamMap(paramMap);
		doAsyncRequestPost("logout",currentUserToken);
	}

	/**
	 * 发现
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void discovery(String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		encodeParamMap(paramMap);
		// The action is patientDiscoveryPageInfo.
		doAsyncRequestPost("patientDiscoveryPageInfo",currentUserToken);
	}

	/**
	 * 病人进入一对一聊天
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void pregnantToIM(String src,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("src",src);
		encodeParamMap(paramMap);
		doAsyncRequestPost("pregnantToIM",currentUserToken);
	}

	/**
	 * 获取咨询价格设置
	 * @param currentUserToken
	 * @param httpRequestListener
	 */
	public void getAdvicePriceInfo(String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		doAsyncRequestPost("getAdvicePriceInfo",currentUserToken);
	}

	public void setAdvicePriceInfo(String facePrice, String callPrice, String videoPrice,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// The three prices are passed through as the caller's strings with no numeric check.
		paramMap.put("facePrice",facePrice);
		paramMap.put("callPrice",callPrice);
		paramMap.put("videoPrice",videoPrice);
		encodeParamMap(paramMap);
		doAsyncRequestPost("setAdvicePriceInfo",currentUserToken);
	}

	public void getLabelInfo(String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		doAsyncRequestPost("getLabelInfo",currentUserToken);
	}

	public void setLabelInfo(String labelOne, String labelTwo,String currentUserToken,HttpRequestListener httpRequestListener){
		setRequestCallBack(httpRequestListener);
		HashMap<String,String> paramMap = new HashMap<String,String>();
		// Both labels are put even when null or empty.
		paramMap.put("labelOne",labelOne);
		paramMap.put("labelTwo",labelTwo);
		encodeParamMap(paramMap);
		doAsyncRequestPost("setLabelInfo",currentUserToken);
	}


    /**
     * 处理订单操作
     */
    public void dealOperator(String orderId,String dealType,String currentStatus,String currentUserToken,HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // All three values are put even when null. current_status carries the caller's view of the
        // order state.
        paramMap.put("order_id", orderId);
        paramMap.put("deal_type", dealType);
        paramMap.put("current_status", currentStatus);
        encodeParamMap(paramMap);
 
        doAsyncRequestPost("dealOperator", currentUserToken);
    }

}
