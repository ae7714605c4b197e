/*
 * Part of the backend stand-in (see BackendServer): the logged-in patient's consultation orders
 * (list, paging, detail) and paying an order of any kind (channels, charges, the Ping++ webhook,
 * result).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpHandler;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class OrderFuncs {
    /** Order status: not paid yet. */
    static final int STATUS_UNPAID = 0;
    /** Order status: paid. */
    static final int STATUS_PAID = 1;
    /** type of a drug order that is finished (paid). */
    static final int DRUG_ORDER_FINISHED = 2;
    /** channel_type of a card payment confirmed with a verification code. */
    static final String CHANNEL_TYPE_CARD = "0";
    /** The lists of orders paid through getChannelInfoList / dealPayment, each keyed by order_id. */
    private static final String[] ORDER_LISTS = {"consult_orders", "deposit_orders", "vd_appointments", "appt_orders",
            "vipcard_orders"};

    private OrderFuncs() {
    }

    static void register(final BackendServer server) {
        server.db.putIfAbsent("appt_orders", new JSONArray());
        server.db.putIfAbsent("vipcard_orders", new JSONArray());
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
                JSONObject doctor = server.findBy("doctors", "doctor_guid", doctorGuid);
                if (doctor == null) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
                }
                order = new JSONObject(true);
                order.put("order_id", "co" + System.currentTimeMillis() % 100000000L);
                order.put("user_guid", account.getString("user_guid"));
                order.put("doctor_guid", doctorGuid);
                order.put("type", Integer.parseInt(call.optParam("consult_type", "1")));
                order.put("status", STATUS_UNPAID);
                order.put("cost", ConsultFuncs.price(server, doctor, call.optParam("consult_type", "1")));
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
            data.put("charge", newCharge(server, order.getString("order_id"), order.getString("cost"), channel).toJSONString());
            data.put("isFreePay", false);
            data.put("freePayResult", false);
            return data;
        });
        // getChannelInfoList: params deal_src, order_id, card_id -> the channels the order can be
        // paid through; the card channel only with a card of the account (the app sends none as "null").
        server.register("getChannelInfoList", call -> {
            JSONObject order = ownOrder(server, call);
            requireUnpaid(order);
            boolean withCard = AppointmentFuncs.findCard(server, order.getString("user_guid"), call.optParam("card_id", "")) != null;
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
        // a charge for Ping++ (type "1"), or the order paid by card (type "0", with the code that
        // registrationCardConfirmCodeSend sent last, used once).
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
                server.db.getJSONObject("payment_verify_codes").remove(account.getString("user_guid"));
                order.put("status", STATUS_PAID);
                order.put("paid_channel", channel.getString("channelName"));
                data.put("result_flag", "1");
            } else {
                data.put("charge", newCharge(server, order.getString("order_id"), order.getString("cost"), channel).toJSONString());
                data.put("result_flag", "0");
            }
            return data;
        });
        // registrationCardConfirmCodeSend: params operation (the kind of payment, may be empty),
        // card_id -> a new verification code for the account's card, sent to the card's telephone
        // (kept in payment_verify_codes until dealPayment takes it), and where it went.
        server.register("registrationCardConfirmCodeSend", call -> {
            JSONObject account = call.account();
            JSONObject card = AppointmentFuncs.findCard(server, account.getString("user_guid"), call.param("card_id"));
            if (card == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "就诊卡不存在");
            }
            String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
            server.db.getJSONObject("payment_verify_codes").put(account.getString("user_guid"), code);
            String telephone = card.getString("telephone");
            JSONObject data = new JSONObject(true);
            data.put("tips", "验证码已发送至" + telephone.substring(0, 3) + "****" + telephone.substring(7));
            return data;
        });
        // orderInfo: params operation "vipcard_order_info", doctor_guid, cost, card_id (the kind of
        // membership card), card_no, vipcard_type, order_id (empty: a new order) -> the unpaid
        // membership-card order (deal_src "6") to pay.
        server.register("orderInfo", call -> {
            JSONObject account = call.account();
            if (!"vipcard_order_info".equals(call.param("operation"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "不支持的操作");
            }
            JSONObject order = call.optParam("order_id", null) == null ? null : ownOrder(server, call);
            if (order == null) {
                if (server.findBy("doctors", "doctor_guid", call.param("doctor_guid")) == null) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
                }
                if (!call.param("cost").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(call.param("cost")) <= 0) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "金额有误");
                }
                JSONArray orders = server.db.getJSONArray("vipcard_orders");
                order = new JSONObject(true);
                order.put("order_id", "vc" + (1001 + orders.size()));
                order.put("user_guid", account.getString("user_guid"));
                order.put("doctor_guid", call.param("doctor_guid"));
                order.put("vipcard_id", call.param("card_id"));
                order.put("card_no", call.optParam("card_no", ""));
                order.put("vipcard_type", call.optParam("vipcard_type", ""));
                order.put("cost", call.param("cost"));
                order.put("status", STATUS_UNPAID);
                orders.add(order);
            }
            requireUnpaid(order);
            JSONObject data = new JSONObject(true);
            data.put("order_id", order.getString("order_id"));
            data.put("deal_src", "6");
            data.put("cost", order.getString("cost"));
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
                // a video diagnosis leads on to its appointments, any other order back
                String type = VideoDiagnosisFuncs.DEAL_SRC_VIDEO_DIAGNOSIS.equals(call.optParam("deal_src", "")) ? "my_appointment" : "back";
                action.put("type", type);
                action.put("text", texts.getString(type));
            }
            actions.add(action);
            data.put("action", actions);
            return data;
        });
    }

    /** The account's order named by the order_id param, or a failure. */
    static JSONObject ownOrder(BackendServer server, BackendServer.Call call) throws BackendServer.Failure {
        JSONObject account = call.account();
        JSONObject order = null;
        for (int i = 0; order == null && i < ORDER_LISTS.length; i++) {
            order = server.findBy(ORDER_LISTS[i], "order_id", call.param("order_id"));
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

    /**
     * Records a new unpaid charge of the amount for the order and returns it; "webhook" names where
     * the payment service tells this server that the charge is paid (see webhookHandler).
     */
    static JSONObject newCharge(BackendServer server, String orderId, String amount, JSONObject channel) {
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        charge.put("order_no", orderId);
        // The amount is the order's cost string, a decimal in yuan as shown with "￥" elsewhere in
        // this stub, whereas a real Ping++ charge gives amount as an integer in fen, the smallest
        // currency unit.
        charge.put("amount", amount);
        charge.put("channel", channel.getString("channelName"));
        charge.put("paid", false);
        // A real Ping++ charge carries no webhook field, since its webhook address is set in the
        // Ping++ account; this stub puts the address on each charge to point at webhookHandler on
        // its own port.
        charge.put("webhook", "http://127.0.0.1:" + server.port() + "/webhooks/pingpp");
        server.db.getJSONArray("charges").add(charge);
        return charge;
    }

    /**
     * The Ping++ webhook: a POSTed event {"type": "charge.succeeded", "data": {"object": charge}}
     * marks the charge this server made paid, and its order: a drug order becomes finished, any
     * other order paid through the charge's channel.
     */
    static HttpHandler webhookHandler(final BackendServer server) {
        return exchange -> {
            int code = 400;
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject event = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                JSONObject sent = event.getJSONObject("data").getJSONObject("object");
                synchronized (server) {
                    JSONObject charge = server.findBy("charges", "id", sent.getString("id"));
                    if ("charge.succeeded".equals(event.getString("type")) && charge != null) {
                        charge.put("paid", true);
                        String orderId = charge.getString("order_no");
                        JSONObject order = server.findBy("drug_orders", "order_id", orderId);
                        if (order != null) {
                            order.put("type", DRUG_ORDER_FINISHED);
                            order.put("status_text", "已支付");
                        }
                        for (int i = 0; order == null && i < ORDER_LISTS.length; i++) {
                            order = server.findBy(ORDER_LISTS[i], "order_id", orderId);
                            if (order != null) {
                                order.put("status", STATUS_PAID);
                                order.put("paid_channel", charge.getString("channel"));
                            }
                        }
                        code = 200;
                    }
                }
            } catch (RuntimeException e) {
                code = 400;
            }
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        };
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
            item.put("doctorXBKPName", doctor.getString("xbkp_user"));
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
