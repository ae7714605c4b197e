/*
 * Part of the backend stand-in (see BackendServer): the patient home page (banners, hospital news,
 * function grid, feed) and the family and star doctors shown on it.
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
                        JSONObject doctor = (JSONObject) server.findBy("doctors", "doctor_guid",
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
    }
}
