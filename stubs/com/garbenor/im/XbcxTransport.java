/*
 * Stand-in for the XBCX chat transport, the IM library's connection to its messaging server, which can't
 * be had. It talks to the messaging server's stand-in that the backend stand-in hosts
 * (stubs/backend/XbcxFuncs), in the backend's form (func, token, params) at SystemFunction.getEvtarioHost()
 * + "api": "xbcx.login" hands over the messages waiting for the user, "xbcx.send" gives the server a sent
 * message. Each request runs on its own thread; the messages reach the listener on the main thread, unless
 * the app's process that asked for them has ended (endProcess); a failure is only logged.
 */
package com.garbenor.im;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.util.SystemFunction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class XbcxTransport {
    private static final String TAG = "XbcxTransport";

    public interface Listener {
        void onMessage(JSONObject message);
    }

    /** Counts the app processes ended in this JVM; messages reach only the process that asked for them. */
    private static int process;

    private XbcxTransport() {
    }

    /** The app's process ends: messages still on their way die with it (a test JVM runs one process after the other). */
    public static void endProcess() {
        process++;
    }

    /** Starts the session of the user whose token it is; the messages waiting for the user go to the listener. */
    public static void login(String token, Listener listener) {
        request("xbcx.login", token, new JSONObject(), listener);
    }

    /** Hands the message (id, chat_id, type, from_type, content, send_time) to the server. */
    public static void send(String token, JSONObject message) {
        request("xbcx.send", token, message, null);
    }

    private static void request(final String func, String token, JSONObject params, final Listener listener) {
        final String url = SystemFunction.getEvtarioHost() + "api";
        final int asker = process;
        final String form;
        try {
            form = "func=" + URLEncoder.encode(func, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8")
                    + "&params=" + URLEncoder.encode(params.toJSONString(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes("UTF-8"));
                    }
                    JSONObject reply = JSON.parseObject(readAll(connection.getInputStream()));
                    if (reply.getIntValue("code") != 0) {
                        Log.e(TAG, func + " refused: " + reply.getString("msg"));
                    } else if (listener != null) {
                        deliver(reply.getJSONObject("data").getJSONArray("messages"), listener, asker);
                    }
                } catch (IOException e) {
                    Log.e(TAG, func + " failed: " + e);
                }
            }
        }).start();
    }

    private static void deliver(final JSONArray messages, final Listener listener, final int asker) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (asker != process) {
                    return;
                }
                for (Object message : messages) {
                    listener.onMessage((JSONObject) message);
                }
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
