/*
 * Stand-in for the XBCX messaging server (the chat server of the app's IM library), which can't be had:
 * hosted by the backend stand-in (see BackendServer) and reached through the transport stand-in
 * com.garbenor.im.XbcxTransport. Its state: im_messages of the seed, each addressed to an account
 * ("to", a user_guid) and handed over once, at the account's next session start; im_sent, what the
 * accounts sent.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class XbcxFuncs {
    private XbcxFuncs() {
    }

    static void register(final BackendServer server) {
        // xbcx.login: no params -> messages: the logged-in account's messages not handed over yet, in
        // seed order; from now on they count as delivered.
        server.register("xbcx.login", call -> {
            String guid = call.account().getString("user_guid");
            JSONArray messages = new JSONArray();
            for (Object item : server.db.getJSONArray("im_messages")) {
                JSONObject message = (JSONObject) item;
                if (guid.equals(message.getString("to")) && !message.getBooleanValue("delivered")) {
                    message.put("delivered", true);
                    JSONObject row = message.clone();
                    row.remove("to");
                    row.remove("delivered");
                    messages.add(row);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("messages", messages);
            return data;
        });
        // xbcx.send: params id, chat_id, type, from_type, content (optional), send_time -> kept in
        // im_sent with the sender's user_guid ("from").
        server.register("xbcx.send", call -> {
            JSONObject message = new JSONObject(true);
            message.put("from", call.account().getString("user_guid"));
            message.put("id", call.param("id"));
            message.put("chat_id", call.param("chat_id"));
            message.put("type", call.intParam("type", 1));
            message.put("from_type", call.intParam("from_type", 1));
            message.put("content", call.optParam("content", ""));
            message.put("send_time", call.param("send_time"));
            server.db.getJSONArray("im_sent").add(message);
            return null;
        });
    }
}
