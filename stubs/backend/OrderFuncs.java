/*
 * Part of the backend stand-in (see BackendServer): the logged-in patient's consultation orders
 * (list, paging, detail) and paying an order (channels, charges, result).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class OrderFuncs {
    /** Order status: not paid yet. */
    static final int STATUS_UNPAID = 0;
    /** Order status: paid. */
    static final int STATUS_PAID = 1;
    /** channel_type of a card payment confirmed with a verification code. */
    static final String CHANNEL_TYPE_CARD = "0";

    private OrderFuncs() {
    }

    static void register(final BackendServer server) {
        // patientGetConsultationList: params page_no (from 1), page_size -> that page of the
        // account's orders, newest first, and the empty page's info.
        server.register("patientGetConsultationList", call -> {
            JSONObject account = call.account();
            int pageNo = call.intParam("page_no", 1);
            int pageSize = call.intParam("page_size", 20);
            if (pageNo < 1 || pageSize < 1) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "页码错误");
            }
            List<JSONObject> mine = new ArrayList<>();
            for (Object item : server.db.getJSONArray("consult_orders")) {
                JSONObject order = (JSONObject) item;
                if (order.getString("user_guid").equals(account.getString("user_guid"))) {
                    mine.add(order);
                }
            }
            mine.sort((a, b) -> b.getString("order_time").compareTo(a.getString("order_time")));
            JSONArray page = new JSONArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
                page.add(listItem(server, mine.get(i)));
            }
            JSONObject data = new JSONObject(true);
            data.put("infoList", page);
            data.put("nullPageInfo", server.db.getJSONObject("consult_orders_empty_page"));
            return data;
        });
        // patientGetDealInfo: params order_id -> the detail of one of the account's orders.
        server.register("patientGetDealInfo", call -> {
            JSONObject order = ownOrder(server, call);
            JSONObject doctor = server.findBy("doctors", "doctor_guid", order.getString("doctor_guid"));
            JSONObject data = new JSONObject(true);
            data.put("title", server.db.getJSONObject("consult_order_titles").getString(order.getString("type")));
            data.put("doctorGuid", order.getString("doctor_guid"));
            JSONObject status = new JSONObject(true);
            status.put("code", order.getString("status"));
            status.put("text", statusText(order));
            data.put("status", status);
            JSONObject showInfo = new JSONObject(true);
            JSONArray orderInfo = new JSONArray();
            orderInfo.add(keyValue("订单号", order.getString("order_id")));
            orderInfo.add(keyValue("医生", doctor == null ? "" : doctor.getString("doctor_name")));
            orderInfo.add(keyValue("金额", "￥" + order.getString("cost")));
            orderInfo.add(keyValue("状态", statusText(order)));
            orderInfo.add(keyValue("下单时间", order.getString("order_time")));
            showInfo.put("orderInfo", orderInfo);
            JSONArray patientInfo = new JSONArray();
            JSONObject account = call.account();
            patientInfo.add(keyValue("患者", account.getString("name")));
            patientInfo.add(keyValue("手机号", order.getString("patient_telephone")));
            showInfo.put("patientInfo", patientInfo);
            showInfo.put("conditionInfo", keyValue("病情描述", order.getString("description")));
            showInfo.put("pictures", new JSONArray());
            data.put("showInfo", showInfo);
            JSONArray channels = new JSONArray();
            for (Object item : server.db.getJSONArray("payment_channels")) {
                JSONObject channel = (JSONObject) item;
                if (!CHANNEL_TYPE_CARD.equals(channel.getString("channelType"))) {
                    JSONObject c = new JSONObject(true);
                    c.put("channelId", channel.getString("channelId"));
                    c.put("channelName", channel.getString("channelName"));
                    channels.add(c);
                }
            }
            data.put("channel_list", channels);
            return data;
        });
        // orderAdvice: params doctor_guid, consult_type, description, telephone, channel_id,
        // order_id (empty: a new order with that doctor) -> a charge for the unpaid order.
        server.register("orderAdvice", call -> {
            JSONObject account = call.account();
            String orderId = call.optParam("order_id", null);
            JSONObject order;
            if (orderId == null) {
                String doctorGuid = call.param("doctor_guid");
                if (server.findBy("doctors", "doctor_guid", doctorGuid) == null) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
                }
                order = new JSONObject(true);
                order.put("order_id", "co" + System.currentTimeMillis() % 100000000L);
                order.put("user_guid", account.getString("user_guid"));
                order.put("doctor_guid", doctorGuid);
                order.put("type", Integer.parseInt(call.optParam("consult_type", "1")));
                order.put("status", STATUS_UNPAID);
                order.put("cost", server.db.getJSONObject("consult_prices").getString(call.optParam("consult_type", "1")));
                order.put("order_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                order.put("patient_telephone", call.optParam("telephone", account.getString("login")));
                order.put("description", call.optParam("description", ""));
                order.put("deal_src", "1");
                server.db.getJSONArray("consult_orders").add(order);
            } else {
                order = ownOrder(server, call);
            }
            JSONObject channel = server.findBy("payment_channels", "channelId", call.param("channel_id"));
            if (channel == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "支付渠道不存在");
            }
            requireUnpaid(order);
            JSONObject data = new JSONObject(true);
            data.put("order_id", order.getString("order_id"));
            data.put("charge", newCharge(server, order, channel).toJSONString());
            data.put("isFreePay", false);
            data.put("freePayResult", false);
            return data;
        });
        // getChannelInfoList: params deal_src, order_id, card_id -> the channels the order can be
        // paid through; the card channel only with a card.
        server.register("getChannelInfoList", call -> {
            JSONObject order = ownOrder(server, call);
            requireUnpaid(order);
            boolean withCard = call.optParam("card_id", null) != null;
            JSONArray channels = new JSONArray();
            for (Object item : server.db.getJSONArray("payment_channels")) {
                JSONObject channel = (JSONObject) item;
                if (withCard || !CHANNEL_TYPE_CARD.equals(channel.getString("channelType"))) {
                    channels.add(channel);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("channelList", channels);
            return data;
        });
        // dealPayment: params order_id, channel_id, channel_type, deal_src, cost, confirm_code ->
        // a charge for Ping++ (type "1"), or the order paid by card (type "0", with the account's
        // verification code).
        server.register("dealPayment", call -> {
            JSONObject account = call.account();
            JSONObject order = ownOrder(server, call);
            requireUnpaid(order);
            if (!order.getString("cost").equals(call.param("cost"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "支付金额与订单不符");
            }
            JSONObject channel = server.findBy("payment_channels", "channelId", call.param("channel_id"));
            if (channel == null || !channel.getString("channelType").equals(call.param("channel_type"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "支付渠道不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("order_id", order.getString("order_id"));
            data.put("isFreePay", false);
            data.put("freePayResult", false);
            if (CHANNEL_TYPE_CARD.equals(channel.getString("channelType"))) {
                String code = server.db.getJSONObject("payment_verify_codes").getString(account.getString("user_guid"));
                if (!call.param("confirm_code").equals(code)) {
                    throw new BackendServer.Failure(402, "验证码错误");
                }
                order.put("status", STATUS_PAID);
                order.put("paid_channel", channel.getString("channelName"));
                data.put("result_flag", "1");
            } else {
                data.put("charge", newCharge(server, order, channel).toJSONString());
                data.put("result_flag", "0");
            }
            return data;
        });
        // getPaymentResultInfo: params order_id, deal_src, channel_type, cost, pay_status_arg ->
        // how the payment ended as this server knows it (paid or not), with the result buttons.
        server.register("getPaymentResultInfo", call -> {
            JSONObject order = ownOrder(server, call);
            JSONObject texts = server.db.getJSONObject("payment_result_texts");
            JSONObject data = new JSONObject(true);
            data.put("appointment_id", order.getString("order_id"));
            JSONArray actions = new JSONArray();
            JSONObject action = new JSONObject(true);
            if (order.getIntValue("status") == STATUS_UNPAID) {
                data.put("result_flag", "0");
                data.put("head_text", texts.getString("failure_head"));
                data.put("text", texts.getString("failure_text"));
                data.put("kf_text", texts.getString("kf_text"));
                data.put("kf_telephone", texts.getString("kf_telephone"));
                action.put("type", "pay_again");
                action.put("text", texts.getString("pay_again"));
            } else {
                data.put("result_flag", "1");
                data.put("head_text", texts.getString("success_head"));
                data.put("text", texts.getString("success_text"));
                JSONArray sections = new JSONArray();
                sections.add(keyValue("订单号", order.getString("order_id")));
                sections.add(keyValue("支付金额", "￥" + order.getString("cost")));
                sections.add(keyValue("支付方式", order.getString("paid_channel")));
                data.put("section", sections);
                action.put("type", "back");
                action.put("text", texts.getString("done"));
            }
            actions.add(action);
            data.put("action", actions);
            return data;
        });
    }

    /** The account's order named by the order_id param, or a failure. */
    static JSONObject ownOrder(BackendServer server, BackendServer.Call call) throws BackendServer.Failure {
        JSONObject account = call.account();
        JSONObject order = server.findBy("consult_orders", "order_id", call.param("order_id"));
        if (order == null) {
            order = server.findBy("deposit_orders", "order_id", call.param("order_id"));
        }
        if (order == null || !order.getString("user_guid").equals(account.getString("user_guid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "订单不存在");
        }
        return order;
    }

    private static void requireUnpaid(JSONObject order) throws BackendServer.Failure {
        if (order.getIntValue("status") != STATUS_UNPAID) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "订单已支付");
        }
    }

    /** Records a new unpaid charge of the order's amount and returns it. */
    private static JSONObject newCharge(BackendServer server, JSONObject order, JSONObject channel) {
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        charge.put("order_no", order.getString("order_id"));
        charge.put("amount", order.getString("cost"));
        charge.put("channel", channel.getString("channelName"));
        charge.put("paid", false);
        server.db.getJSONArray("charges").add(charge);
        return charge;
    }

    private static JSONObject listItem(BackendServer server, JSONObject order) {
        JSONObject doctor = server.findBy("doctors", "doctor_guid", order.getString("doctor_guid"));
        JSONObject item = new JSONObject(true);
        item.put("orderId", order.getString("order_id"));
        item.put("type", order.getIntValue("type"));
        item.put("status", order.getIntValue("status"));
        item.put("statusText", statusText(order));
        item.put("doctorGuid", order.getString("doctor_guid"));
        if (doctor != null) {
            item.put("doctorName", doctor.getString("doctor_name"));
            item.put("departmentName", doctor.getString("department_name"));
            item.put("avatar", doctor.getString("avatar"));
        }
        item.put("cost", order.getString("cost"));
        item.put("orderTime", order.getString("order_time"));
        item.put("patientTelephone", order.getString("patient_telephone"));
        item.put("serviceTele", server.db.getJSONObject("payment_result_texts").getString("kf_telephone"));
        return item;
    }

    private static String statusText(JSONObject order) {
        return order.getIntValue("status") == STATUS_UNPAID ? "待支付" : "已支付";
    }

    private static JSONObject keyValue(String key, String value) {
        JSONObject kv = new JSONObject(true);
        kv.put("key", key);
        kv.put("value", value);
        return kv;
    }
}
