/*
 * Part of the backend stand-in (see BackendServer): the hospital's departments, a department's
 * doctors and the doctor search.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class DoctorFuncs {
    private DoctorFuncs() {
    }

    static void register(final BackendServer server) {
        // hospitalDoctorDepartment: params hospital_guid (empty: this hospital) -> the top-level
        // departments, each with its sub-departments.
        server.register("hospitalDoctorDepartment", call -> {
            JSONObject hospital = server.db.getJSONObject("hospital");
            String hospitalGuid = call.optParam("hospital_guid", hospital.getString("hospital_guid"));
            if (!hospitalGuid.equals(hospital.getString("hospital_guid"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医院不存在");
            }
            JSONArray departments = new JSONArray();
            for (Object item : server.db.getJSONArray("departments")) {
                JSONObject dept = (JSONObject) item;
                if (dept.getString("parent_id").isEmpty()) {
                    JSONObject top = brief(dept);
                    JSONArray subs = new JSONArray();
                    for (Object other : server.db.getJSONArray("departments")) {
                        JSONObject sub = (JSONObject) other;
                        if (sub.getString("parent_id").equals(dept.getString("dept_id"))) {
                            subs.add(brief(sub));
                        }
                    }
                    top.put("sub_department_array", subs);
                    departments.add(top);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("hospital_guid", hospitalGuid);
            data.put("hospital_name", hospital.getString("name"));
            data.put("department_array", departments);
            return data;
        });
        // hospitalDepartmentDoctorArray: params department_id -> the doctors of that department
        // and of its sub-departments.
        server.register("hospitalDepartmentDoctorArray", call -> {
            String deptId = call.param("department_id");
            JSONObject dept = server.findBy("departments", "dept_id", deptId);
            if (dept == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "科室不存在");
            }
            JSONArray doctors = new JSONArray();
            for (Object item : server.db.getJSONArray("doctors")) {
                JSONObject doctor = (JSONObject) item;
                JSONObject doctorDept = server.findBy("departments", "dept_id", doctor.getString("dept_id"));
                if (deptId.equals(doctor.getString("dept_id"))
                        || (doctorDept != null && deptId.equals(doctorDept.getString("parent_id")))) {
                    doctors.add(doctor);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("department_id", deptId);
            data.put("department_name", dept.getString("dept_name"));
            data.put("doctor_array", doctors);
            return data;
        });
        // hospitalDoctorSearch: params keyword, page_no (from 1), page_size -> one page of the
        // doctors whose name, title, department or skill contains the keyword, and their total.
        server.register("hospitalDoctorSearch", call -> {
            String keyword = call.param("keyword").trim();
            int pageNo = call.intParam("page_no", 1);
            int pageSize = call.intParam("page_size", 20);
            if (keyword.isEmpty() || pageNo < 1 || pageSize < 1) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "搜索条件有误");
            }
            JSONArray found = new JSONArray();
            for (Object item : server.db.getJSONArray("doctors")) {
                JSONObject doctor = (JSONObject) item;
                for (String field : new String[]{"doctor_name", "title", "department_name", "skill"}) {
                    String value = doctor.getString(field);
                    if (value != null && value.contains(keyword)) {
                        found.add(doctor);
                        break;
                    }
                }
            }
            int from = Math.min((pageNo - 1) * pageSize, found.size());
            int to = Math.min(from + pageSize, found.size());
            JSONObject data = new JSONObject(true);
            data.put("total", found.size());
            data.put("page_no", pageNo);
            data.put("doctor_array", new JSONArray(found.subList(from, to)));
            return data;
        });
    }

    private static JSONObject brief(JSONObject dept) {
        JSONObject out = new JSONObject(true);
        out.put("dept_id", dept.getString("dept_id"));
        out.put("dept_name", dept.getString("dept_name"));
        return out;
    }
}
