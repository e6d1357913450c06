/*
 * Gathers one person's identity-card details together with order, product and channel identifiers,
 * a usage type, an InfomationInfo record, a list of UpFileInfo entries and three file path
 * strings. All state is mutable and exposed through plain getters and setters with no validation
 * or conversion, so dates, sex and nation stay as free text. Java serialization can write the
 * object only if every object it references is serializable too.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;
import java.util.List;

public class CardedInfo implements Serializable {

    private String id;
    private String cardId;// 身份证号
    private String name;// 身份名字
    private String nation;//民族
    private String sex;// 性别
    /**
     * birthday, like cardShowEffectDate, is kept as unparsed text, so no date format is enforced
     * here.
     */
    private String birthday;// 生日
    private String cardAddress;// 身份证地址
    private String cardIssuingAuthority;
    private String cardShowEffectDate;

    private String tbCommodityInfoId;
    private String tbProductInfoId;
    private String tbChannelInfoId;
    private String orderId;
    /**
     * useType is a primitive int, so an object that was never given a value reports 0 rather than
     * null.
     */
    private int useType;

    /**
     * Java serialization of this object throws NotSerializableException unless InfomationInfo, the
     * list implementation and each UpFileInfo element are serializable as well.
     */
    private InfomationInfo infomation;
    /**
     * The list is stored and returned by reference, so changes a caller makes to it after
     * setFileInfo or getFileInfo show up in this object.
     */
    private List<UpFileInfo> fileInfo;

    /**
     * The three path strings are independent of fileInfo; nothing here keeps them in step with the
     * list.
     */
    private String  strBeforeFilePath;
    private String  strBacksideFilePath;
    private String   strCaptureFileHeadPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardAddress() {
        return cardAddress;
    }

    public void setCardAddress(String cardAddress) {
        this.cardAddress = cardAddress;
    }

    public String getCardIssuingAuthority() {
        return cardIssuingAuthority;
    }

    public void setCardIssuingAuthority(String cardIssuingAuthority) {
        this.cardIssuingAuthority = cardIssuingAuthority;
    }

    public String getCardShowEffectDate() {
        return cardShowEffectDate;
    }

    public void setCardShowEffectDate(String cardShowEffectDate) {
        this.cardShowEffectDate = cardShowEffectDate;
    }

    public List<UpFileInfo> getFileInfo() {
        return fileInfo;
    }

    /**
     * A null list is accepted and later returned as null.
     */
    public void setFileInfo(List<UpFileInfo> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTbCommodityInfoId() {
        return tbCommodityInfoId;
    }

    public void setTbCommodityInfoId(String tbCommodityInfoId) {
        this.tbCommodityInfoId = tbCommodityInfoId;
    }

    public String getTbProductInfoId() {
        return tbProductInfoId;
    }

    public void setTbProductInfoId(String tbProductInfoId) {
        this.tbProductInfoId = tbProductInfoId;
    }

    public String getTbChannelInfoId() {
        return tbChannelInfoId;
    }

    public void setTbChannelInfoId(String tbChannelInfoId) {
        this.tbChannelInfoId = tbChannelInfoId;
    }

    public int getUseType() {
        return useType;
    }

    /**
     * Any int is accepted; no range of types is checked.
     */
    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getStrBeforeFilePath() {
        return strBeforeFilePath;
    }

    public void setStrBeforeFilePath(String strBeforeFilePath) {
        this.strBeforeFilePath = strBeforeFilePath;
    }

    public String getStrBacksideFilePath() {
        return strBacksideFilePath;
    }

    public void setStrBacksideFilePath(String strBacksideFilePath) {
        this.strBacksideFilePath = strBacksideFilePath;
    }

    public String getStrCaptureFileHeadPath() {
        return strCaptureFileHeadPath;
    }

    public void setStrCaptureFileHeadPath(String strCaptureFileHeadPath) {
        this.strCaptureFileHeadPath = strCaptureFileHeadPath;
    }

    public InfomationInfo getInfomation() {
        return infomation;
    }

    public void setInfomation(InfomationInfo infomation) {
        this.infomation = infomation;
    }
}
