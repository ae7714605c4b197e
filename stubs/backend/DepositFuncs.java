/*
 * Part of the backend stand-in (see BackendServer): inpatient deposits. The account's inpatients
 * (deposit_inpatients), their deposit summary, the deposit amount rules, creating a deposit order
 * (deal_src "7", paid through the payment funcs of OrderFuncs) and the deposit records, which are
 * the seeded ones plus the paid deposit orders.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class DepositFuncs {
    /** Order deal_src of a deposit order (Order.ORDER_TYPE_PAY_DEPOSIT). */
    static final String DEAL_SRC_DEPOSIT = "7";
    /** Record type of a supplementary deposit, the kind a deposit order pays. */
    static final String TYPE_SUPPLEMENT = "2";

    private DepositFuncs() {
    }

    static void register(final BackendServer server) {
        // getSupplementDepositInfo: params person_id, inPatientNo, cardNo (empty: not asked),
        // showType (a number) -> the summary of the account's matching inpatient: flag "1"; flag
        // "2" when the account has none, "3" when the inpatient has left the hospital.
        server.register("getSupplementDepositInfo", call -> {
            JSONObject account = call.account();
            if (!(call.params.get("showType") instanceof Integer)) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "参数 showType 不是数字");
            }
            JSONObject inpatient = null;
            for (JSONObject candidate : inpatients(server, account)) {
                if (matches(call, "person_id", candidate) && matches(call, "inPatientNo", candidate)
                        && matches(call, "cardNo", candidate, "card_id")) {
                    inpatient = candidate;
                    break;
                }
            }
            JSONObject data = new JSONObject(true);
            if (inpatient == null) {
                data.put("flag", "2");
                return data;
            }
            if (!"in".equals(inpatient.getString("status"))) {
                data.put("flag", "3");
                return data;
            }
            BigDecimal paid = BigDecimal.ZERO;
            for (JSONObject record : records(server, inpatient)) {
                paid = paid.add(new BigDecimal(record.getString("amount")));
            }
            BigDecimal spent = new BigDecimal(inpatient.getString("spent"));
            BigDecimal balance = paid.subtract(spent);
            data.put("flag", "1");
            data.put("name", inpatient.getString("name"));
            data.put("person_id", inpatient.getString("person_id"));
            data.put("card_id", inpatient.getString("card_id"));
            data.put("patientIdFromHIS", inpatient.getString("patientIdFromHIS"));
            data.put("inPatientNo", inpatient.getString("inPatientNo"));
            JSONObject personInfo = new JSONObject(true);
            personInfo.put("title", "住院信息");
            JSONArray personRows = new JSONArray();
            personRows.add(mapping("住院号", inpatient.getString("inPatientNo")));
            personRows.add(mapping("科室", inpatient.getString("department")));
            personRows.add(mapping("床位", inpatient.getString("bed")));
            personRows.add(mapping("入院日期", inpatient.getString("admission_date")));
            personRows.add(mapping("主治医生", inpatient.getString("doctor")));
            personInfo.put("content", personRows);
            data.put("personInfo", personInfo);
            JSONObject depositGroup = new JSONObject(true);
            depositGroup.put("title", "押金信息");
            JSONArray depositRows = new JSONArray();
            depositRows.add(mapping("已缴押金", "￥" + paid.setScale(2).toPlainString()));
            depositRows.add(mapping("已用金额", "￥" + spent.setScale(2).toPlainString()));
            depositRows.add(mapping("押金余额", "￥" + balance.setScale(2).toPlainString()));
            depositGroup.put("content", depositRows);
            JSONArray array = new JSONArray();
            array.add(depositGroup);
            data.put("array", array);
            JSONObject rules = server.db.getJSONObject("deposit_pay_info");
            if (balance.compareTo(new BigDecimal(rules.getString("low_balance"))) < 0) {
                data.put("desc", rules.getString("low_balance_prompt"));
            }
            return data;
        });
        // getSupplementPayInfo: no params -> the suggested amounts, the limits and a prompt.
        server.register("getSupplementPayInfo", call -> {
            call.account();
            JSONObject rules = server.db.getJSONObject("deposit_pay_info");
            JSONObject data = new JSONObject(true);
            data.put("amount_list", rules.getJSONArray("amount_list"));
            data.put("min_amount", rules.getString("min_amount"));
            data.put("max_amount", rules.getString("max_amount"));
            data.put("prompt", rules.getString("prompt"));
            return data;
        });
        // createInHospitalRegistration: params card_id, cost -> a new unpaid deposit order for the
        // account's inpatient in the hospital with that card.
        server.register("createInHospitalRegistration", call -> {
            JSONObject account = call.account();
            String cardId = call.param("card_id");
            JSONObject inpatient = null;
            for (JSONObject candidate : inpatients(server, account)) {
                if (cardId.equals(candidate.getString("card_id")) && "in".equals(candidate.getString("status"))) {
                    inpatient = candidate;
                }
            }
            if (inpatient == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "未找到该卡的在院记录");
            }
            JSONObject rules = server.db.getJSONObject("deposit_pay_info");
            BigDecimal cost;
            try {
                cost = new BigDecimal(call.param("cost"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "金额不正确");
            }
            if (cost.scale() > 2 || cost.compareTo(new BigDecimal(rules.getString("min_amount"))) < 0
                    || cost.compareTo(new BigDecimal(rules.getString("max_amount"))) > 0) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "金额不正确");
            }
            JSONArray orders = server.db.getJSONArray("deposit_orders");
            JSONObject order = new JSONObject(true);
            order.put("order_id", String.format("dp%04d", orders.size() + 1));
            order.put("user_guid", account.getString("user_guid"));
            order.put("card_id", cardId);
            order.put("inPatientNo", inpatient.getString("inPatientNo"));
            order.put("cost", cost.setScale(2).toPlainString());
            order.put("deal_src", DEAL_SRC_DEPOSIT);
            order.put("status", OrderFuncs.STATUS_UNPAID);
            order.put("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            orders.add(order);
            JSONObject data = new JSONObject(true);
            data.put("order_id", order.getString("order_id"));
            data.put("cost", order.getString("cost"));
            data.put("deal_src", DEAL_SRC_DEPOSIT);
            data.put("card_id", cardId);
            return data;
        });
        // getInpatientDepositLogList: params patientIdFromHIS, inPatientNo (empty: any stay),
        // startDate, endDate (yyyy-MM-dd, empty: no bound), type (empty: all) -> the inpatient's
        // deposit records, newest first.
        server.register("getInpatientDepositLogList", call -> {
            JSONObject account = call.account();
            String hisId = call.param("patientIdFromHIS");
            JSONObject inpatient = null;
            for (JSONObject candidate : inpatients(server, account)) {
                if (hisId.equals(candidate.getString("patientIdFromHIS")) && matches(call, "inPatientNo", candidate)) {
                    inpatient = candidate;
                }
            }
            if (inpatient == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "未找到住院记录");
            }
            String start = call.optParam("startDate", null);
            String end = call.optParam("endDate", null);
            String type = call.optParam("type", null);
            List<JSONObject> wanted = new ArrayList<>();
            for (JSONObject record : records(server, inpatient)) {
                String day = record.getString("pay_time").substring(0, 10);
                if ((type == null || type.equals(record.getString("type")))
                        && (start == null || day.compareTo(start) >= 0)
                        && (end == null || day.compareTo(end) <= 0)) {
                    wanted.add(record);
                }
            }
            wanted.sort((a, b) -> b.getString("pay_time").compareTo(a.getString("pay_time")));
            JSONObject typeNames = server.db.getJSONObject("deposit_type_names");
            JSONArray out = new JSONArray();
            for (JSONObject record : wanted) {
                JSONObject item = new JSONObject(true);
                item.put("flow_no", record.getString("flow_no"));
                item.put("pay_time", record.getString("pay_time"));
                item.put("amount", record.getString("amount"));
                item.put("pay_way", record.getString("pay_way"));
                item.put("type_name", typeNames.getString(record.getString("type")));
                out.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("records", out);
            return data;
        });
    }

    private static List<JSONObject> inpatients(BackendServer server, JSONObject account) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object item : server.db.getJSONArray("deposit_inpatients")) {
            JSONObject inpatient = (JSONObject) item;
            if (inpatient.getString("user_guid").equals(account.getString("user_guid"))) {
                mine.add(inpatient);
            }
        }
        return mine;
    }

    /** Whether the param is not asked (empty) or equals the inpatient's field of the same name. */
    private static boolean matches(BackendServer.Call call, String param, JSONObject inpatient) {
        return matches(call, param, inpatient, param);
    }

    private static boolean matches(BackendServer.Call call, String param, JSONObject inpatient, String field) {
        String value = call.optParam(param, null);
        return value == null || value.equals(inpatient.getString(field));
    }

    /** The inpatient's seeded deposit records and its paid deposit orders, as records. */
    private static List<JSONObject> records(BackendServer server, JSONObject inpatient) {
        String inPatientNo = inpatient.getString("inPatientNo");
        List<JSONObject> records = new ArrayList<>();
        for (Object item : server.db.getJSONArray("deposit_records")) {
            JSONObject record = (JSONObject) item;
            if (inPatientNo.equals(record.getString("inPatientNo"))) {
                records.add(record);
            }
        }
        for (Object item : server.db.getJSONArray("deposit_orders")) {
            JSONObject order = (JSONObject) item;
            if (inPatientNo.equals(order.getString("inPatientNo"))
                    && order.getIntValue("status") == OrderFuncs.STATUS_PAID) {
                JSONObject record = new JSONObject(true);
                record.put("flow_no", order.getString("order_id"));
                record.put("pay_time", order.getString("order_time"));
                record.put("amount", order.getString("cost"));
                record.put("pay_way", order.getString("paid_channel"));
                record.put("type", TYPE_SUPPLEMENT);
                records.add(record);
            }
        }
        return records;
    }

    /** One row of a summary group: {"key":"value"} as text. */
    private static String mapping(String key, String value) {
        JSONObject row = new JSONObject(true);
        row.put(key, value);
        return row.toJSONString();
    }
}
