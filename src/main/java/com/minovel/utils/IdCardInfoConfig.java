package com.minovel.utils;

import java.io.Serializable;

/**
 * Options of the ID-card scan screen: whether it saves the card images, and where, relative to
 * the app's files dir (starting and ending with "/").
 */
public class IdCardInfoConfig implements Serializable {
    private boolean isSaveImage;
    private String strSaveImagePath = "/IDCard/";

    public Boolean getIsSaveImage() {
        return isSaveImage;
    }

    public void setIsSaveImage(boolean isSaveImage) {
        this.isSaveImage = isSaveImage;
    }

    public String getStrSaveImagePath() {
        return strSaveImagePath;
    }
}
