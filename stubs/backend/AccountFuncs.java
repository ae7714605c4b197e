/*
 * Part of the backend stand-in (see BackendServer): log in and log out.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

final class AccountFuncs {
    private AccountFuncs() {
    }

    static void register(final BackendServer server) {
        // login: params mobile, password -> the account (without its password) and a new token.
        server.register("login", call -> {
            JSONObject account = server.findBy("accounts", "login", call.param("mobile"));
            if (account == null || !account.getString("password").equals(call.param("password"))) {
                throw new BackendServer.Failure(401, "手机号或密码错误");
            }
            JSONObject data = account.clone();
            data.remove("password");
            data.put("token", server.newSession(account.getString("user_guid")));
            return data;
        });
        // logout: ends the session of the token.
        server.register("logout", call -> {
            call.account();
            server.endSession(call.token);
            return null;
        });
    }
}
