/*
 * Part of the backend stand-in (see BackendServer): booking a registration (预约挂号) on a doctor's
 * schedule (misc_schedules) and its time slots (appt_time_slots), the account's patients with their
 * registration cards (appt_people), and the booked appointments (appt_appointments): detail and cancel.
 * A schedule's regNum is its count of free numbers; a slot holds limit numbers, booked of them taken.
 * A booking with a fee gets an unpaid order (appt_orders, deal_src "3"), paid through OrderFuncs.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class AppointmentFuncs {
    /** Status of an appointment record. */
    private static final int STATUS_BOOKED = 1;
    private static final int STATUS_CANCELLED = 3;

    private AppointmentFuncs() {
    }

    static void register(final BackendServer server) {
        // hospitalRegistrationCardListV1: no params -> the logged-in account's patients (就诊人), each
        // with its registration cards (card_info).
        server.register("hospitalRegistrationCardListV1", call -> {
            String guid = call.account().getString("user_guid");
            JSONArray people = new JSONArray();
            for (Object item : server.db.getJSONArray("appt_people")) {
                JSONObject person = (JSONObject) item;
                if (guid.equals(person.getString("user_guid"))) {
                    JSONObject row = person.clone();
                    row.remove("user_guid");
                    people.add(row);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("person_array", people);
            return data;
        });
        // doctorAppointmentTime: params infoId -> the schedule's time slots with their free count.
        server.register("doctorAppointmentTime", call -> {
            String infoId = call.param("infoId");
            schedule(server, infoId);
            JSONArray slots = new JSONArray();
            for (Object item : slots(server, infoId)) {
                JSONObject slot = (JSONObject) item;
                JSONObject row = new JSONObject(true);
                row.put("timeSlotSeq", slot.getString("timeSlotSeq"));
                row.put("startTime", slot.getString("startTime"));
                row.put("endTime", slot.getString("endTime"));
                row.put("regNum", free(slot));
                slots.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("time_array", slots);
            return data;
        });
        // registerAppointmentCreateByTimeSlotV1 (and the PT variant): params doctor_guid, card_id,
        // infoId, timeSlotSeq (optional: the first free slot) -> appointment_id, appointment_guid.
        BackendServer.Func create = call -> {
            JSONObject account = call.account();
            JSONObject card = ownCard(server, account.getString("user_guid"), call.param("card_id"));
            String infoId = call.param("infoId");
            JSONObject schedule = schedule(server, infoId);
            if (!call.param("doctor_guid").equals(schedule.getString("doctor_guid"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "排班与医生不符");
            }
            String seq = call.optParam("timeSlotSeq", null);
            JSONObject slot = null;
            for (Object item : slots(server, infoId)) {
                JSONObject one = (JSONObject) item;
                if (seq == null ? free(one) > 0 : seq.equals(one.getString("timeSlotSeq"))) {
                    slot = one;
                    break;
                }
            }
            if (schedule.getIntValue("regNum") <= 0 || slot == null || free(slot) <= 0) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该号源已约满，请选择其他时段");
            }
            for (Object item : server.db.getJSONArray("appt_appointments")) {
                JSONObject other = (JSONObject) item;
                if (infoId.equals(other.getString("infoId")) && card.getString("card_id").equals(other.getString("card_id"))
                        && other.getIntValue("status") == STATUS_BOOKED) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该就诊人已预约此号源");
                }
            }
            slot.put("booked", slot.getIntValue("booked") + 1);
            changeFree(schedule, -1);
            JSONArray appointments = server.db.getJSONArray("appt_appointments");
            String id = "ap" + (1001 + appointments.size());
            JSONObject appointment = new JSONObject(true);
            appointment.put("appointment_id", id);
            appointment.put("appointment_guid", "g" + id);
            appointment.put("user_guid", account.getString("user_guid"));
            appointment.put("card_id", card.getString("card_id"));
            appointment.put("infoId", infoId);
            appointment.put("timeSlotSeq", slot.getString("timeSlotSeq"));
            appointment.put("status", STATUS_BOOKED);
            appointments.add(appointment);
            if (Double.parseDouble(schedule.getString("regCost")) > 0) {
                JSONObject order = new JSONObject(true);
                order.put("order_id", "rg" + id);
                order.put("appointment_id", id);
                order.put("user_guid", account.getString("user_guid"));
                order.put("card_id", card.getString("card_id"));
                order.put("cost", schedule.getString("regCost"));
                order.put("status", OrderFuncs.STATUS_UNPAID);
                server.db.getJSONArray("appt_orders").add(order);
            }
            JSONObject data = new JSONObject(true);
            data.put("appointment_id", id);
            data.put("appointment_guid", "g" + id);
            return data;
        };
        server.register("registerAppointmentCreateByTimeSlotV1", create);
        server.register("registerAppointmentCreateByTimeSlotPT", create);
        // hospitalRegisterAppointmentDetailV2: params appointmentId -> the appointment's detail
        // (RegistrationModel); myRegistrationDetailV2 (registrationId, type) answers the same.
        server.register("hospitalRegisterAppointmentDetailV2",
                call -> detail(server, ownAppointment(server, call, "appointment_id", call.param("appointmentId"))));
        server.register("myRegistrationDetailV2",
                call -> detail(server, ownAppointment(server, call, "appointment_id", call.param("registrationId"))));
        // registerAppointmentCancel: params appointment_guid -> cancels a booked appointment, frees
        // its number and refunds its paid fee (as my bill's refund: status BILL_REFUNDED).
        server.register("registerAppointmentCancel", call -> {
            JSONObject appointment = ownAppointment(server, call, "appointment_guid", call.param("appointment_guid"));
            if (appointment.getIntValue("status") != STATUS_BOOKED) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该预约当前不能取消");
            }
            appointment.put("status", STATUS_CANCELLED);
            JSONObject slot = slot(server, appointment);
            slot.put("booked", slot.getIntValue("booked") - 1);
            changeFree(schedule(server, appointment.getString("infoId")), 1);
            JSONObject fee = server.findBy("appt_orders", "appointment_id", appointment.getString("appointment_id"));
            if (fee != null && fee.getIntValue("status") == OrderFuncs.STATUS_PAID) {
                fee.put("status", BillFuncs.BILL_REFUNDED);
            }
            return null;
        });
    }

    private static JSONObject detail(BackendServer server, JSONObject appointment) throws BackendServer.Failure {
        JSONObject schedule = schedule(server, appointment.getString("infoId"));
        JSONObject slot = slot(server, appointment);
        JSONObject doctor = server.findBy("doctors", "doctor_guid", schedule.getString("doctor_guid"));
        JSONObject card = null;
        JSONObject person = null;
        for (Object item : server.db.getJSONArray("appt_people")) {
            for (Object one : ((JSONObject) item).getJSONArray("card_info")) {
                if (appointment.getString("card_id").equals(((JSONObject) one).getString("card_id"))) {
                    card = (JSONObject) one;
                    person = (JSONObject) item;
                }
            }
        }
        boolean booked = appointment.getIntValue("status") == STATUS_BOOKED;
        JSONObject fee = server.findBy("appt_orders", "appointment_id", appointment.getString("appointment_id"));
        boolean unpaid = booked && fee != null && fee.getIntValue("status") == OrderFuncs.STATUS_UNPAID;
        JSONObject data = new JSONObject(true);
        data.put("appointmentGuid", appointment.getString("appointment_guid"));
        data.put("doctorGuid", schedule.getString("doctor_guid"));
        data.put("cardNumber", card.getString("card_no"));
        // 3: cancel and pay while booked and unpaid; 2: only the cancel button; 4: "book again" once cancelled
        data.put("optStatus", unpaid ? 3 : booked ? 2 : 4);
        data.put("supportPayment", unpaid ? 1 : 0);
        // a booked number is paid on its day only
        data.put("permitTranslateCurDayReg", unpaid && schedule.getBooleanValue("currday") ? 1 : 0);
        if (fee != null) {
            JSONObject payment = new JSONObject(true);
            payment.put("order_id", fee.getString("order_id"));
            payment.put("deal_src", "3");
            payment.put("cost", fee.getString("cost"));
            payment.put("card_id", fee.getString("card_id"));
            data.put("paymentInfo", payment);
        }
        data.put("cancelTips", server.db.getJSONObject("appt_texts").getString("cancel_tips"));
        JSONArray info = new JSONArray();
        info.add(keyValue("状态", !booked ? "已取消" : unpaid || fee == null ? "已预约" : "已支付"));
        info.add(keyValue("医生", doctor.getString("doctor_name")));
        info.add(keyValue("科室", schedule.getString("regDepartment")));
        info.add(keyValue("号别", schedule.getString("regClass")));
        info.add(keyValue("就诊时间", schedule.getString("regDate") + " " + schedule.getString("regWeekDay") + " "
                + slot.getString("startTime") + "-" + slot.getString("endTime")));
        data.put("registrationInfo", info);
        JSONArray people = new JSONArray();
        JSONObject name = new JSONObject(true);
        name.put("displayType", 1);
        name.put("title", "就诊人");
        name.put("content", person.getString("patient_name"));
        people.add(name);
        JSONObject number = new JSONObject(true);
        number.put("displayType", 1);
        number.put("title", "就诊卡号");
        number.put("content", card.getString("card_no"));
        people.add(number);
        data.put("treatPeopleInfo", people);
        JSONArray order = new JSONArray();
        order.add(keyValue("挂号费", schedule.getString("regCost") + "元"));
        order.add(keyValue("预约单号", appointment.getString("appointment_id")));
        data.put("orderInfo", order);
        data.put("prompt", server.db.getJSONObject("appt_texts").getJSONObject("prompt"));
        return data;
    }

    private static JSONObject keyValue(String key, String value) {
        JSONObject row = new JSONObject(true);
        row.put("key", key);
        row.put("value", value);
        return row;
    }

    private static int free(JSONObject slot) {
        return slot.getIntValue("limit") - slot.getIntValue("booked");
    }

    /** Changes the schedule's free count and its text by the delta. */
    private static void changeFree(JSONObject schedule, int delta) {
        int free = schedule.getIntValue("regNum") + delta;
        schedule.put("regNum", String.valueOf(free));
        schedule.put("regNumText", free > 0 ? "余号" + free : "已约满");
    }

    private static JSONObject schedule(BackendServer server, String infoId) throws BackendServer.Failure {
        JSONObject schedule = server.findBy("misc_schedules", "infoId", infoId);
        if (schedule == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "排班不存在");
        }
        return schedule;
    }

    private static JSONArray slots(BackendServer server, String infoId) {
        JSONArray slots = server.db.getJSONObject("appt_time_slots").getJSONArray(infoId);
        return slots == null ? new JSONArray() : slots;
    }

    private static JSONObject slot(BackendServer server, JSONObject appointment) {
        for (Object item : slots(server, appointment.getString("infoId"))) {
            if (appointment.getString("timeSlotSeq").equals(((JSONObject) item).getString("timeSlotSeq"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static JSONObject ownCard(BackendServer server, String userGuid, String cardId) throws BackendServer.Failure {
        JSONObject card = findCard(server, userGuid, cardId);
        if (card == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "就诊卡不存在");
        }
        return card;
    }

    /** The registration card of the account with the id, or null. */
    static JSONObject findCard(BackendServer server, String userGuid, String cardId) {
        for (Object item : server.db.getJSONArray("appt_people")) {
            JSONObject person = (JSONObject) item;
            if (!userGuid.equals(person.getString("user_guid"))) {
                continue;
            }
            for (Object card : person.getJSONArray("card_info")) {
                if (cardId.equals(((JSONObject) card).getString("card_id"))) {
                    return (JSONObject) card;
                }
            }
        }
        return null;
    }

    private static JSONObject ownAppointment(BackendServer server, BackendServer.Call call, String field, String value)
            throws BackendServer.Failure {
        String guid = call.account().getString("user_guid");
        JSONObject appointment = server.findBy("appt_appointments", field, value);
        if (appointment == null || !guid.equals(appointment.getString("user_guid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "预约不存在");
        }
        return appointment;
    }
}
