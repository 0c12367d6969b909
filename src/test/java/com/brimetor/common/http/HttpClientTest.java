/*
 * Checks how MainHttpUtil requests hand server answers to an HttpCallback. Code 700 posts
 * LoginInvalidEvent on the default EventBus and still calls onSuccess and onFinish. Cancelling a
 * tag drops only that pending answer, and an unparsable body gives onError then onFinish.
 * Callbacks and the event append to one thread-safe list, so their order is asserted directly.
 */
package com.brimetor.common.http;

import com.brimetor.AppTest;
import com.brimetor.common.event.LoginInvalidEvent;
import com.brimetor.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

public class HttpClientTest extends AppTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * onSuccess is logged as name, code, msg and Arrays.toString(info), so an empty msg shows as
     * two spaces in a row.
     */
    private HttpCallback record(String name) {
        return new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                events.add(name + " " + code + " " + msg + " " + Arrays.toString(info));
            }

            @Override
            public void onError() {
                events.add(name + " error");
            }

            @Override
            public void onFinish() {
                events.add(name + " finish");
            }
        };
    }

    @Subscribe
    public void onLoginInvalid(LoginInvalidEvent e) {
        events.add("LoginInvalidEvent");
    }

    @Test
    public void invalidTokenAnswerPostsLoginInvalidAndStillCallsBack() {
        login();
        answer("getYellowCar", reply(700, "token invalid"));
        // Registered only around the request and unregistered in finally, so a failed wait leaves
        // no subscriber in the shared bus for later tests.
        EventBus.getDefault().register(this);
        try {
            MainHttpUtil.getYellowCar(1, record("car"));
            waitFor(() -> events.contains("car finish"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event is posted before the callback's onSuccess.
        assertEquals(Arrays.asList("LoginInvalidEvent", "car 700 token invalid []", "car finish"), events);
        // The request carried the login's uid and token, and page 1 as p.
        assertEquals("1 token1 1", call("getYellowCar").get("uid") + " " + call("getYellowCar").get("token")
                + " " + call("getYellowCar").get("p"));
    }

    @Test
    public void cancelDropsOnlyThatTagsAnswer() throws Exception {
        answer("getAccountFlow", reply(0, "", list(json("id", "5"))));
        MainHttpUtil.getYellowCar(1, record("car"));
        MainHttpUtil.getAccountFlow("pink", 1, record("flow"));
        // both answers reach the client, but the main thread has not taken them yet
        for (int i = 0; i < 250 && calls.size() < 2; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        // Cancelling the getYellowCar tag discards only that queued answer. Its callback never
        // runs, not even onFinish, while getAccountFlow still delivers.
        MainHttpUtil.cancel("getYellowCar");
        waitFor(() -> events.contains("flow finish"));
        settle();
        assertEquals(Arrays.asList("flow 0  [[{\"id\":\"5\"}]]", "flow finish"), events);
    }

    @Test
    public void unreadableAnswerCallsOnErrorThenOnFinish() {
        // A body that is not JSON at all gives onError then onFinish, never onSuccess.
        answer("getYellowCar", "<html>busy</html>");
        MainHttpUtil.getYellowCar(1, record("car"));
        waitFor(() -> events.contains("car finish"));
        assertEquals(Arrays.asList("car error", "car finish"), events);
    }
}
