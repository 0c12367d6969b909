/*
 * Sends every API call as a form POST through one shared OkHttpClient. post merges the stored uid
 * and token with the call's pairs, records the Call in CALLS and enqueues it. The background
 * callback parses the body and passes it, or null on failure, to deliver, which moves to the main
 * thread. There deliver removes the Call from CALLS and drops the result if the call was
 * cancelled. It posts LoginInvalidEvent on CODE_TOKEN_INVALID, turns info into strings and calls
 * onSuccess or onError, then onFinish.
 */
package com.brimetor.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.event.LoginInvalidEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts an API call to CommonAppConfig.HOST + "/api/" + name with the stored uid and token and the
 * call's parameters, and hands the answer {"code":0,"msg":"","info":[...]} to its callback on the
 * main thread. Calls are tagged so cancel(tag) drops their answers.
 */
public class HttpClient {

    /**
     * The code of an answer saying the uid/token pair is not valid.
     */
    public static final int CODE_TOKEN_INVALID = 700;

    /**
     * A single shared client, so all calls reuse its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Calls whose answer has not been handed on yet.
     */
    private static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<>());

    /**
     * params: name, value, name, value... A "uid" or "token" among them replaces the stored one.
     */
    public static void post(String tag, String name, final HttpCallback callback, String... params) {
        CommonAppConfig config = CommonAppConfig.getInstance();
        // LinkedHashMap keeps the fields in order and lets a later put with the same name replace
        // an earlier one.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", config.getUid());
        map.put("token", config.getToken());
        // Reads the pairs two at a time. With an odd count the last name has no value and is
        // ignored; for example, ("a","1","b") sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Null values go as empty fields, so a logged-out call still sends uid and token, both
            // empty.
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(CommonAppConfig.HOST + "/api/" + name)
                .tag(tag).post(body.build()).build();
        Call newCall = CLIENT.newCall(request);
        // Added before enqueue, so cancel(tag) can find the call even if OkHttp answers at once.
        CALLS.add(newCall);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject answer = null;
                try (Response r = response) {
                    // The HTTP status is not checked; an error page whose body still parses as a
                    // JSON object is handled as a normal answer.
                    answer = JSON.parseObject(r.body().string());
                } catch (Exception e) {
                    // an unreadable answer counts as a failure
                }
                deliver(call, callback, answer);
            }
        });
    }

    private static void deliver(Call call, HttpCallback callback, JSONObject answer) {
        // Removing the call and checking for cancellation both happen on the main thread. So a
        // cancel(tag) made on the main thread before this runs stops all callbacks for that call.
        new Handler(Looper.getMainLooper()).post(() -> {
            CALLS.remove(call);
            if (call.isCanceled()) {
                // A cancelled call gets neither its result nor onFinish.
                return;
            }
            if (answer == null) {
                callback.onError();
            } else {
                // getIntValue gives 0 when code is missing, so an answer without a code counts as
                // success.
                int code = answer.getIntValue("code");
                if (code == CODE_TOKEN_INVALID) {
                    // The event is posted, and the callback still runs with this code, so the
                    // caller can react as well.
                    EventBus.getDefault().post(new LoginInvalidEvent());
                }
                JSONArray info = answer.getJSONArray("info");
                String[] items = new String[info == null ? 0 : info.size()];
                for (int i = 0; i < items.length; i++) {
                    Object o = info.get(i);
                    // Strings are passed on without quotes, and anything else as JSON text. For
                    // example, info ["7",{"a":1},3] gives the strings 7, {"a":1} and 3.
                    items[i] = o instanceof String ? (String) o : JSON.toJSONString(o);
                }
                // A missing msg arrives as null.
                callback.onSuccess(code, answer.getString("msg"), items);
            }
            callback.onFinish();
        });
    }

    /**
     * Cancels the pending calls started with this tag (queued, running or answered but not yet
     * handed on); their answers are dropped.
     */
    public static void cancel(String tag) {
        // The list must be locked while it is iterated, because post and deliver add and remove
        // calls from other threads.
        synchronized (CALLS) {
            for (Call call : CALLS) {
                // Tags are compared with equals, so different String objects with the same text
                // match.
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
