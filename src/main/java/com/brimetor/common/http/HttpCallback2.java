/*
 * Subclasses implement only the Data form of onSuccess. The string form is final and always passes
 * them a non-null Data.
 */
package com.brimetor.common.http;

import com.alibaba.fastjson.JSON;

/**
 * An HttpCallback whose answer is read as one Data object, taken from the first info element
 * (an empty Data when there is none).
 */
public abstract class HttpCallback2 extends HttpCallback {

    public abstract void onSuccess(int code, String msg, Data info);

    @Override
    public final void onSuccess(int code, String msg, String[] info) {
        // Only an element starting with "{" is parsed. For example, a plain string element ok
        // yields an empty Data instead of a parse error.
        Data data = info.length > 0 && info[0].startsWith("{") ? JSON.parseObject(info[0], Data.class) : null;
        onSuccess(code, msg, data != null ? data : new Data());
    }
}
