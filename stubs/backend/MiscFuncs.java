/*
 * Part of the backend stand-in (see BackendServer): a doctor's schedule, the medical-examination
 * (体检) entries, the patient identity check, the share config, the system settings, the simple-information pages
 * and the prescription detail (of a drug order too: same id).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MiscFuncs {
    /** type of a drug order whose prescription was discarded. */
    static final int DRUG_ORDER_DISCARDED = 9;

    private MiscFuncs() {
    }

    static void register(final BackendServer server) {
        // doctorSchedule: params doctor_guid, type -> the doctor's schedules of today
        // (currday_schedule_array) and of the coming days (schedule_array).
        server.register("doctorSchedule", call -> schedules(server, call.param("doctor_guid"), null, null));
        // doctorSchedulePT: the same, kept to one department (deptIdFromHIS) and service class
        // (regServiceClass) when given.
        server.register("doctorSchedulePT", call -> schedules(server, call.param("doctor_guid"),
                call.optParam("deptIdFromHIS", null), call.optParam("regServiceClass", null)));
        // tiJianInfo: no params -> the medical-examination entries (title, icon, absolute url).
        server.register("tiJianInfo", call -> {
            JSONObject data = new JSONObject(true);
            data.put("list", absoluteUrls(call, server.db.getJSONArray("misc_tijian_info")));
            return data;
        });
        // verifyPatientIdentityInfo: params name -> the id of the logged-in account's patient
        // (就诊人) with that name; no person_id when none has it.
        server.register("verifyPatientIdentityInfo", call -> {
            String guid = call.account().getString("user_guid");
            String name = call.param("name").trim();
            JSONObject data = new JSONObject(true);
            for (Object item : server.db.getJSONArray("misc_persons")) {
                JSONObject person = (JSONObject) item;
                if (guid.equals(person.getString("user_guid")) && name.equals(person.getString("name"))) {
                    data.put("person_id", person.getString("person_id"));
                }
            }
            return data;
        });
        // shareApp: no params, no login -> what the app shares about itself (title, content, url).
        server.register("shareApp", call -> server.db.getJSONObject("misc_share"));
        // systemConfig: no params, no login -> the settings the app stores at its start (About's hospital name,
        // QR-code tip, copyright and share button, the hospital's hotline).
        server.register("systemConfig", call -> server.db.getJSONObject("misc_system_config"));
        // commonNameAndURLPair: params operation (the kind of page) -> its entries (name, absolute url).
        server.register("commonNameAndURLPair", call -> {
            JSONArray infos = server.db.getJSONObject("misc_simple_information").getJSONArray(call.param("operation"));
            if (infos == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "没有该类信息");
            }
            JSONObject data = new JSONObject(true);
            data.put("infos", absoluteUrls(call, infos));
            return data;
        });
        // prescribeInfo: params operation, prescription_id -> one prescription of the logged-in
        // patient (operation patient_get_prescription); this stand-in has no doctor accounts.
        server.register("prescribeInfo", call -> {
            if (!"patient_get_prescription".equals(call.param("operation"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "不支持的操作");
            }
            JSONObject data = ownPrescription(server, call, call.param("prescription_id")).clone();
            data.remove("patient_guid");
            return data;
        });
        // discardPrescription: params prescriptionId -> discards (作废) a prescription of the
        // logged-in patient that is still open (status 0 or 7).
        server.register("discardPrescription", call -> {
            JSONObject prescription = ownPrescription(server, call, call.param("prescriptionId"));
            int status = prescription.getIntValue("status");
            if (status != 0 && status != 7) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该处方当前不能作废");
            }
            prescription.put("status", 9);
            prescription.put("statusValue", "已作废");
            prescription.put("statusText", "已作废");
            JSONObject drugOrder = server.findBy("drug_orders", "order_id", call.param("prescriptionId"));
            if (drugOrder != null) {
                drugOrder.put("type", DRUG_ORDER_DISCARDED);
                drugOrder.put("status_text", "已作废");
            }
            return null;
        });
    }

    /** Copies of the entries, each url made absolute on the address the call reached. */
    private static JSONArray absoluteUrls(BackendServer.Call call, JSONArray entries) {
        JSONArray result = new JSONArray();
        for (Object item : entries) {
            JSONObject entry = ((JSONObject) item).clone();
            entry.put("url", call.url(entry.getString("url")));
            result.add(entry);
        }
        return result;
    }

    private static JSONObject ownPrescription(BackendServer server, BackendServer.Call call, String id)
            throws BackendServer.Failure {
        String guid = call.account().getString("user_guid");
        JSONObject prescription = server.findBy("misc_prescriptions", "prescriptionId", id);
        JSONObject drugOrder = server.findBy("drug_orders", "order_id", id);
        if (prescription == null && drugOrder != null) {
            prescription = prescription(drugOrder);
        }
        if (prescription == null || !guid.equals(prescription.getString("patient_guid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "处方不存在");
        }
        return prescription;
    }

    /** The prescription of a drug order (same id), its status following the order's type. */
    private static JSONObject prescription(JSONObject drugOrder) {
        int type = drugOrder.getIntValue("type");
        JSONObject prescription = new JSONObject(true);
        prescription.put("prescriptionId", drugOrder.getString("order_id"));
        prescription.put("patient_guid", drugOrder.getString("user_guid"));
        prescription.put("type", 1);
        prescription.put("patientName", drugOrder.getString("patient_name"));
        prescription.put("prescriptionPhone", drugOrder.getString("mobile"));
        prescription.put("diagnosis", drugOrder.getString("diagnosis"));
        prescription.put("doctorName", drugOrder.getString("doctor_name"));
        prescription.put("createTime", drugOrder.getString("create_time"));
        prescription.put("status", type == DeliveryFuncs.DRUG_ORDER_UNPAID ? 0 : type == DRUG_ORDER_DISCARDED ? 9 : 3);
        prescription.put("statusValue", drugOrder.getString("status_text"));
        prescription.put("statusText", type == DeliveryFuncs.DRUG_ORDER_UNPAID ? "作废处方" : drugOrder.getString("status_text"));
        JSONArray medicine = new JSONArray();
        for (Object item : drugOrder.getJSONArray("drugs")) {
            // the order's dosage is the doctor's, shown on the prescription apart from the drug's description
            JSONObject drug = ((JSONObject) item).clone();
            drug.put("dosageFromDoctor", drug.remove("dosage"));
            medicine.add(drug);
        }
        prescription.put("medicine", medicine);
        return prescription;
    }

    private static JSONObject schedules(BackendServer server, String doctorGuid, String deptId, String serviceClass)
            throws BackendServer.Failure {
        if (server.findBy("doctors", "doctor_guid", doctorGuid) == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
        }
        JSONArray today = new JSONArray();
        JSONArray later = new JSONArray();
        for (Object item : server.db.getJSONArray("misc_schedules")) {
            JSONObject schedule = (JSONObject) item;
            if (!doctorGuid.equals(schedule.getString("doctor_guid"))
                    || (deptId != null && !deptId.equals(schedule.getString("deptIdFromHIS")))
                    || (serviceClass != null && !serviceClass.equals(schedule.getString("regClass")))) {
                continue;
            }
            JSONObject row = schedule.clone();
            row.remove("doctor_guid");
            row.remove("currday");
            row.put("available", schedule.getIntValue("regNum") > 0);
            (schedule.getBooleanValue("currday") ? today : later).add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("currday_schedule_array", today);
        data.put("schedule_array", later);
        return data;
    }
}
