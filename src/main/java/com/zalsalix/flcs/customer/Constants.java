package com.zalsalix.flcs.customer;

/**
 * Keys of the stored settings, of the Intent extras and of the server's reply envelope.
 */
public class Constants {
    // the logged-in user, stored after each login
    public static final String SESSION = "session";
    public static final String TOKEN = "token";
    public static final String MOBILE = "mobile";
    public static final String USERNAME = "username";
    public static final String NICKNAME = "nickname";
    public static final String AVATRA = "avatar";
    public static final String SIGNATURE = "signature";
    public static final String BIRTH = "birth";
    public static final String GENDER = "gender";
    public static final String USERINFO = "userinfo";
    public static final String LOGINSORT = "loginsort";
    /**
     * The dictionaries' cache key, which the forms read as "CM_KeyData", and their version.
     */
    public static final String DC_VERSION = "CM_KeyData";

    // the current application, stored and passed between screens
    public static final String tradeInfoCode = "tradeInfoCode";
    public static final String CustomID = "customId";
    public static final String OrderId = "orderId";

    // Intent extras; STATUS, DATA and MESSAGE are also the keys of the server's reply
    public static final String TYPE = "type";
    public static final String ACTION = "action";
    public static final String ID = "id";
    public static final String VALUES = "values";
    public static final String STATUS = "status";
    public static final String DATA = "data";
    public static final String MESSAGE = "message";
}
