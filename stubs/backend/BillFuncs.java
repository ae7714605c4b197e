/*
 * Part of the backend stand-in (see BackendServer): the logged-in patient's bill (the payment list
 * made of the account's consultation orders and prescriptions, prescription hints and refunds) and
 * drug orders (list by kind, search by mobile, detail).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class BillFuncs {
    /** payaction_status of an unpaid item (can be paid). */
    static final int BILL_UNPAID = 0;
    /** payaction_status of a paid item (its voucher can be viewed). */
    static final int BILL_PAID = 1;
    /** payaction_status of a prescription that can be refunded. */
    static final int BILL_REFUNDABLE = 11;
    /** payaction_status of a refunded prescription. */
    static final int BILL_REFUNDED = 12;

    private BillFuncs() {
    }

    static void register(final BackendServer server) {
        // getPaymentListV2: params type, pageIndex (from 0), pageSize -> flag (1 normal, or the
        // account's bill_flags entry) and that page of the account's payments, newest first.
        server.register("getPaymentListV2", call -> {
            JSONObject account = call.account();
            String guid = account.getString("user_guid");
            int pageIndex = call.intParam("pageIndex", 0);
            int pageSize = call.intParam("pageSize", 20);
            if (pageIndex < 0 || pageSize < 1) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "页码错误");
            }
            JSONObject data = new JSONObject(true);
            Integer flag = server.db.getJSONObject("bill_flags").getInteger(guid);
            data.put("flag", flag == null ? 1 : flag);
            List<JSONObject> items = new ArrayList<>();
            if (flag == null || flag == 1) {
                for (Object o : server.db.getJSONArray("consult_orders")) {
                    JSONObject order = (JSONObject) o;
                    if (guid.equals(order.getString("user_guid"))) {
                        items.add(consultItem(server, order));
                    }
                }
                for (Object o : server.db.getJSONArray("bill_prescriptions")) {
                    JSONObject rx = (JSONObject) o;
                    if (guid.equals(rx.getString("user_guid"))) {
                        items.add(prescriptionItem(server, rx));
                    }
                }
            }
            items.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
            JSONArray page = new JSONArray();
            for (int i = pageIndex * pageSize; i < Math.min(items.size(), (pageIndex + 1) * pageSize); i++) {
                JSONObject item = items.get(i);
                item.remove("time");
                page.add(item);
            }
            data.put("array", page);
            return data;
        });
        // getPrescriptionMsg: params order_id -> the prescription's status and the hint to show.
        server.register("getPrescriptionMsg", call -> {
            JSONObject rx = ownPrescription(server, call);
            return hints(server, rx);
        });
        // refundPrescription: params order_id -> refunds a refundable prescription; its new status.
        server.register("refundPrescription", call -> {
            JSONObject rx = ownPrescription(server, call);
            if (rx.getIntValue("payaction_status") != BILL_REFUNDABLE) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该处方不能退款");
            }
            rx.put("payaction_status", BILL_REFUNDED);
            return hints(server, rx);
        });
        // getDrugOrderList: params type (kind 1 pending payment, 2 finished), page_no (from 1),
        // page_size -> that page of the account's drug orders of the kind, newest first.
        server.register("getDrugOrderList", call -> {
            JSONObject account = call.account();
            String type = call.param("type");
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : server.db.getJSONArray("drug_orders")) {
                JSONObject order = (JSONObject) o;
                if (account.getString("user_guid").equals(order.getString("user_guid"))
                        && type.equals(order.getString("type"))) {
                    mine.add(order);
                }
            }
            return drugOrderPage(call, mine);
        });
        // searchDrugOrder: params mobile, page_no (from 1), page_size -> that page of the account's
        // drug orders for the patient with that mobile, and the patient's name.
        server.register("searchDrugOrder", call -> {
            JSONObject account = call.account();
            String mobile = call.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "手机号格式错误");
            }
            List<JSONObject> found = new ArrayList<>();
            for (Object o : server.db.getJSONArray("drug_orders")) {
                JSONObject order = (JSONObject) o;
                if (account.getString("user_guid").equals(order.getString("user_guid"))
                        && mobile.equals(order.getString("mobile"))) {
                    found.add(order);
                }
            }
            JSONObject data = drugOrderPage(call, found);
            data.put("patient_name", found.isEmpty() ? "" : found.get(0).getString("patient_name"));
            data.put("mobile", mobile);
            return data;
        });
        // getDrugOrderDetails: params order_id -> one of the account's drug orders with its drugs
        // and the tips for paying it.
        server.register("getDrugOrderDetails", call -> {
            JSONObject account = call.account();
            JSONObject order = server.findBy("drug_orders", "order_id", call.param("order_id"));
            if (order == null || !account.getString("user_guid").equals(order.getString("user_guid"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "处方单不存在");
            }
            JSONObject data = drugOrderItem(order);
            data.put("diagnosis", order.getString("diagnosis"));
            data.put("drugs", order.getJSONArray("drugs"));
            data.put("tips", server.db.getString("drug_order_tips"));
            return data;
        });
    }

    private static JSONObject consultItem(BackendServer server, JSONObject order) {
        JSONObject doctor = server.findBy("doctors", "doctor_guid", order.getString("doctor_guid"));
        JSONObject item = new JSONObject(true);
        item.put("time", order.getString("order_time"));
        item.put("order_id", order.getString("order_id"));
        item.put("deal_src", order.getString("deal_src"));
        item.put("cost", order.getString("cost"));
        item.put("card_id", order.getOrDefault("card_id", ""));
        JSONArray details = new JSONArray();
        details.add("订单号：" + order.getString("order_id"));
        details.add("项目：" + server.db.getJSONObject("consult_order_titles").getString(order.getString("type"))
                + (doctor == null ? "" : " - " + doctor.getString("doctor_name")));
        details.add("时间：" + order.getString("order_time"));
        item.put("detail_array", details);
        boolean paid = order.getIntValue("status") != OrderFuncs.STATUS_UNPAID;
        int status = paid ? BILL_PAID : BILL_UNPAID;
        item.put("payaction_status", status);
        item.put("payment_status_text", statusTexts(server, status).getString("status_text"));
        if (paid) {
            item.put("payment_text", server.db.getJSONObject("bill_voucher").getString("payment_text"));
            JSONObject action = new JSONObject(true);
            action.put("title", server.db.getJSONObject("bill_voucher").getString("title"));
            action.put("url", server.db.getJSONObject("bill_voucher").getString("url") + order.getString("order_id"));
            item.put("action", action);
        }
        return item;
    }

    private static JSONObject prescriptionItem(BackendServer server, JSONObject rx) {
        JSONObject item = new JSONObject(true);
        item.put("time", rx.getString("time"));
        item.put("order_id", rx.getString("order_id"));
        item.put("deal_src", rx.getString("deal_src"));
        item.put("cost", rx.getString("cost"));
        item.put("card_id", rx.getOrDefault("card_id", ""));
        JSONArray details = new JSONArray();
        details.add("处方号：" + rx.getString("order_id"));
        details.add("药品：" + rx.getString("drugs"));
        details.add("时间：" + rx.getString("time"));
        item.put("detail_array", details);
        item.put("payaction_status", rx.getIntValue("payaction_status"));
        item.put("payment_status_text", statusTexts(server, rx.getIntValue("payaction_status")).getString("status_text"));
        return item;
    }

    private static JSONObject ownPrescription(BackendServer server, BackendServer.Call call) throws BackendServer.Failure {
        JSONObject account = call.account();
        JSONObject rx = server.findBy("bill_prescriptions", "order_id", call.param("order_id"));
        if (rx == null || !account.getString("user_guid").equals(rx.getString("user_guid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "处方不存在");
        }
        return rx;
    }

    private static JSONObject statusTexts(BackendServer server, int status) {
        return server.db.getJSONObject("bill_status_texts").getJSONObject(String.valueOf(status));
    }

    /** The prescription's status, its text and the message that goes with it. */
    private static JSONObject hints(BackendServer server, JSONObject rx) {
        JSONObject texts = statusTexts(server, rx.getIntValue("payaction_status"));
        JSONObject data = new JSONObject(true);
        data.put("payaction_status", rx.getIntValue("payaction_status"));
        data.put("payment_status_text", texts.getString("status_text"));
        data.put("result_txt", texts.getString("hint"));
        return data;
    }

    private static JSONObject drugOrderPage(BackendServer.Call call, List<JSONObject> orders) throws BackendServer.Failure {
        int pageNo = call.intParam("page_no", 1);
        int pageSize = call.intParam("page_size", 20);
        if (pageNo < 1 || pageSize < 1) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "页码错误");
        }
        orders.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(orders.size(), pageNo * pageSize); i++) {
            page.add(drugOrderItem(orders.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("total", orders.size());
        data.put("list", page);
        return data;
    }

    private static JSONObject drugOrderItem(JSONObject order) {
        JSONObject item = new JSONObject(true);
        item.put("order_id", order.getString("order_id"));
        item.put("type", order.getIntValue("type"));
        item.put("patient_name", order.getString("patient_name"));
        item.put("mobile", order.getString("mobile"));
        item.put("doctor_name", order.getString("doctor_name"));
        item.put("create_time", order.getString("create_time"));
        item.put("total_cost", order.getString("total_cost"));
        item.put("status_text", order.getString("status_text"));
        return item;
    }
}
