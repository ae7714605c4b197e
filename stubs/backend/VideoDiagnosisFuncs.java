/*
 * Part of the backend stand-in (see BackendServer): video diagnosis (视频问诊). The doctors' video
 * schedules are in the seed's "vd_schedules" (days counted from today), the disease categories in
 * "vd_disease_categories"; conditions and appointments live in the state ("vd_conditions",
 * "vd_appointments"). The /upload context takes the multipart condition form with its pictures, or a
 * chat file, and serves the kept files ("vd_files") under /upload/files/. The doctor's video call: the
 * caller's account and the call's status reports ("video_channel_reports").
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class VideoDiagnosisFuncs {
    static final String DEAL_SRC_VIDEO_DIAGNOSIS = "9";
    static final int STATUS_WAIT_FOR_PAYMENT = 0;
    static final int STATUS_WAIT_FOR_SERVICE = 1;
    static final int STATUS_CANCELLED = 4;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] STATUS_TEXT = {"待支付", "待就诊", "未就诊", "已完成", "已取消", "已退款"};

    private VideoDiagnosisFuncs() {
    }

    static void register(final BackendServer server) {
        final JSONObject db = server.db;
        db.putIfAbsent("vd_conditions", new JSONObject());
        db.putIfAbsent("vd_files", new JSONObject());
        db.putIfAbsent("video_channel_reports", new JSONArray());
        // seed appointments name their day relative to today
        for (Object item : db.getJSONArray("vd_appointments")) {
            JSONObject appointment = (JSONObject) item;
            if (appointment.containsKey("day_offset")) {
                appointment.put("date", LocalDate.now().plusDays(appointment.getIntValue("day_offset")).toString());
                appointment.remove("day_offset");
            }
        }

        // getVideoDiagnosisInfo -> the next dates with any video schedule, the search hint and the agreement.
        server.register("getVideoDiagnosisInfo", call -> {
            Set<Integer> offsets = new java.util.TreeSet<>();
            for (Object item : db.getJSONArray("vd_schedules")) {
                for (Object offset : ((JSONObject) item).getJSONArray("day_offsets")) {
                    offsets.add((Integer) offset);
                }
            }
            JSONArray dates = new JSONArray();
            for (int offset : offsets) {
                LocalDate date = LocalDate.now().plusDays(offset);
                JSONObject time = new JSONObject(true);
                time.put("displayTime", displayDate(date));
                time.put("realTime", date.toString());
                dates.add(time);
            }
            JSONObject info = db.getJSONObject("vd_info");
            JSONObject data = new JSONObject(true);
            data.put("date", dates);
            data.put("searchHint", info.getString("searchHint"));
            data.put("serviceAgreementUrl", info.getString("serviceAgreementUrl"));
            return data;
        });
        // getVideoDiagnosisDoctors: date, pageIndex (from 1), pageSize -> the doctors scheduled that day.
        server.register("getVideoDiagnosisDoctors", call -> {
            String date = call.param("date");
            JSONArray found = new JSONArray();
            for (Object item : db.getJSONArray("vd_schedules")) {
                JSONObject schedule = (JSONObject) item;
                if (scheduledOn(schedule, date)) {
                    found.add(doctorInfo(server, schedule, date));
                }
            }
            return page(call, "doctor_array", found);
        });
        // searchVideoDiagnosisDoctors: keyword, pageIndex, pageSize -> the scheduled doctors whose name or
        // department contains the keyword, each with its first scheduled date.
        server.register("searchVideoDiagnosisDoctors", call -> {
            String keyword = call.param("keyword").trim();
            JSONArray found = new JSONArray();
            for (Object item : db.getJSONArray("vd_schedules")) {
                JSONObject schedule = (JSONObject) item;
                JSONObject doctor = server.findBy("doctors", "doctor_guid", schedule.getString("doctor_guid"));
                if (doctor.getString("doctor_name").contains(keyword)
                        || doctor.getString("department_name").contains(keyword)) {
                    found.add(doctorInfo(server, schedule, firstDate(schedule)));
                }
            }
            return page(call, "doctor_array", found);
        });
        // getVDAppointmentInfo: doctor_guid, date (empty: the first scheduled date) -> the doctor, the
        // times of that day with their numbers left, the price, the tips and the patient.
        server.register("getVDAppointmentInfo", call -> {
            JSONObject account = call.account();
            JSONObject schedule = schedule(server, call.param("doctor_guid"));
            String date = call.optParam("date", firstDate(schedule));
            if (!scheduledOn(schedule, date)) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该医生当天没有视频问诊排班");
            }
            JSONArray times = new JSONArray();
            int defaultIndex = -1;
            for (Object item : schedule.getJSONArray("times")) {
                String realTime = date + " " + item;
                int left = numbersLeft(server, schedule, realTime);
                JSONObject time = new JSONObject(true);
                time.put("displayTime", item);
                time.put("realTime", realTime);
                time.put("remainingSourceDes", "剩余" + left + "个");
                time.put("available", left > 0 ? 1 : 0);
                if (defaultIndex < 0 && left > 0) {
                    defaultIndex = times.size();
                }
                times.add(time);
            }
            JSONObject patient = new JSONObject(true);
            patient.put("person_id", account.getString("user_guid"));
            patient.put("name", account.getString("name"));
            JSONObject data = new JSONObject(true);
            data.put("doctor_info", doctorInfo(server, schedule, date));
            data.put("defaultAppointTimeIndex", Math.max(defaultIndex, 0));
            data.put("appointTimeList", times);
            data.put("priceAmount", schedule.getString("price_amount"));
            data.put("priceUnit", schedule.getString("price_unit"));
            data.put("tips", db.getJSONObject("vd_info").getString("appointmentTips"));
            data.put("patientInfo", patient);
            return data;
        });
        // getVDPatientCondition: person_id -> the condition saved last time and the disease categories.
        server.register("getVDPatientCondition", call -> {
            call.account();
            JSONObject condition = condition(server, call.param("person_id"));
            JSONArray categories = new JSONArray();
            for (Object item : db.getJSONArray("vd_disease_categories")) {
                JSONObject category = (JSONObject) item;
                JSONObject saved = condition.getJSONObject("diseases").getJSONObject(category.getString("type"));
                JSONObject out = new JSONObject(true);
                out.put("type", category.getString("type"));
                out.put("diseaseCategory", category.getString("diseaseCategory"));
                out.put("selectedDiseaseIds", saved == null ? new JSONArray() : saved.getJSONArray("selectedDiseaseIds"));
                out.put("extendInfo", saved == null ? "" : saved.getString("extendInfo"));
                out.put("diseasesStr", saved == null ? "" : diseaseNames(category, saved.getJSONArray("selectedDiseaseIds")));
                categories.add(out);
            }
            JSONObject info = db.getJSONObject("vd_info");
            JSONObject data = new JSONObject(true);
            data.put("diseaseDes", condition.getString("diseaseDes"));
            data.put("imageList", condition.getJSONArray("imageList"));
            data.put("diseaseInfoList", categories);
            data.put("serviceAgreementName", info.getString("serviceAgreementName"));
            data.put("serviceAgreementUrl", info.getString("serviceAgreementUrl"));
            data.put("tips", info.getString("orderDescription"));
            return data;
        });
        // getVDDiseaseInfo: type, person_id -> the diseases of that category.
        server.register("getVDDiseaseInfo", call -> {
            call.account();
            JSONObject category = server.findBy("vd_disease_categories", "type", call.param("type"));
            if (category == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "病情类别不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("list", category.getJSONArray("diseases"));
            return data;
        });
        // submitVDAppointment: doctor_guid, appointTime, price, person_id, diseaseDes, diseaseList, imageList
        // -> a new appointment waiting for payment, with its order.
        server.register("submitVDAppointment", call -> {
            JSONObject account = call.account();
            JSONObject schedule = schedule(server, call.param("doctor_guid"));
            String realTime = call.param("appointTime");
            String[] parts = realTime.split(" ");
            if (parts.length != 2 || !scheduledOn(schedule, parts[0])
                    || !schedule.getJSONArray("times").contains(parts[1])) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "预约时间无效");
            }
            if (call.param("diseaseDes").trim().isEmpty()) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "请填写病情描述");
            }
            if (numbersLeft(server, schedule, realTime) <= 0) {
                throw new BackendServer.Failure(410, "该时段号源已约满");
            }
            JSONArray appointments = db.getJSONArray("vd_appointments");
            JSONObject appointment = new JSONObject(true);
            appointment.put("orderId", "vd" + (1000 + appointments.size() + 1));
            // its order, paid through OrderFuncs: paid (status 1) is waiting for service
            appointment.put("order_id", appointment.getString("orderId"));
            appointment.put("cost", schedule.getString("price_amount"));
            appointment.put("user_guid", account.getString("user_guid"));
            appointment.put("person_id", call.param("person_id"));
            appointment.put("doctor_guid", schedule.getString("doctor_guid"));
            appointment.put("date", parts[0]);
            appointment.put("time", parts[1]);
            appointment.put("status", STATUS_WAIT_FOR_PAYMENT);
            appointment.put("diseaseDes", call.param("diseaseDes"));
            appointment.put("imageList", call.params.getJSONArray("imageList"));
            appointment.put("diseaseList", call.params.getJSONArray("diseaseList"));
            appointments.add(appointment);
            JSONObject data = new JSONObject(true);
            data.put("orderId", appointment.getString("orderId"));
            data.put("paymentInfo", order(schedule, appointment));
            return data;
        });
        // getVDAppointmentList: pageIndex, pageSize -> the account's appointments, newest first.
        server.register("getVDAppointmentList", call -> {
            JSONObject account = call.account();
            JSONArray list = new JSONArray();
            JSONArray appointments = db.getJSONArray("vd_appointments");
            for (int i = appointments.size() - 1; i >= 0; i--) {
                JSONObject appointment = appointments.getJSONObject(i);
                if (appointment.getString("user_guid").equals(account.getString("user_guid"))) {
                    list.add(listEntity(server, account, appointment));
                }
            }
            JSONObject data = page(call, "infoList", list);
            data.put("title", "我的视频问诊");
            JSONObject nullPage = new JSONObject(true);
            nullPage.put("content", "您还没有视频问诊预约");
            nullPage.put("url", "");
            data.put("nullPageInfo", nullPage);
            return data;
        });
        // getVDAppointmentDetail: guid (the order id) -> the appointment with its condition and order.
        server.register("getVDAppointmentDetail", call ->
                detail(server, call.account(), appointment(server, call)));
        // cancelVDAppointment: guid -> cancels an appointment that is not served yet.
        server.register("cancelVDAppointment", call -> {
            JSONObject appointment = appointment(server, call);
            int status = appointment.getIntValue("status");
            if (status != STATUS_WAIT_FOR_PAYMENT && status != STATUS_WAIT_FOR_SERVICE) {
                throw new BackendServer.Failure(409, "该预约不能取消");
            }
            appointment.put("status", STATUS_CANCELLED);
            JSONObject data = new JSONObject(true);
            data.put("orderId", appointment.getString("orderId"));
            return data;
        });
        // checkVDRegisterNumber: doctor_guid -> whether any scheduled time still has numbers.
        server.register("checkVDRegisterNumber", call -> {
            call.account();
            JSONObject schedule = schedule(server, call.param("doctor_guid"));
            boolean have = false;
            for (Object offset : schedule.getJSONArray("day_offsets")) {
                String date = LocalDate.now().plusDays((Integer) offset).toString();
                for (Object time : schedule.getJSONArray("times")) {
                    have |= numbersLeft(server, schedule, date + " " + time) > 0;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("haveRegisterNumber", have);
            data.put("tips", have ? "" : "该医生的视频问诊号源已约满");
            return data;
        });
        // waitingRoomDetailInfo -> one item per paid appointment not yet served (or a no-service item).
        server.register("waitingRoomDetailInfo", call -> {
            JSONObject account = call.account();
            JSONArray items = new JSONArray();
            String today = LocalDate.now().toString();
            for (Object item : db.getJSONArray("vd_appointments")) {
                JSONObject appointment = (JSONObject) item;
                if (!appointment.getString("user_guid").equals(account.getString("user_guid"))
                        || appointment.getIntValue("status") != STATUS_WAIT_FOR_SERVICE) {
                    continue;
                }
                JSONObject doctor = server.findBy("doctors", "doctor_guid", appointment.getString("doctor_guid"));
                JSONObject out = new JSONObject(true);
                out.put("orderId", appointment.getString("orderId"));
                out.put("doctorName", doctor.getString("doctor_name"));
                out.put("departmentName", doctor.getString("department_name"));
                out.put("appointTime", appointment.getString("date") + " " + appointment.getString("time"));
                if (appointment.getString("date").compareTo(today) > 0) {
                    out.put("type", 4);
                    out.put("content", "未到就诊日期，请在预约当天进入候诊室");
                } else if (appointment.getBooleanValue("missed")) {
                    out.put("type", 2);
                    out.put("content", "医生呼叫时您不在，点此再次呼叫");
                } else if (appointment.getBooleanValue("called_again")) {
                    out.put("type", 3);
                    out.put("content", "已通知医生再次呼叫，请耐心等待");
                } else {
                    out.put("type", 1);
                    out.put("waitingNum", String.valueOf(queueAhead(db, appointment)));
                    out.put("content", "位患者，请耐心等待医生呼叫");
                }
                items.add(out);
            }
            if (items.isEmpty()) {
                JSONObject none = new JSONObject(true);
                none.put("type", 5);
                none.put("content", "您当前没有待就诊的视频问诊");
                items.add(none);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", items);
            return data;
        });
        // callMeAgain: orderId -> asks the doctor to call a missed appointment again.
        server.register("callMeAgain", call -> {
            JSONObject account = call.account();
            JSONObject appointment = server.findBy("vd_appointments", "orderId", call.param("orderId"));
            if (appointment == null || !appointment.getString("user_guid").equals(account.getString("user_guid"))
                    || !appointment.getBooleanValue("missed")) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该预约不能再次呼叫");
            }
            appointment.put("missed", false);
            appointment.put("called_again", true);
            return null;
        });
        // videoCallMt: mo_accid (the NIM account of a doctor calling the patient) -> that doctor's
        // video account, for the call screen.
        server.register("videoCallMt", call -> {
            call.account();
            JSONObject caller = server.findBy("chat_video_accounts", "accid", call.param("mo_accid"));
            if (caller == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "呼叫方不存在");
            }
            return caller;
        });
        // videoChannelIdReport: type (0 accepted, 1 declined, 2 hung up, 3 incoming), order_id and
        // channel_id (may be empty), account (the call's other party) -> kept in "video_channel_reports".
        server.register("videoChannelIdReport", call -> {
            JSONObject account = call.account();
            String type = call.param("type");
            if (!type.matches("[0-3]")) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "未知的通话状态 " + type);
            }
            JSONObject report = new JSONObject(true);
            report.put("user_guid", account.getString("user_guid"));
            report.put("type", type);
            report.put("order_id", call.optParam("order_id", ""));
            report.put("channel_id", call.optParam("channel_id", ""));
            report.put("account", call.param("account"));
            db.getJSONArray("video_channel_reports").add(report);
            return null;
        });
    }

    // submitVideoDiagnosisPatientInfo (multipart on /upload): params person_id, diseaseDes, imageList
    // [{url}], diseaseList [{selectedDiseaseIds, extendInfo, type}], plus the new pictures -> stores
    // the condition and answers all its picture urls.
    private static BackendServer.Func saveCondition(final BackendServer server) {
        return call -> {
            call.account();
            String diseaseDes = call.optParam("diseaseDes", "");
            JSONObject condition = condition(server, call.param("person_id"));
            if (call.params.getJSONArray("imageList") == null || call.params.getJSONArray("diseaseList") == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "缺少参数 imageList/diseaseList");
            }
            JSONArray images = new JSONArray();
            for (Object item : call.params.getJSONArray("imageList")) {
                images.add(item);
            }
            for (Object url : call.params.getJSONArray("uploadedUrls")) {
                JSONObject image = new JSONObject(true);
                image.put("url", url);
                images.add(image);
            }
            condition.put("diseaseDes", diseaseDes);
            condition.put("imageList", images);
            for (Object item : call.params.getJSONArray("diseaseList")) {
                JSONObject disease = (JSONObject) item;
                condition.getJSONObject("diseases").put(disease.getString("type"), disease);
            }
            JSONObject data = new JSONObject(true);
            data.put("imageList", images);
            return data;
        };
    }

    /**
     * Handles the multipart POST of EvtarioRestClientUtil.uploadPictureWithParam on /upload: the
     * condition form, or a chat file (ChatFuncs.uploadFile).
     */
    static HttpHandler uploadHandler(final BackendServer server) {
        return exchange -> {
            if (exchange.getRequestURI().getPath().startsWith("/upload/files/")) {
                serveFile(server, exchange);
                return;
            }
            JSONObject reply = new JSONObject(true);
            try {
                Map<String, String> fields = new HashMap<>();
                JSONArray urls = new JSONArray();
                parseMultipart(exchange, fields, urls, server);
                BackendServer.Func func = "uploadChatFile".equals(fields.get("func")) ? ChatFuncs.uploadFile()
                        : "submitVideoDiagnosisPatientInfo".equals(fields.get("func")) ? saveCondition(server) : null;
                if (func == null) {
                    throw new BackendServer.Failure(BackendServer.CODE_UNKNOWN_FUNC, "未知的接口 " + fields.get("func"));
                }
                JSONObject params = fields.get("params") == null ? new JSONObject() : JSON.parseObject(fields.get("params"));
                params.put("uploadedUrls", urls);
                Object data;
                synchronized (server) {
                    data = func.call(server.new Call(params, fields.get("token")));
                }
                reply.put("code", BackendServer.CODE_OK);
                reply.put("msg", "");
                reply.put("data", data);
            } catch (BackendServer.Failure failure) {
                reply.put("code", failure.code);
                reply.put("msg", failure.getMessage());
            } catch (RuntimeException e) {
                reply.put("code", BackendServer.CODE_BAD_INPUT);
                reply.put("msg", "表单有误");
            }
            byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
    }

    private static void parseMultipart(HttpExchange exchange, Map<String, String> fields, JSONArray urls,
                                       BackendServer server) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                String stored = "vd_" + (server.db.getJSONObject("vd_conditions").size() + 1) + "_" + System.nanoTime()
                        + "_" + new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                urls.add(server.db.getJSONObject("vd_info").getString("uploadBaseUrl") + stored);
                server.db.getJSONObject("vd_files").put(stored, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** GET /upload/files/<name>: the bytes of an uploaded picture. */
    private static void serveFile(BackendServer server, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/upload/files/".length());
        byte[] body;
        synchronized (server) {
            body = (byte[]) server.db.getJSONObject("vd_files").get(name);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String displayDate(LocalDate date) {
        String day = date.equals(LocalDate.now()) ? "今天" : WEEK[date.getDayOfWeek().getValue() - 1];
        return String.format("%02d-%02d %s", date.getMonthValue(), date.getDayOfMonth(), day);
    }

    private static boolean scheduledOn(JSONObject schedule, String date) {
        for (Object offset : schedule.getJSONArray("day_offsets")) {
            if (LocalDate.now().plusDays((Integer) offset).toString().equals(date)) {
                return true;
            }
        }
        return false;
    }

    private static String firstDate(JSONObject schedule) {
        int first = Integer.MAX_VALUE;
        for (Object offset : schedule.getJSONArray("day_offsets")) {
            first = Math.min(first, (Integer) offset);
        }
        return LocalDate.now().plusDays(first).toString();
    }

    private static JSONObject schedule(BackendServer server, String doctorGuid) throws BackendServer.Failure {
        JSONObject schedule = server.findBy("vd_schedules", "doctor_guid", doctorGuid);
        if (schedule == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该医生没有开通视频问诊");
        }
        return schedule;
    }

    /** Numbers of one time slot less the appointments booked on it (cancelled ones don't count). */
    private static int numbersLeft(BackendServer server, JSONObject schedule, String realTime) {
        int left = schedule.getIntValue("numbers_per_time");
        for (Object item : server.db.getJSONArray("vd_appointments")) {
            JSONObject appointment = (JSONObject) item;
            if (appointment.getString("doctor_guid").equals(schedule.getString("doctor_guid"))
                    && realTime.equals(appointment.getString("date") + " " + appointment.getString("time"))
                    && appointment.getIntValue("status") != STATUS_CANCELLED) {
                left--;
            }
        }
        return left;
    }

    private static JSONObject doctorInfo(BackendServer server, JSONObject schedule, String date) {
        JSONObject doctor = server.findBy("doctors", "doctor_guid", schedule.getString("doctor_guid"));
        int left = 0;
        for (Object time : schedule.getJSONArray("times")) {
            left += numbersLeft(server, schedule, date + " " + time);
        }
        JSONObject out = new JSONObject(true);
        out.put("doctor_guid", doctor.getString("doctor_guid"));
        out.put("doctor_name", doctor.getString("doctor_name"));
        out.put("department_name", doctor.getString("department_name"));
        out.put("hospital_name", doctor.getString("hospital_name"));
        out.put("title", doctor.getString("title"));
        out.put("price", schedule.getString("price_amount") + schedule.getString("price_unit"));
        out.put("regNumText", left > 0 ? "剩余" + left + "个号" : "已约满");
        out.put("skill", doctor.getString("skill"));
        out.put("avatar", doctor.getString("avatar"));
        out.put("appointTime", date);
        return out;
    }

    private static JSONObject page(BackendServer.Call call, String key, JSONArray found) throws BackendServer.Failure {
        int pageIndex = call.intParam("pageIndex", 1);
        int pageSize = call.intParam("pageSize", 20);
        if (pageIndex < 1 || pageSize < 1) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "分页参数有误");
        }
        int from = Math.min((pageIndex - 1) * pageSize, found.size());
        int to = Math.min(from + pageSize, found.size());
        JSONObject data = new JSONObject(true);
        data.put(key, new JSONArray(found.subList(from, to)));
        return data;
    }

    private static JSONObject condition(BackendServer server, String personId) {
        JSONObject conditions = server.db.getJSONObject("vd_conditions");
        JSONObject condition = conditions.getJSONObject(personId);
        if (condition == null) {
            condition = new JSONObject(true);
            condition.put("diseaseDes", "");
            condition.put("imageList", new JSONArray());
            condition.put("diseases", new JSONObject(true));
            conditions.put(personId, condition);
        }
        return condition;
    }

    private static String diseaseNames(JSONObject category, JSONArray ids) {
        StringBuilder names = new StringBuilder();
        Set<String> wanted = new LinkedHashSet<>();
        for (Object id : ids) {
            wanted.add(String.valueOf(id));
        }
        for (Object item : category.getJSONArray("diseases")) {
            JSONObject disease = (JSONObject) item;
            if (wanted.contains(disease.getString("id"))) {
                names.append(names.length() == 0 ? "" : "、").append(disease.getString("name"));
            }
        }
        return names.toString();
    }

    private static JSONObject appointment(BackendServer server, BackendServer.Call call) throws BackendServer.Failure {
        JSONObject account = call.account();
        JSONObject appointment = server.findBy("vd_appointments", "orderId", call.param("guid"));
        if (appointment == null || !appointment.getString("user_guid").equals(account.getString("user_guid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "预约不存在");
        }
        return appointment;
    }

    private static JSONObject order(JSONObject schedule, JSONObject appointment) {
        JSONObject order = new JSONObject(true);
        order.put("deal_src", DEAL_SRC_VIDEO_DIAGNOSIS);
        order.put("order_id", appointment.getString("orderId"));
        order.put("cost", schedule.getString("price_amount"));
        order.put("card_id", "");
        return order;
    }

    private static JSONObject keyValue(String key, String value) {
        JSONObject out = new JSONObject(true);
        out.put("key", key);
        out.put("value", value);
        return out;
    }

    private static JSONObject listEntity(BackendServer server, JSONObject account, JSONObject appointment) {
        JSONObject doctor = server.findBy("doctors", "doctor_guid", appointment.getString("doctor_guid"));
        JSONObject schedule = server.findBy("vd_schedules", "doctor_guid", appointment.getString("doctor_guid"));
        int status = appointment.getIntValue("status");
        String appointTime = appointment.getString("date") + " " + appointment.getString("time");
        JSONArray info = new JSONArray();
        info.add(keyValue("就诊人", account.getString("name")));
        info.add(keyValue("医生", doctor.getString("doctor_name") + " " + doctor.getString("department_name")));
        info.add(keyValue("预约时间", appointTime));
        JSONObject out = new JSONObject(true);
        out.put("orderId", appointment.getString("orderId"));
        out.put("appointInfo", info);
        out.put("avatar", doctor.getString("avatar"));
        out.put("statusText", STATUS_TEXT[status]);
        out.put("status", status);
        // list buttons: 1 pay, 2 customer service, 3 book again
        out.put("optStatus", status == STATUS_WAIT_FOR_PAYMENT ? 1 : status == STATUS_WAIT_FOR_SERVICE ? 2 : 3);
        out.put("appointTime", appointTime);
        out.put("doctorXBID", "xb_" + doctor.getString("doctor_guid"));
        out.put("doctorGuid", doctor.getString("doctor_guid"));
        out.put("serviceTele", server.db.getJSONObject("vd_info").getString("serviceTele"));
        out.put("paymentInfo", order(schedule, appointment));
        return out;
    }

    private static JSONObject detail(BackendServer server, JSONObject account, JSONObject appointment) {
        JSONObject doctor = server.findBy("doctors", "doctor_guid", appointment.getString("doctor_guid"));
        JSONObject schedule = server.findBy("vd_schedules", "doctor_guid", appointment.getString("doctor_guid"));
        int status = appointment.getIntValue("status");
        JSONObject appointInfo = new JSONObject(true);
        appointInfo.put("doctorName", doctor.getString("doctor_name"));
        appointInfo.put("departmentName", doctor.getString("department_name"));
        appointInfo.put("patientName", account.getString("name"));
        appointInfo.put("age", account.getString("age"));
        appointInfo.put("gender", account.getIntValue("gender") == 1 ? "女" : "男");
        appointInfo.put("appointTime", appointment.getString("date") + " " + appointment.getString("time"));
        appointInfo.put("completeTime", "");
        appointInfo.put("doctorGuid", doctor.getString("doctor_guid"));
        JSONArray history = new JSONArray();
        JSONArray diseases = appointment.getJSONArray("diseaseList");
        for (Object item : diseases == null ? new JSONArray() : diseases) {
            JSONObject disease = (JSONObject) item;
            JSONObject category = server.findBy("vd_disease_categories", "type", disease.getString("type"));
            if (category == null) {
                continue;
            }
            JSONObject out = new JSONObject(true);
            out.put("type", disease.getString("type"));
            out.put("diseaseCategory", category.getString("diseaseCategory"));
            out.put("diseasesStr", diseaseNames(category, disease.getJSONArray("selectedDiseaseIds")));
            out.put("extendInfo", disease.getString("extendInfo"));
            history.add(out);
        }
        JSONArray orderInfo = new JSONArray();
        orderInfo.add(keyValue("订单号", appointment.getString("orderId")));
        orderInfo.add(keyValue("问诊费", schedule.getString("price_amount") + schedule.getString("price_unit")));
        int optStatus;
        switch (status) {
            case STATUS_WAIT_FOR_PAYMENT:
                optStatus = 1;
                break;
            case STATUS_WAIT_FOR_SERVICE:
                optStatus = 2;
                break;
            case STATUS_CANCELLED:
                optStatus = 4;
                break;
            default:
                optStatus = 5;
        }
        JSONObject data = new JSONObject(true);
        data.put("optStatus", optStatus);
        data.put("appointInfo", appointInfo);
        data.put("diseaseDescription", appointment.getString("diseaseDes"));
        data.put("serviceTele", server.db.getJSONObject("vd_info").getString("serviceTele"));
        data.put("tips", status == STATUS_WAIT_FOR_PAYMENT ? "请在预约时间前完成支付" : "");
        data.put("paymentStatusDes", STATUS_TEXT[status]);
        data.put("paymentInfo", order(schedule, appointment));
        data.put("imageList", appointment.getJSONArray("imageList"));
        data.put("diseaseHistory", history);
        data.put("orderInfo", orderInfo);
        return data;
    }

    /** Paid appointments of the same doctor and day booked before this one. */
    private static int queueAhead(JSONObject db, JSONObject appointment) {
        int ahead = 0;
        for (Object item : db.getJSONArray("vd_appointments")) {
            JSONObject other = (JSONObject) item;
            if (other == appointment) {
                break;
            }
            if (other.getString("doctor_guid").equals(appointment.getString("doctor_guid"))
                    && other.getString("date").equals(appointment.getString("date"))
                    && other.getIntValue("status") == STATUS_WAIT_FOR_SERVICE) {
                ahead++;
            }
        }
        return ahead;
    }
}
