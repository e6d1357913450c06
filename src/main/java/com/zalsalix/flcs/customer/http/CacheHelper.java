/*
 * Fetches init data from the server and caches it: the whole JSON object goes into ACache and its
 * version number into preferences, both under the DC_VERSION key.
 */
package com.zalsalix.flcs.customer.http;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.http.api.SystemApiUtils;
import com.zalsalix.flcs.customer.utils.ACache;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheHelper {

    public static void getInitData(final BaseJsonRes callback) {
        // The passed callback is used only on failure, where it gets an empty message; on success
        // it is never called.
        SystemApiUtils.getInitData(new BaseJsonRes() {
            @Override
            public void onSuccess(String content) {
                // Empty or literal "null" data skips caching, leaving earlier cached values in
                // place.
                if (!StringUtils.isEmpty(content) && !content.equals("null")) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        ACache.get(App.getInstance()).put(Constants.DC_VERSION, jsonObject);
                        // Because the object is cached before version is read, a reply lacking an
                        // integer version still replaces the cache but leaves the stored version
                        // unchanged.
                        int version = jsonObject.getInt("version");
                        PreferenceUtils.putInt(App.getInstance(), Constants.DC_VERSION, version);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }
}
