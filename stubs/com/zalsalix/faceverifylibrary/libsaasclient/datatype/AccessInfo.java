/*
 * Stand-in for the face verification SDK's client credentials (a verification service that
 * cannot be had here).
 */
package com.zalsalix.faceverifylibrary.libsaasclient.datatype;

public class AccessInfo {
    private static final AccessInfo INSTANCE = new AccessInfo();
    private String accessId;
    private String accessKey;

    public static AccessInfo getInstance() {
        return INSTANCE;
    }

    public AccessInfo setAccessInfo(String accessId, String accessKey) {
        this.accessId = accessId;
        this.accessKey = accessKey;
        return this;
    }
}
