/*
 * Part of the backend stand-in (see BackendServer): the bill of a telephone or video consultation
 * with a doctor, and the patient's basic profile (updateUser). Creating and paying the order is
 * OrderFuncs' orderAdvice.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ConsultFuncs {
    private ConsultFuncs() {
    }

    /** The doctor's own cost of the consultation type's service (consult_services), or a failure. */
    static String price(BackendServer server, JSONObject doctor, String consultType) throws BackendServer.Failure {
        String service = server.db.getJSONObject("consult_services").getString(consultType);
        if (service == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "不支持的咨询类型");
        }
        for (Object item : doctor.getJSONArray("services")) {
            if (service.equals(((JSONObject) item).getString("functionId"))) {
                return ((JSONObject) item).getString("cost");
            }
        }
        throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该医生未开通此服务");
    }

    static void register(final BackendServer server) {
        // go2ConsultPayForm: params doctor_guid, consult_type ("1" telephone, "4" video), orderId
        // (unused for a new bill) -> the doctor, the price orderAdvice charges, the account's
        // telephone and the channels a consultation can be paid through.
        server.register("go2ConsultPayForm", call -> {
            JSONObject account = call.account();
            JSONObject doctor = server.findBy("doctors", "doctor_guid", call.param("doctor_guid"));
            if (doctor == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
            }
            String consultType = call.optParam("consult_type", "1");
            String price = price(server, doctor, consultType);
            JSONObject data = new JSONObject(true);
            data.put("doctor_guid", doctor.getString("doctor_guid"));
            data.put("doctor_name", doctor.getString("doctor_name"));
            data.put("doctor_title", doctor.getString("title"));
            data.put("department_name", doctor.getString("department_name"));
            data.put("hospital_name", doctor.getString("hospital_name"));
            data.put("consult_type", consultType);
            data.put("price", price);
            data.put("telephone", account.getString("login"));
            JSONArray channels = new JSONArray();
            for (Object item : server.db.getJSONArray("payment_channels")) {
                JSONObject channel = (JSONObject) item;
                if (!OrderFuncs.CHANNEL_TYPE_CARD.equals(channel.getString("channelType"))) {
                    JSONObject c = new JSONObject(true);
                    c.put("channelId", channel.getString("channelId"));
                    c.put("channelName", channel.getString("channelName"));
                    channels.add(c);
                }
            }
            data.put("channel_list", channels);
            return data;
        });
        // updateUser: params operation "basic", name (required), id_card, birthdate, gender ->
        // the account with the given fields changed.
        server.register("updateUser", call -> {
            JSONObject account = call.account();
            if (!"basic".equals(call.param("operation"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "不支持的操作");
            }
            account.put("name", call.param("name"));
            String[] optional = {"id_card", "birthdate", "gender"};
            for (String key : optional) {
                String value = call.optParam(key, null);
                if (value != null) {
                    account.put(key, value);
                }
            }
            JSONObject data = account.clone();
            data.remove("password");
            return data;
        });
    }
}
