package com.seldavio.http;

import android.text.TextUtils;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

import java.util.HashMap;

/**
 * Request builders for the app's server endpoints. Most methods follow one order: register the
 * listener, fill a parameter map, pass it to encodeParamMap, then post to a named action with the
 * user's token. The post call takes no map, so the map must be encoded before the post is made.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

	/**
	 * 获取我已关注医院医生列表
	 * 
	 * @param searchWords
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doMyFollowHospitalDoctorArray(String searchWords, int pageNo,
			int pageSize, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		// When the search text is null or empty, the keyword is left out entirely, so the server
		// gets no filter at all rather than an empty one.
		if (!TextUtils.isEmpty(searchWords)) {
			paramMap.put("keyword", searchWords);
		}
		encodeParamMap(paramMap);
		doAsyncRequestPost("myFollowHospitalDoctorArray", currentUserToken);
	};

	/**
	 * 搜索医院医生列表
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @param keywords
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void searchDoctorArray(int pageNo, int pageSize, String keywords,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		// Unlike the followed-doctor search above, the keyword is put in as given, even when it is
		// null or empty.
		paramMap.put("keyword", keywords);
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDoctorSearch", currentUserToken);
	};

	/**
	 * 搜索同事
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @param keywords
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void getHospitalDoctorColleagueSearch(int pageNo, int pageSize,
			String keywords, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// The hospital comes from the stored app preferences, not from the caller. This search is
		// therefore bounded to whichever hospital is currently saved.
		paramMap.put("hospital_guid",
				AppSharedPreferencesHelper.getCurrentHospitalGuid());
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		paramMap.put("keyword", keywords);
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDoctorColleagueSearch", currentUserToken);
	};

	/**
	 * 获取科室医生列表
	 * 
	 * @param departmentId
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doDepartmentDoctorArray(String departmentId,
			String currentUserToken, HttpRequestListener requestListener) {

		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("department_id", departmentId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDepartmentDoctorArray", currentUserToken);
	};

	/**
	 * 获取同事列表(科室同事)
	 * 
	 * @param departmentId
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void getHospitalDoctorColleagueArray(int departmentId, int pageNo,
			int pageSize, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// The hospital comes from stored preferences, and the department id is converted to a
		// string. For example, 12 becomes "12".
		paramMap.put("hospital_guid",
				AppSharedPreferencesHelper.getCurrentHospitalGuid());
		paramMap.put("department_id", String.valueOf(departmentId));
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDoctorColleagueArray", currentUserToken);
	};

	/**
	 * 获取预约列表
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @param status
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doAppointmentList(int pageNo, int pageSize, String status,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		// Status is always sent, even when null.
		paramMap.put("status", status);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getAppointmentArray", currentUserToken);
	};

	/**
	 * 获取医院列表
	 * 
	 * @param operation
	 * @param pageNo
	 * @param pageSize
	 * @param provinceId
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doHospitalList(String operation, int pageNo,
			int pageSize, String provinceId, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		paramMap.put("operation", operation);
		// Operation and province are put in as given, even when null or empty.
		paramMap.put("province_id", provinceId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getHospitalArray", currentUserToken);
	};

	public void doRetrieveConfirmCode(String phone, String operation,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("mobile", phone);
		paramMap.put("operation", operation);
		encodeParamMap(paramMap);
		// The confirm code request is posted with an empty token, so it can be made before anyone
		// is logged in.
		doAsyncRequestPost("retrieveConfirmCode", "");
	}

	/**
	 * @param pageNo
	 * @param pageSize
	 * @param hospitalGuid
	 * @param newsType
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doNewsArray(int pageNo, int pageSize, String hospitalGuid,
			String newsType, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		// The hospital guid and news type come from the caller. They are put in as given, even
		// when null.
		paramMap.put("hospital_guid", hospitalGuid);
		paramMap.put("type", newsType);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getNewsArray", currentUserToken);
	}

	/**
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGalberexNewsArray(int pageNo, int pageSize,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// Only paging is sent. The action alone decides which news is returned.
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalNewsArray", currentUserToken);
	}

	/**
	 * @param noticeId
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doNewsStatusUpdate(long noticeId, String hospitalGuid,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// This is the only value in the class put into the map as a boxed Long rather than a
		// String. Whatever encodeParamMap does with it applies to a number here, not to text.
		paramMap.put("news_id", noticeId);
		paramMap.put("hospital_guid", hospitalGuid);
		// The operation is fixed, so this call can only mark a news item as read.
		paramMap.put("operation", "read");
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateNewsStatus", currentUserToken);
	}

	/**
	 * @param operation
	 * @param pageNo
	 * @param pageSize
	 * @param keywords
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doPatientArray(String operation, int pageNo, int pageSize,
			String keywords, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// 页码为 -1 时不分页
		if (pageNo != -1) {
			paramMap.put("page_no", String.valueOf(pageNo));
			paramMap.put("page_size", String.valueOf(pageSize));
		}
		// Operation and keyword are always sent, even when paging is left out.
		paramMap.put("operation", operation);
		paramMap.put("keyword", keywords);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getPatientArray", currentUserToken);
	}

	/**
	 * 获取医院信息
	 * 
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doHospitalDetail(String hospitalGuid,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// An empty map is encoded, so this request carries no fields from this method.
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalInfo", currentUserToken);
	};

	/**
	 * 获取医院信息
	 * 
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doHospitalDetailV2(String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		// This call never fills or encodes a map, so it does not add any parameters of its own.
		doAsyncRequestPost("hospitalInfoV2", currentUserToken);
	};

	/**
	 * @param patientId
	 * @param important
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doImportantPatient(String patientId, boolean important,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// The operation is fixed to "single", so this call only ever updates one patient.
		paramMap.put("operation", "single");
		paramMap.put("patient_guid", patientId);
		// The boolean is sent as "1" for true and "0" for false.
		paramMap.put("important", important ? String.valueOf(1) : String
				.valueOf(0));
		encodeParamMap(paramMap);
		doAsyncRequestPost("setImportantPatient", currentUserToken);
	}

	/**
	 * @param hospitalGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGetHosIntroduction(String hospitalGuid,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// An empty map is encoded, so no hospital value is sent from here.
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalIntroduction", currentUserToken);
	}

	/**
	 * @param doctorGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGetDoctorInfo(String doctorGuid, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientGetDoctorInfo", currentUserToken);
	};

	/**
	 * @param doctorGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGetDoctorServiceList(String doctorGuid,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// The key here is camel-case "doctorGuid", while doGetDoctorInfo uses "doctor_guid". Each
		// key must match the action it is sent to.
		paramMap.put("doctorGuid", doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getTreatServiceInfo", currentUserToken);
	};

	/**
	 * 获取医生详情
	 * 
	 * @param doctorGuid
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void getDoctorInfo(String doctorGuid, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// Same camel-case key as the service list call, but posted to a different action.
		paramMap.put("doctorGuid", doctorGuid);
		encodeParamMap(paramMap);
		doAsyncRequestPost("patientGetDoctorDetailInfo", currentUserToken);
	};

	/**
	 * Here the listener goes straight to the post call instead of through setRequestCallBack, and
	 * the token is empty.
	 */
	public void doDeleteUser(String username,
			HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		paramMap.put("mobile", username);
		encodeParamMap(paramMap);
		doAsyncRequestPost("deleteUser", "", httpRequestListener);
	}

	public void doSystemEcho(HttpRequestListener httpRequestListener) {
		// No parameters and an empty token. Only the listener is passed.
		doAsyncRequestPost("echo", "", httpRequestListener);
	}

	public void doSystemConfig(boolean isDevelop,
			HttpRequestListener httpRequestListener) {
		// The post takes only the action, an empty token and the listener. The flag passed to this
		// method does not appear in the request.
		doAsyncRequestPost("systemConfig", "", httpRequestListener);
	}

	// 好友操作
	public void doFriendOption(String operation, String fromGuid,
			String toGuid, String fromRole, String toRole, String reason,
			String applyId, String patientGuid, String hospitalGuid,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		// Shorter form of the friend call. It passes -1 as the timestamp, which the full form
		// sends as "0".
		doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason,
				applyId, patientGuid, hospitalGuid, -1, currentUserToken,
				httpRequestListener);
	}

	public void doFriendOption(String operation, String fromGuid,
			String toGuid, String fromRole, String toRole, String reason,
			String applyId, String patientGuid, String hospitalGuid,
			long timeStamp, String currentUserToken,
			HttpRequestListener httpRequestListener) {
		// Passes an empty remark, which the full form sends as "".
		doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason,
				applyId, patientGuid, hospitalGuid, timeStamp, "",
				currentUserToken, httpRequestListener);
	}

	public void doFriendOption(String operation, String fromGuid,
			String toGuid, String fromRole, String toRole, String reason,
			String applyId, String patientGuid, String hospitalGuid,
			long timeStamp, String remark, String currentUserToken,
			HttpRequestListener httpRequestListener) {
		// The friend call uses the listener-taking post. Every field except timestamp and remark
		// is put in as given, including nulls.
		HashMap paramMap = new HashMap();
		paramMap.put("operation", operation);
		paramMap.put("from_guid", fromGuid);
		paramMap.put("to_guid", toGuid);
		paramMap.put("from_role", fromRole);
		paramMap.put("to_role", toRole);
		paramMap.put("reason", reason);
		paramMap.put("apply_id", applyId);
		paramMap.put("patient_guid", patientGuid);
		paramMap.put("hospital_guid", hospitalGuid);
		// Zero or a negative timestamp is sent as "0", so the key is always present. The shorter
		// overload passes -1 here, which turns into "0".
		if (timeStamp > 0)
			paramMap.put("timestamp", String.valueOf(timeStamp));
		else
			paramMap.put("timestamp", "0");
		// A null or empty remark is sent as an empty string instead of being left out, so the
		// server always receives a "remark" key.
		if (TextUtils.isEmpty(remark))
			paramMap.put("remark", "");
		else
			paramMap.put("remark", remark);
		encodeParamMap(paramMap);
		doAsyncRequestPost("friend", currentUserToken, httpRequestListener);
	}

	public void doGetPatientInfo(String operation, String patientGuid,
			String currentUserToken,
			HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		paramMap.put("patient_guid", patientGuid);
		// This short form always sends "patient_guid", even when it is empty.
		paramMap.put("operation", operation);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getPatient", currentUserToken, httpRequestListener);
	}

	/*
	 * patient_guid|【目标患者guid】
	 */
	public void doGetPatientInfo(String operation, String doctorGuid,
			String patientGuid, String patientXbId, String currentUserToken,
			HttpRequestListener httpRequestListener) {

		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("operation", operation);
		// Unlike the getDoctor calls, empty patient identifiers are left out of the map entirely
		// rather than sent as "". Either, both or neither of "patient_guid" and "xbkp_user" may be
		// sent.
		if (!TextUtils.isEmpty(patientGuid))
			paramMap.put("patient_guid", patientGuid);
		if (!TextUtils.isEmpty(patientXbId))
			paramMap.put("xbkp_user", patientXbId);
		encodeParamMap(paramMap);

		doAsyncRequestPost("getPatient", currentUserToken, httpRequestListener);
	}

	public void doGetDoctor(String operation, String uid,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		// Delegates with an empty xbkp id, so "doctor_xbkp_user" is sent as "".
		doGetDoctor(operation, uid, "", currentUserToken, httpRequestListener);
	}

	public void doGetDoctor(String operation, String uid, String doctorXbId,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		paramMap.put("operation", operation);
		// A null or empty uid is sent as "" under "doctor_guid", so the key is always present. The
		// same rule applies to "doctor_xbkp_user" below.
		if (TextUtils.isEmpty(uid))
			paramMap.put("doctor_guid", "");
		else
			paramMap.put("doctor_guid", uid);
		if (TextUtils.isEmpty(doctorXbId))
			paramMap.put("doctor_xbkp_user", "");
		else
			paramMap.put("doctor_xbkp_user", doctorXbId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getDoctor", currentUserToken, httpRequestListener);
	}

	/*
	 * doctor_easemob_user 【目标医生环信用户名】
	 */
	public void doGetImDoctor(String imId, String appToken,
			HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		// The operation is fixed, so this lookup is by IM user name rather than by guid.
		paramMap.put("doctor_easemob_user", imId);
		paramMap.put("operation", "patient_get_doctor_in_im");
		encodeParamMap(paramMap);
		doAsyncRequestPost("getDoctor", appToken, httpRequestListener);
	}

	/*
	 * 更新预约信息
	 */
	public void doUpdateAppointment(String doctorGuid, String appointmentGuid,
			String event, String patientGuid, String address, String time,
			String memo, String operation, String currentUserToken,
			HttpRequestListener httpRequestListener) {

		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		paramMap.put("appointment_guid", appointmentGuid);
		paramMap.put("event", event);
		paramMap.put("patient_guid", patientGuid);
		paramMap.put("address", address);
		paramMap.put("time", time);
		paramMap.put("memo", memo);
		paramMap.put("operation", operation);
		encodeParamMap(paramMap);
		doAsyncRequestPost("updateAppointment", currentUserToken,
				httpRequestListener);
	}

	public void doGetHospitalDepartmentOld(String hospitalId,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		// This older form keys the department list by hospital guid instead of by source.
		paramMap.put("hospital_guid", hospitalId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getHospitalDepartment", currentUserToken,
				httpRequestListener);
	}

	public void doGetHospitalDepartment(String src, String currentUserToken,
			HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		// "src" is the source of the department list and is sent as given.
		paramMap.put("src", src);// 科室列表来源
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDepartment", currentUserToken,
				httpRequestListener);
	}

	public void doGetAreaArray(String operation, String provinceId,
			String currentUserToken, HttpRequestListener httpRequestListener) {
		HashMap paramMap = new HashMap();
		paramMap.put("operation", operation);
		// Province is put in as given, even when null.
		paramMap.put("province_id", provinceId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("getAreaArray", currentUserToken, httpRequestListener);
	}

	/**
	 * 获取医生排班信息
	 * 
	 * @param doctorGuid
	 * @param type
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doGetDoctorSchdule(String doctorGuid, String type,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		// The type is sent only when it is non-empty. Otherwise the server gets no "type" key.
		if (!TextUtils.isEmpty(type))
			paramMap.put("type", type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorSchedule", currentUserToken);
	}

	public void doGetDoctorSchdule(String doctorGuid, String type,
			String departmentId, String regServiceClass,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("doctor_guid", doctorGuid);
		if (!TextUtils.isEmpty(type))
			paramMap.put("type", type);
		// Department and service class are always put in, even when null. That differs from the
		// optional type above. This form posts to a different action from the two-argument form.
		paramMap.put("deptIdFromHIS", departmentId);
		paramMap.put("regServiceClass", regServiceClass);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorSchedulePT", currentUserToken);
	}

	public void doGetDoctorSchduleTime(String infoId,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// Only the schedule info id is sent. It presumably comes from a schedule result.
		paramMap.put("infoId", infoId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorAppointmentTime", currentUserToken);
	}

	/**
	 * 获取就诊卡校验码
	 * 
	 * @param type
	 * @param cardId
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void doregistrationCardConfirmCodeSend(String type, String cardId,
			String currentUserToken, HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// The caller's type is sent under the key "operation".
		paramMap.put("operation", type);
		paramMap.put("card_id", cardId);
		encodeParamMap(paramMap);
		doAsyncRequestPost("registrationCardConfirmCodeSend",
				currentUserToken);
	}

	/**
	 * 按时段挂号
	 * 
	 * @param deptId
	 * @param doctorId
	 * @param cardId
	 * @param time
	 * @param timeSlot
	 * @param startTime
	 * @param endTime
	 * @param timeslotSeq
	 * @param infoId
	 * @param confirmCode
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void registerAppointmentCreate(String deptId, String doctorId,
			String cardId, String time, String timeSlot, String startTime,
			String endTime, String timeslotSeq, String infoId,
			String confirmCode, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("deptIdFromHIS", deptId);
		paramMap.put("doctor_guid", doctorId);
		paramMap.put("card_id", cardId);
		paramMap.put("time", time);
		paramMap.put("time_slot", timeSlot);
		// Start, end and slot sequence are each added only when non-empty. The remaining fields
		// are always present, even when null.
		if (!TextUtils.isEmpty(startTime))
			paramMap.put("startTime", startTime);
		if (!TextUtils.isEmpty(endTime))
			paramMap.put("endTime", endTime);
		if (!TextUtils.isEmpty(timeslotSeq))
			paramMap.put("timeSlotSeq", timeslotSeq);
		paramMap.put("infoId", infoId);
		paramMap.put("confirm_code", confirmCode);
		encodeParamMap(paramMap);
		doAsyncRequestPost("registerAppointmentCreateByTimeSlot", currentUserToken);
	}

	/**
	 * @param deptId
	 * @param doctorId
	 * @param cardId
	 * @param time
	 * @param timeSlot
	 * @param startTime
	 * @param endTime
	 * @param timeslotSeq
	 * @param infoId
	 * @param confirmCode
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void registerAppointmentCreatePT(String deptId, String doctorId,
			String cardId, String time, String timeSlot, String startTime,
			String endTime, String timeslotSeq, String infoId,
			String confirmCode, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("deptIdFromHIS", deptId);
		paramMap.put("doctor_guid", doctorId);
		paramMap.put("card_id", cardId);
		paramMap.put("time", time);
		paramMap.put("time_slot", timeSlot);
		// Same parameter rules as the by-slot call above, but posted to the PT action.
		if (!TextUtils.isEmpty(startTime))
			paramMap.put("startTime", startTime);
		if (!TextUtils.isEmpty(endTime))
			paramMap.put("endTime", endTime);
		if (!TextUtils.isEmpty(timeslotSeq))
			paramMap.put("timeSlotSeq", timeslotSeq);
		paramMap.put("infoId", infoId);
		paramMap.put("confirm_code", confirmCode);
		encodeParamMap(paramMap);
		doAsyncRequestPost("registerAppointmentCreateByTimeSlotPT", currentUserToken);
	}

	/**
	 * @param department_id
	 * @param type
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void hospitalDepartmentDoctorArraySortByTitle(String department_id,
			String type, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("department_id", department_id);
		// A null or empty type is left out rather than sent blank.
		if (!TextUtils.isEmpty(type))
			paramMap.put("type", type);
		encodeParamMap(paramMap);
		doAsyncRequestPost("hospitalDepartmentDoctorArraySortByTitle",
				currentUserToken);
	}

	/**
	 * @param department_id
	 * @param date
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void hospitalDepartmentDoctorArrayFilterBySchedule(
			String department_id, String date, String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		paramMap.put("department_id", department_id);
		// A null or empty date is left out rather than sent blank.
		if (!TextUtils.isEmpty(date))
			paramMap.put("date", date);
		encodeParamMap(paramMap);
		doAsyncRequestPost("doctorResgistration4Days",
				currentUserToken);
	}

	/**获取预约列表
	 * @param pageNo
	 * @param pageSize
	 * @param currentUserToken
	 * @param requestListener
	 */
	public void myAppointmentHospitalDoctorArray(int pageNo,
			int pageSize,String currentUserToken,
			HttpRequestListener requestListener) {
		setRequestCallBack(requestListener);
		HashMap paramMap = new HashMap();
		// Only paging is sent.
		paramMap.put("page_no", String.valueOf(pageNo));
		paramMap.put("page_size", String.valueOf(pageSize));
		encodeParamMap(paramMap);
		doAsyncRequestPost("myAppointmentHospitalDoctorArray", currentUserToken);
	}

}
