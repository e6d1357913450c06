/*
 * Stand-in for the face verification SDK's client (see AccessInfo): no verification service is
 * reachable here, so every check reports that.
 */
package com.zalsalix.faceverifylibrary.libsaasclient.client;

import com.zalsalix.faceverifylibrary.libsaasclient.datatype.UserInfo;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class SaasClient {
    private final UserInfo userInfo;

    public SaasClient(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public JSONObject checkImagePackage(byte[] imagePackage, String level) throws TimeoutException, IOException {
        throw new IOException("no face verification service is reachable here");
    }
}
