/*
 * Turns each raw string reply into one onSuccess or onFailure call by reading a status code from
 * the JSON body, so subclasses handle only data text or an error message.
 */
package com.zalsalix.flcs.customer.http;

import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.utils.L;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonRes extends StringCallback {

    public abstract void onSuccess(String content);

    public abstract void onFailure(String errorMsg);

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);

    }

    @Override
    public void onAfter() {
        super.onAfter();
    }

    @Override
    public void onError(Call call, Exception e) {
        onFailure(e.toString());
    }

    @Override
    public void onResponse(String response) {
        L.e("请求返回: " + response);
        L.e("===================================== \u0295\u2022\u0277\u2022\u0294 佛祖保佑,永无BUG ========================================");
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt(Constants.STATUS);
            // Only 200 counts as success; for 4100 and 4200 neither onSuccess nor onFailure is
            // called, so a caller waiting on either never hears back.
            if (code == 200) {
                // A missing data key gives an empty string; a JSON null data value arrives as the
                // text "null".
                String content = json.has(Constants.DATA) ? json.getString(Constants.DATA) : "";
                onSuccess(content);
            } else if (code == 4100 || code == 4200) {
                // 4100 / 4200 不回调失败
            } else {
                // A non-200 reply without a message key throws here and ends in onFailure with the
                // exception text.
                String errorMsg = json.getString(Constants.MESSAGE);
                onFailure(errorMsg);
            }
        } catch (JSONException e) {
            // Replies that are not JSON objects, or lack a numeric status, also end in onFailure.
            onFailure(e.toString());
        }
    }
}
