/*
 * Stand-in for the app's backend server, which can't be had: one small HTTP server on this machine
 * (com.sun.net.httpserver), its state in memory, seeded from stubs/backend/seed.json. It answers the
 * app's API the way the app's client (com.seldafen.http.HttpRequestUtil) speaks it: a form POST to
 * /api with the fields "func", "token" and "params" (a JSON object), answered with
 * {"code": int, "msg": string, "data": object}; code 0 is success. Each func a job calls is
 * implemented against the state; an unknown func, a missing login or bad input answers a non-zero
 * code and a message.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int CODE_OK = 0;
    public static final int CODE_BAD_INPUT = 400;
    public static final int CODE_UNKNOWN_FUNC = 404;
    /** Same value as the app's ErrorCodeManager.CODE_TOKEN_EXPIRED. */
    public static final int CODE_LOGIN_EXPIRED = 1001;

    /** One API function. */
    public interface Func {
        Object call(Call call) throws Failure;
    }

    /** An answer with a non-zero code. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params, and the account that sent it when its token is known. */
    public final class Call {
        public final JSONObject params;
        public final String token;
        /** This server's address as the request reached it ("http://host:port/"). */
        String host = "";

        Call(JSONObject params, String token) {
            this.params = params;
            this.token = token;
        }

        public String param(String key) throws Failure {
            String value = params.getString(key);
            if (value == null || value.isEmpty()) {
                throw new Failure(CODE_BAD_INPUT, "缺少参数 " + key);
            }
            return value;
        }

        public String optParam(String key, String fallback) {
            String value = params.getString(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String key, int fallback) throws Failure {
            String value = optParam(key, null);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Failure(CODE_BAD_INPUT, "参数 " + key + " 不是数字");
            }
        }

        /** The absolute address of a path on this server. */
        public String url(String path) {
            return host + path;
        }

        /** The logged-in account, or a login-expired failure. */
        public JSONObject account() throws Failure {
            String guid = token == null ? null : sessions.get(token);
            if (guid == null) {
                throw new Failure(CODE_LOGIN_EXPIRED, "登录已过期，请重新登录");
            }
            return findBy("accounts", "user_guid", guid);
        }
    }

    private final HttpServer server;
    private final Map<String, Func> funcs = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    public final JSONObject db;

    private BackendServer(int port) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/backend/seed.json").toPath()),
                StandardCharsets.UTF_8));
        AccountFuncs.register(this);
        ConsultFuncs.register(this);
        DeliveryFuncs.register(this);
        AppointmentFuncs.register(this);
        ChatFuncs.register(this);
        XbcxFuncs.register(this);
        DepositFuncs.register(this);
        BillFuncs.register(this);
        OrderFuncs.register(this);
        VideoDiagnosisFuncs.register(this);
        MiscFuncs.register(this);
        HomeFuncs.register(this);
        DoctorFuncs.register(this);
        DoctorDetailFuncs.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::handleApi);
        server.createContext("/upload", VideoDiagnosisFuncs.uploadHandler(this));
        server.createContext("/webhooks/pingpp", OrderFuncs.webhookHandler(this));
        server.createContext("/static", BackendServer::handleStatic);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.start();
    }

    /** Starts a stand-in with fresh state from the seed on 127.0.0.1:port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The port this server listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void register(String func, Func handler) {
        funcs.put(func, handler);
    }

    /** Starts a session for the account and returns its token. */
    public String newSession(String userGuid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userGuid);
        return token;
    }

    public void endSession(String token) {
        sessions.remove(token);
    }

    /** The first record of the seed list whose field equals the value, or null. */
    public JSONObject findBy(String list, String field, String value) {
        for (Object item : db.getJSONArray(list)) {
            JSONObject record = (JSONObject) item;
            if (value.equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject(true);
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            Func func = funcs.get(form.get("func"));
            if (func == null) {
                throw new Failure(CODE_UNKNOWN_FUNC, "未知的接口 " + form.get("func"));
            }
            JSONObject params;
            try {
                params = form.containsKey("params") ? JSON.parseObject(form.get("params")) : new JSONObject();
            } catch (RuntimeException e) {
                throw new Failure(CODE_BAD_INPUT, "params 不是 JSON 对象");
            }
            Object data;
            synchronized (this) {
                Call call = new Call(params == null ? new JSONObject() : params, form.get("token"));
                call.host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                data = func.call(call);
            }
            reply.put("code", CODE_OK);
            reply.put("msg", "");
            reply.put("data", data == null ? new JSONObject() : data);
        } catch (Failure failure) {
            reply.put("code", failure.code);
            reply.put("msg", failure.getMessage());
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET /static/NAME: the picture stubs/backend/static/NAME (the pictures the seed names), else 404. */
    private static void handleStatic(HttpExchange exchange) throws IOException {
        File file = new File("stubs/backend/static", new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
