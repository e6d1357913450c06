/*
 * Stand-in for the face verification SDK's user (see AccessInfo).
 */
package com.zalsalix.faceverifylibrary.libsaasclient.datatype;

public class UserInfo {
    private final String userId;
    private final AccessInfo accessInfo;

    public UserInfo(String userId, AccessInfo accessInfo) {
        this.userId = userId;
        this.accessInfo = accessInfo;
    }
}
