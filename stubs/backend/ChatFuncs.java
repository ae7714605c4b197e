/*
 * Part of the backend stand-in (see BackendServer): the server side of the chat screen -- the
 * diagnosis service, medals, quick replies, the video-call check, the service greetings and the
 * upload of chat files. The chat messages themselves go through the XBCX messaging server
 * (XbcxFuncs); the medals sent today are counted from what it keeps (im_sent).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

final class ChatFuncs {
    private ChatFuncs() {
    }

    static void register(final BackendServer server) {
        final JSONObject chat = server.db.getJSONObject("chat");
        // signFamilyDoctorService: operation start|end with patient_xbkp (the chat's patient), or
        // accept with service_id and doctor_xbkp (the offered service in chat_diagnosis_services).
        server.register("signFamilyDoctorService", call -> {
            call.account();
            String operation = call.param("operation");
            JSONArray serving = chat.getJSONArray("serving_patients");
            if ("start".equals(operation) || "end".equals(operation)) {
                String patient = call.param("patient_xbkp");
                if (server.findBy("accounts", "xbkp_user", patient) == null) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "没有这个患者");
                }
                boolean isServing = serving.contains(patient);
                if ("start".equals(operation)) {
                    if (isServing) {
                        throw new BackendServer.Failure(2101, "问诊服务已开始");
                    }
                    serving.add(patient);
                } else {
                    if (!isServing) {
                        throw new BackendServer.Failure(2102, "问诊服务未开始");
                    }
                    serving.remove(patient);
                }
                return null;
            }
            if ("accept".equals(operation)) {
                JSONObject service = server.findBy("chat_diagnosis_services", "service_id", call.param("service_id"));
                if (service == null || !service.getString("doctor_xbkp").equals(call.param("doctor_xbkp"))) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "没有这项服务");
                }
                if ("2".equals(service.getString("type"))) {
                    throw new BackendServer.Failure(2103, "服务已接受");
                }
                service.put("type", "2");
                return null;
            }
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "未知的操作 " + operation);
        });
        // patientMedalStatus: xbkp_doctor_guid -> medal_point ("0" the medal entry is new to the
        // patient, "1" already opened), is_send_today (medals left today: medals_per_day less the
        // medals, type 11, the account sent the doctor's chat today), alert.
        server.register("patientMedalStatus", call -> {
            JSONObject account = call.account();
            String doctor = call.param("xbkp_doctor_guid");
            int sentToday = 0;
            for (Object item : server.db.getJSONArray("im_sent")) {
                JSONObject sent = (JSONObject) item;
                if (sent.getIntValue("type") == 11 && account.getString("user_guid").equals(sent.getString("from"))
                        && doctor.equals(sent.getString("chat_id")) && LocalDate.now().equals(Instant.ofEpochMilli(
                        sent.getLongValue("send_time")).atZone(ZoneId.systemDefault()).toLocalDate())) {
                    sentToday++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("medal_point", chat.getJSONArray("medal_clicked").contains(account.getString("user_guid")) ? "1" : "0");
            data.put("is_send_today", String.valueOf(Math.max(0, chat.getIntValue("medals_per_day") - sentToday)));
            data.put("alert", chat.getString("medal_alert"));
            data.put("xbkp_doctor_guid", doctor);
            return data;
        });
        // patientMedalClick: xbkp_doctor_guid -> the patient has opened the medal entry.
        server.register("patientMedalClick", call -> {
            JSONObject account = call.account();
            call.param("xbkp_doctor_guid");
            JSONArray clicked = chat.getJSONArray("medal_clicked");
            if (!clicked.contains(account.getString("user_guid"))) {
                clicked.add(account.getString("user_guid"));
            }
            return null;
        });
        // doctorMedal: doctor_guid (may be empty: the send screen knows the doctor by name only) ->
        // list: the medals a patient can give, name and icon.
        server.register("doctorMedal", call -> {
            call.account();
            JSONObject data = new JSONObject();
            data.put("list", chat.getJSONArray("medals"));
            return data;
        });
        // quickReplyList -> list: the user's quick replies (reply_id, content); quickReplyAdd: content
        // -> the new reply; quickReplyUpdate: reply_id, content; quickReplyDelete: reply_id.
        final JSONArray replies = chat.getJSONArray("quick_replies");
        server.register("quickReplyList", call -> {
            String user = call.account().getString("user_guid");
            JSONArray list = new JSONArray();
            for (Object item : replies) {
                if (user.equals(((JSONObject) item).getString("user_guid"))) {
                    list.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        server.register("quickReplyAdd", call -> {
            JSONObject reply = new JSONObject();
            reply.put("user_guid", call.account().getString("user_guid"));
            reply.put("content", call.param("content"));
            int id = 0;
            for (Object item : replies) {
                id = Math.max(id, ((JSONObject) item).getIntValue("reply_id"));
            }
            reply.put("reply_id", id + 1);
            replies.add(reply);
            return reply;
        });
        server.register("quickReplyUpdate", call -> {
            String content = call.param("content");
            ownReply(replies, call).put("content", content);
            return null;
        });
        server.register("quickReplyDelete", call -> {
            replies.remove(ownReply(replies, call));
            return null;
        });
        // videoCallMo: xbid (the doctor's IM id), order_id -> mt_account (the doctor's NIM account)
        // and mo_account (the caller's).
        server.register("videoCallMo", call -> {
            JSONObject account = call.account();
            JSONObject mt = server.findBy("chat_video_accounts", "xbid", call.param("xbid"));
            if (mt == null) {
                throw new BackendServer.Failure(2201, "对方暂不支持视频通话");
            }
            JSONObject data = new JSONObject();
            data.put("mt_account", mt);
            data.put("mo_account", account.getJSONObject("video_account"));
            return data;
        });
        // onlineHelpWelcome (customer_service, the account's online help user): the help greets the
        // account in its chat through the messaging server (im_messages, handed over at the next
        // session start). pregnantToIM (src) is only acknowledged.
        server.register("onlineHelpWelcome", call -> {
            JSONObject account = call.account();
            String service = call.param("customer_service");
            if (!service.equals(account.getString("customer_service_xbkp_user"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "没有这个客服");
            }
            JSONArray messages = server.db.getJSONArray("im_messages");
            JSONObject message = new JSONObject(true);
            message.put("to", account.getString("user_guid"));
            message.put("id", "welcome" + messages.size());
            message.put("chat_id", service);
            message.put("from_type", 1);
            message.put("type", 1);
            message.put("user_id", service);
            message.put("user_name", "在线帮助");
            message.put("content", chat.getString("online_help_welcome"));
            message.put("send_time", System.currentTimeMillis());
            messages.add(message);
            return null;
        });
        server.register("pregnantToIM", call -> {
            call.account();
            call.param("src");
            return null;
        });
    }

    // uploadChatFile (multipart on /upload, see VideoDiagnosisFuncs.uploadHandler): the file of a
    // chat message -> url, where /upload/files/ serves it.
    static BackendServer.Func uploadFile() {
        return call -> {
            call.account();
            JSONObject data = new JSONObject();
            data.put("url", call.params.getJSONArray("uploadedUrls").getString(0));
            return data;
        };
    }

    /** The caller's quick reply named by reply_id, or a bad-input failure. */
    private static JSONObject ownReply(JSONArray replies, BackendServer.Call call) throws BackendServer.Failure {
        String user = call.account().getString("user_guid");
        String id = call.param("reply_id");
        for (Object item : replies) {
            JSONObject reply = (JSONObject) item;
            if (id.equals(reply.getString("reply_id")) && user.equals(reply.getString("user_guid"))) {
                return reply;
            }
        }
        throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "没有这条快捷回复");
    }
}
