/*
 * Stand-in for Umeng share's configuration (see UMShareAPI).
 */
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
