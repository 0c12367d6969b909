/*
 * Shared Robolectric base for the app tests. One MockWebServer per JVM listens on the host and
 * port taken from CommonAppConfig.HOST. It answers each request from a per-test map keyed by the
 * path after /api/, and records every request's name and decoded form fields in calls. startServer
 * runs before each test: it installs a dispatcher bound to that test's maps and clears the login.
 * Tests register replies with answer, build bodies with reply, json and list, then drive the main
 * looper with waitFor, waitForCall or settle until the answers handled on OkHttp's threads reach
 * the main thread.
 */
package com.brimetor;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimetor.common.CommonAppConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app's server answers from each test's own data (answer(call, json)) on the
 * loopback address that CommonAppConfig.HOST names, and the calls that reached it are kept.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so it is started only once per JVM; each later test only swaps the dispatcher.
     */
    private static MockWebServer server;
    /**
     * Replies keyed by call name, filled by the test and read on the server's dispatch thread.
     */
    private final Map<String, String> answers = new HashMap<>();
    /** Each call that reached the server: its name and its form parameters. */
    protected final List<Map<String, String>> calls = new CopyOnWriteArrayList<>();
    /** How long the server waits before it answers, in ms. */
    protected volatile long answerDelay;

    @Before
    public void startServer() throws Exception {
        // Only the first test starts the server. Just the host and port of CommonAppConfig.HOST
        // are used, so the app's own request code reaches it unchanged.
        if (server == null) {
            URI host = URI.create(CommonAppConfig.HOST);
            server = new MockWebServer();
            server.start(InetAddress.getByName(host.getHost()), host.getPort());
        }
        // Replaced every test because it captures this instance's answers and calls; an earlier
        // dispatcher would keep using a finished test's maps.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Map<String, String> call = new HashMap<>();
                // The name is the path with a leading /api/ removed, so /api/getYellowCar gives
                // getYellowCar. A path without that prefix is kept whole, query string included.
                String name = request.getPath().replaceFirst("^/api/", "");
                call.put("call", name);
                // The body is read as form data. A pair without = is skipped, and the split limit
                // of 2 keeps any later = inside the value. A later duplicate key overwrites an
                // earlier one, including a field named call.
                for (String pair : request.getBody().readUtf8().split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        try {
                            // A value that fails to decode is dropped, so that key is simply
                            // absent from the call.
                            call.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Recorded before the reply is chosen, so a call counts as reached even if its
                // answer is later cancelled on the client.
                calls.add(call);
                String body = answers.get(name);
                // A call without a registered answer gets code 0, an empty msg and an empty info
                // array. answerDelay holds back only the response headers.
                return new MockResponse().setBody(body == null ? reply(0, "") : body)
                        .setHeadersDelay(answerDelay, TimeUnit.MILLISECONDS);
            }
        });
        // Every test starts logged out; tests that need a session call login themselves.
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    /** The server answers the call of this name with this reply. */
    protected void answer(String call, String reply) {
        answers.put(call, reply);
    }

    /** A reply: code, msg and the info elements (objects become JSON). */
    protected static String reply(int code, String msg, Object... info) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("msg", msg);
        // info is stored as the varargs array, so reply(0, "") gives info [] and each json(...)
        // argument becomes one element.
        o.put("info", info);
        return o.toJSONString();
    }

    /** A JSON object from name, value pairs. */
    protected static JSONObject json(Object... pairs) {
        // The true flag keeps insertion order, so the JSON text lists fields in the order given.
        JSONObject o = new JSONObject(true);
        // A trailing name without a value is ignored: three arguments add one field.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** A JSON array text of these objects, as a list reply's single info element. */
    protected static String list(Object... rows) {
        // The result is a String, so reply puts it into info as one string element, not a nested
        // array; list() with no rows gives [].
        return JSON.toJSONString(rows);
    }

    /** The last call of this name that reached the server, or null. */
    protected Map<String, String> call(String name) {
        // Every call is scanned and found keeps being overwritten, so the latest match wins.
        Map<String, String> found = null;
        for (Map<String, String> c : calls) {
            if (name.equals(c.get("call"))) {
                found = c;
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 250 rounds of idle plus a 20 ms sleep, about 5 s. Idling each round runs
        // callbacks already posted to the main looper.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle and check, so a condition that came true during the final sleep still
        // passes.
        idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Waits until a call of this name reached the server and its answer was handed on. */
    protected void waitForCall(String name) {
        // Reaching the server does not mean the response was handled, hence settle afterwards.
        waitFor(() -> call(name) != null);
        settle();
    }

    /** Lets pending answers reach the main thread. */
    protected static void settle() {
        // Ten rounds of idle and 20 ms sleep, about 200 ms, give client threads time to post their
        // answers to the main looper.
        for (int i = 0; i < 10; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void login() {
        // Signs in as uid 1 with token token1 and mid m1; the tests compare request fields and
        // built URLs against these values.
        CommonAppConfig.getInstance().setLoginInfo("1", "token1", "13800000001", "m1", true);
    }
}
