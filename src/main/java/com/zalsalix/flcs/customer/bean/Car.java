/*
 * Holds six string fields describing one entry, with name, description, link address, link target
 * and image, as a passive serializable holder with no logic.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * Holds app entry fields; the recommended-car list shows its texts.
 */
public class Car implements Serializable {
    /**
     * id and app_image have no accessors in this class, so only the four other fields can be read
     * or set through methods.
     */
    private String id;
    private String app_name;
    private String link_url;
    private String app_desc;
    private String app_image;
    private String link_target;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getLink_target() {
        return link_target;
    }

    public void setLink_target(String link_target) {
        this.link_target = link_target;
    }
}
