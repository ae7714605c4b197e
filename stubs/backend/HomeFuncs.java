/*
 * Part of the backend stand-in (see BackendServer): the patient home page (banners, hospital news,
 * function grid, feed), the family and star doctors shown on it, and the red-point counts.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class HomeFuncs {
    private HomeFuncs() {
    }

    static void register(final BackendServer server) {
        // patientFirstPage: no params; open to everyone -> the home page record of the seed.
        server.register("patientFirstPage", call -> server.db.getJSONObject("home"));
        // doctorTop5: params patient_guid (empty when nobody is logged in) -> the patient's signed
        // family doctors and at most five star doctors, as doctor records.
        server.register("doctorTop5", call -> {
            String patientGuid = call.optParam("patient_guid", "");
            JSONArray family = new JSONArray();
            if (!patientGuid.isEmpty()) {
                JSONObject account = call.account();
                if (!patientGuid.equals(account.getString("user_guid"))) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "只能查询本人的家庭医生");
                }
                for (Object item : server.db.getJSONArray("family_doctors")) {
                    JSONObject sign = (JSONObject) item;
                    if (patientGuid.equals(sign.getString("patient_guid"))) {
                        JSONObject doctor = server.findBy("doctors", "doctor_guid",
                                sign.getString("doctor_guid")).clone();
                        doctor.put("xbkp_user", sign.getString("xbkp_user"));
                        doctor.put("sign_days", sign.getIntValue("sign_days"));
                        doctor.put("service_times", sign.getIntValue("service_times"));
                        family.add(doctor);
                    }
                }
            }
            JSONArray stars = new JSONArray();
            for (Object guid : server.db.getJSONArray("star_doctors")) {
                if (stars.size() == 5) {
                    break;
                }
                stars.add(server.findBy("doctors", "doctor_guid", (String) guid));
            }
            JSONObject data = new JSONObject(true);
            data.put("family_doctor_array", family);
            data.put("doctor_array", stars);
            return data;
        });
        // getRedPointInfo: no params -> the logged-in account's counts of new lab (medicalLab) and
        // exam (medicalExam) reports, unpaid bill prescriptions (outPayment) and drug orders awaiting
        // payment (drugOrder). The doctor-side counts stay 0: a patient account has none.
        server.register("getRedPointInfo", call -> {
            String guid = call.account().getString("user_guid");
            int lab = 0;
            int exam = 0;
            for (Object item : server.db.getJSONArray("home_reports")) {
                JSONObject report = (JSONObject) item;
                if (guid.equals(report.getString("user_guid")) && report.getBooleanValue("is_new")) {
                    if ("lab".equals(report.getString("kind"))) {
                        lab++;
                    } else {
                        exam++;
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("medicalLab", lab);
            data.put("medicalExam", exam);
            data.put("outPayment", count(server, "bill_prescriptions", guid, "payaction_status", BillFuncs.BILL_UNPAID));
            data.put("drugOrder", count(server, "drug_orders", guid, "type", 1));
            return data;
        });
    }

    /** How many records of the seed list belong to the account and have the value in the field. */
    private static int count(BackendServer server, String list, String guid, String field, int value) {
        int count = 0;
        for (Object item : server.db.getJSONArray(list)) {
            JSONObject record = (JSONObject) item;
            if (guid.equals(record.getString("user_guid")) && record.getIntValue(field) == value) {
                count++;
            }
        }
        return count;
    }
}
