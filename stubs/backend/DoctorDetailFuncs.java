/*
 * Part of the backend stand-in (see BackendServer): one doctor's home page -- the doctor with the
 * patient's relation to them, the doctor's profile and services, friend applications, the patient's
 * doctors, and signing the doctor as family doctor (the signs are the seed's family_doctors, which doctorTop5 reads).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class DoctorDetailFuncs {
    private DoctorDetailFuncs() {
    }

    static void register(final BackendServer server) {
        // getDoctor: params operation, doctor_guid or doctor_xbkp_user; open to everyone -> the
        // doctor record with guid, and, for a logged-in patient, friend and apply_friend.
        server.register("getDoctor", call -> {
            String guid = call.optParam("doctor_guid", null);
            JSONObject doctor = guid != null ? server.findBy("doctors", "doctor_guid", guid)
                    : server.findBy("doctors", "xbkp_user", call.param("doctor_xbkp_user"));
            if (doctor == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
            }
            JSONObject data = doctor.clone();
            data.remove("services");
            data.remove("teams");
            data.remove("locations");
            data.remove("accept_friend");
            data.put("guid", doctor.getString("doctor_guid"));
            String relation = call.token == null || call.token.isEmpty() ? null
                    : relation(server, call.account().getString("user_guid"), doctor.getString("doctor_guid"));
            data.put("friend", "friend".equals(relation));
            data.put("apply_friend", "applied".equals(relation));
            return data;
        });
        // patientGetDoctorDetailInfo: params doctorGuid -> the doctor's profile: where they work,
        // their expert teams, skill and introduction.
        server.register("patientGetDoctorDetailInfo", call -> {
            JSONObject doctor = doctor(server, call.param("doctorGuid"));
            JSONObject data = new JSONObject(true);
            data.put("avatar", doctor.getString("avatar"));
            data.put("doctorName", doctor.getString("doctor_name"));
            data.put("doctorTitle", doctor.getString("title"));
            data.put("doctorDepartment", doctor.getString("department_name"));
            data.put("doctorHospital", doctor.getString("hospital_name"));
            data.put("locations", doctor.getJSONArray("locations"));
            data.put("teams", doctor.getJSONArray("teams"));
            data.put("skill", doctor.getString("skill"));
            data.put("introduction", doctor.getString("introduction"));
            return data;
        });
        // getTreatServiceInfo: params doctorGuid -> the services the doctor offers, each its
        // kind's name, detail, unit and icon (doctor_service_types) with the doctor's cost.
        server.register("getTreatServiceInfo", call -> {
            JSONObject doctor = doctor(server, call.param("doctorGuid"));
            JSONObject types = server.db.getJSONObject("doctor_service_types");
            JSONArray services = new JSONArray();
            for (Object item : doctor.getJSONArray("services")) {
                JSONObject offer = (JSONObject) item;
                JSONObject service = new JSONObject(true);
                service.put("functionId", offer.getString("functionId"));
                service.putAll(types.getJSONObject(offer.getString("functionId")));
                service.put("cost", offer.getString("cost"));
                services.add(service);
            }
            JSONObject data = new JSONObject(true);
            data.put("serviceInfos", services);
            return data;
        });
        // friend: params operation (apply), from_guid (the logged-in patient), to_guid (a doctor)
        // -> friend: true with the doctor's chat ids when the doctor accepts applications at once
        // (accept_friend) or already is a friend; otherwise the application waits (friend false).
        // Operation patient_get_doctor_friend -> doctor_array: the patient's doctors (family doctors
        // and accepted friends), as doctor records.
        server.register("friend", call -> {
            String patientGuid = call.account().getString("user_guid");
            if ("patient_get_doctor_friend".equals(call.param("operation"))) {
                JSONArray doctors = new JSONArray();
                for (Object item : server.db.getJSONArray("doctors")) {
                    JSONObject doctor = (JSONObject) item;
                    if ("friend".equals(relation(server, patientGuid, doctor.getString("doctor_guid")))) {
                        doctors.add(doctor);
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("doctor_array", doctors);
                return data;
            }
            if (!"apply".equals(call.param("operation"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "不支持的操作");
            }
            if (!patientGuid.equals(call.param("from_guid"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "只能以本人身份申请");
            }
            JSONObject doctor = doctor(server, call.param("to_guid"));
            String doctorGuid = doctor.getString("doctor_guid");
            String relation = relation(server, patientGuid, doctorGuid);
            if (relation == null) {
                relation = doctor.getBooleanValue("accept_friend") ? "friend" : "applied";
                JSONObject record = new JSONObject(true);
                record.put("patient_guid", patientGuid);
                record.put("doctor_guid", doctorGuid);
                record.put("status", relation);
                server.db.getJSONArray("doctor_friends").add(record);
            }
            JSONObject data = new JSONObject(true);
            data.put("friend", "friend".equals(relation));
            if ("friend".equals(relation)) {
                data.put("xbkp_user", doctor.getString("xbkp_user"));
            }
            return data;
        });
        // signFamilyDoctor: params patient_guid (the logged-in patient), doctor_guid -> adds the
        // sign to family_doctors; msg is the prompt for the patient. A doctor already signed is
        // refused.
        server.register("signFamilyDoctor", call -> {
            String patientGuid = call.account().getString("user_guid");
            if (!patientGuid.equals(call.param("patient_guid"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "只能为本人签约");
            }
            JSONObject doctor = doctor(server, call.param("doctor_guid"));
            String doctorGuid = doctor.getString("doctor_guid");
            if (signed(server, patientGuid, doctorGuid)) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT,
                        "您已签约" + doctor.getString("doctor_name") + "医生为家庭医生");
            }
            JSONObject sign = new JSONObject(true);
            sign.put("patient_guid", patientGuid);
            sign.put("doctor_guid", doctorGuid);
            sign.put("xbkp_user", doctor.getString("xbkp_user"));
            sign.put("sign_days", 0);
            sign.put("service_times", 0);
            server.db.getJSONArray("family_doctors").add(sign);
            JSONObject data = new JSONObject(true);
            data.put("msg", "签约成功，" + doctor.getString("doctor_name") + "医生已成为您的家庭医生");
            return data;
        });
    }

    private static JSONObject doctor(BackendServer server, String guid) throws BackendServer.Failure {
        JSONObject doctor = server.findBy("doctors", "doctor_guid", guid);
        if (doctor == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
        }
        return doctor;
    }

    private static boolean signed(BackendServer server, String patientGuid, String doctorGuid) {
        for (Object item : server.db.getJSONArray("family_doctors")) {
            JSONObject sign = (JSONObject) item;
            if (patientGuid.equals(sign.getString("patient_guid")) && doctorGuid.equals(sign.getString("doctor_guid"))) {
                return true;
            }
        }
        return false;
    }

    /** "friend" (a signed family doctor is one too), "applied", or null. */
    private static String relation(BackendServer server, String patientGuid, String doctorGuid) {
        if (signed(server, patientGuid, doctorGuid)) {
            return "friend";
        }
        for (Object item : server.db.getJSONArray("doctor_friends")) {
            JSONObject record = (JSONObject) item;
            if (patientGuid.equals(record.getString("patient_guid")) && doctorGuid.equals(record.getString("doctor_guid"))) {
                return record.getString("status");
            }
        }
        return null;
    }
}
