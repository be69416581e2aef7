/*
 * Wraps Volley's StringRequest with the method fixed to GET, so callers pass only the url and two
 * listeners.
 */
package com.draneto.cloud.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** GET 请求, 返回内容以文本交给监听器 */
public class APIRequest extends StringRequest {

    public APIRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }
}
