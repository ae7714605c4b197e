/*
 * Tests how EvtarioHttpRequestUtil delivers results to an HttpRequestListener that logs each
 * callback into deliveries as "success <body>" or "failure <code>", so the tests can count calls
 * and compare error codes. serve must run before a request, since it binds the port that the app's
 * host string names. tearDown stops the server if one was started and ends the app process.
 */
package com.seldafen.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import com.galberex.center.R;
import com.health.patient.AppScreens;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app's HTTP client against a server at the app's API address that answers one fixed body. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> deliveries = new ArrayList<>();
    private HttpServer server;

    private final HttpRequestListener listener = new HttpRequestListener() {
        @Override
        public void onSuccess(String result) {
            deliveries.add("success " + result);
        }

        @Override
        public boolean onFailure(int errorCode, String msg) {
            deliveries.add("failure " + errorCode);
            return true;
        }
    };

    private void serve(String body) throws Exception {
        // The port comes from the evtario_host string; if that string names no port, getPort gives
        // -1 and InetSocketAddress throws.
        int port = Uri.parse(context.getString(R.string.evtario_host)).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every path under /api gets the same 200 reply with the fixed body.
        server.createContext("/api", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is that of the UTF-8 bytes, not of the string's characters.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        AppScreens.endProcess();
    }

    @Test
    public void aRequestWhoseListenerIsAlsoStoredIsDeliveredOnce() throws Exception {
        serve("{\"code\":0,\"msg\":\"\",\"data\":{}}");
        new EvtarioHttpRequestUtil(context).getFamilyAndStarDoctors("p1", "t", listener);
        AppScreens.waitUntil(() -> !deliveries.isEmpty());
        // The pause and idle give a second delivery time to arrive, so the count of 1 really
        // excludes a duplicate.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, deliveries.size());
    }

    @Test
    public void replyThatIsNotTheEnvelopeIsAResponseError() throws Exception {
        // A reply that is not JSON with code, msg and data must end as CODE_RESPONSE_ERROR.
        serve("<html>busy</html>");
        new EvtarioHttpRequestUtil(context).logout("t", listener);
        AppScreens.waitUntil(() -> !deliveries.isEmpty());
        assertEquals("failure " + ErrorCodeManager.CODE_RESPONSE_ERROR, deliveries.get(0));
    }

    @Test
    public void noServerIsANetworkError() {
        // serve is not called here, so nothing listens on the host's port and the connection
        // fails.
        new EvtarioHttpRequestUtil(context).logout("t", listener);
        AppScreens.waitUntil(() -> !deliveries.isEmpty());
        assertEquals("failure " + ErrorCodeManager.CODE_NETWORK_ERROR, deliveries.get(0));
    }

    @Test
    public void cancelledRequestIsNotDelivered() throws Exception {
        serve("{\"code\":0,\"msg\":\"\",\"data\":{}}");
        new EvtarioHttpRequestUtil(context).logout("t", listener);
        // Cancels right after the request is issued, before any reply; the sleep and idle below
        // give a late delivery the chance to show up.
        HttpRequestUtil.cancelPendingRequests(context);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, deliveries.size());
    }
}
