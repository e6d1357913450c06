package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * Holds app entry fields only; with no accessors, values reach it only through reflection-based
 * mapping.
 */
public class Car implements Serializable {
    private String id;
    private String app_name;
    private String link_url;
    private String app_desc;
    private String app_image;
    private String link_target;
}
