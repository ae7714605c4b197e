/*
 * Part of the backend stand-in (see BackendServer): the logged-in patient's drug delivery address
 * (one per account, key delivery_infos) and paying the drug orders (the "bill" area's drug_orders):
 * creating the payment of an order and its Ping++ charge.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class DeliveryFuncs {
    /** type of a drug order that is waiting for payment. */
    static final int DRUG_ORDER_UNPAID = 1;

    private DeliveryFuncs() {
    }

    static void register(final BackendServer server) {
        // medicineDeliveryInfo: params operation ("get", or "put" with receiver_name,
        // receiver_mobile, receiver_address) -> the account's delivery info (empty data if none).
        server.register("medicineDeliveryInfo", call -> {
            JSONObject account = call.account();
            String operation = call.param("operation");
            JSONObject info = server.findBy("delivery_infos", "user_guid", account.getString("user_guid"));
            if ("put".equals(operation)) {
                String name = call.param("receiver_name");
                String mobile = call.param("receiver_mobile");
                String address = call.param("receiver_address");
                if (!mobile.matches("1\\d{10}")) {
                    throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "手机号格式不正确");
                }
                if (info == null) {
                    info = new JSONObject(true);
                    info.put("deliveryId", "dl" + account.getString("user_guid"));
                    info.put("user_guid", account.getString("user_guid"));
                    server.db.getJSONArray("delivery_infos").add(info);
                }
                info.put("receiverName", name);
                info.put("receiverMobile", mobile);
                info.put("receiverAddress", address);
            } else if (!"get".equals(operation)) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "未知的操作 " + operation);
            }
            return info == null ? new JSONObject() : reply(info);
        });
        // medicineDeliveryInfoV2: params operation "get" -> as medicineDeliveryInfo's get.
        server.register("medicineDeliveryInfoV2", call -> {
            JSONObject info = server.findBy("delivery_infos", "user_guid", call.account().getString("user_guid"));
            return info == null ? new JSONObject() : reply(info);
        });
        // medicineDealInfo(V2): params operation "prescription_pay", prescription_id (a drug
        // order's order_id), delivery_id, cost -> order_id and the channels it can be paid through.
        BackendServer.Func dealInfo = call -> {
            if (!"prescription_pay".equals(call.param("operation"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "未知的操作");
            }
            JSONObject order = ownUnpaidOrder(server, call, "prescription_id");
            JSONObject info = server.findBy("delivery_infos", "deliveryId", call.param("delivery_id"));
            if (info == null || !info.getString("user_guid").equals(order.getString("user_guid"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "收货地址不存在");
            }
            if (!order.getString("total_cost").equals(call.param("cost"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "支付金额与订单不符");
            }
            order.put("delivery_id", info.getString("deliveryId"));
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
            JSONObject data = new JSONObject(true);
            data.put("order_id", order.getString("order_id"));
            data.put("channel_list", channels);
            return data;
        };
        server.register("medicineDealInfo", dealInfo);
        server.register("medicineDealInfoV2", dealInfo);
        // medicineDealPayment: params channel_id, order_id -> a Ping++ charge for the drug order.
        server.register("medicineDealPayment", call -> {
            JSONObject order = ownUnpaidOrder(server, call, "order_id");
            JSONObject channel = server.findBy("payment_channels", "channelId", call.param("channel_id"));
            if (channel == null || OrderFuncs.CHANNEL_TYPE_CARD.equals(channel.getString("channelType"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "支付渠道不存在");
            }
            JSONObject charge = OrderFuncs.newCharge(server, order.getString("order_id"), order.getString("total_cost"), channel);
            JSONObject data = new JSONObject(true);
            data.put("order_id", order.getString("order_id"));
            data.put("charge", charge.toJSONString());
            data.put("isFreePay", false);
            data.put("freePayResult", false);
            return data;
        });
    }

    private static JSONObject ownUnpaidOrder(BackendServer server, BackendServer.Call call, String key)
            throws BackendServer.Failure {
        JSONObject account = call.account();
        JSONObject order = server.findBy("drug_orders", "order_id", call.param(key));
        if (order == null || !order.getString("user_guid").equals(account.getString("user_guid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "订单不存在");
        }
        if (order.getIntValue("type") != DRUG_ORDER_UNPAID) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "订单已支付");
        }
        return order;
    }

    /** The DeliveryInfo fields the app reads. */
    private static JSONObject reply(JSONObject info) {
        JSONObject data = new JSONObject(true);
        data.put("deliveryId", info.getString("deliveryId"));
        data.put("receiverName", info.getString("receiverName"));
        data.put("receiverMobile", info.getString("receiverMobile"));
        data.put("receiverAddress", info.getString("receiverAddress"));
        return data;
    }
}
