/*
 * Server config that CommonHttpUtil.getConfig builds from the first info element, matching
 * fastjson property names, and stores in CommonAppConfig. CommonShareDialogFragment builds its
 * share items from videoShareTypes.
 */
package com.brimetor.common.bean;

public class ConfigBean {
    private String txCosAppId;
    private String txCosRegion;
    private String txCosBucketName;
    private String txCosImagePath;
    private String beautyKey;
    /**
     * Any field the answer lacks stays null; a null videoShareTypes is passed to
     * MobBean.getVideoShareTypeList as it is.
     */
    private String[] videoShareTypes;

    public String getTxCosAppId() {
        return txCosAppId;
    }

    public void setTxCosAppId(String txCosAppId) {
        this.txCosAppId = txCosAppId;
    }

    public String getTxCosRegion() {
        return txCosRegion;
    }

    public void setTxCosRegion(String txCosRegion) {
        this.txCosRegion = txCosRegion;
    }

    public String getTxCosBucketName() {
        return txCosBucketName;
    }

    public void setTxCosBucketName(String txCosBucketName) {
        this.txCosBucketName = txCosBucketName;
    }

    public String getTxCosImagePath() {
        return txCosImagePath;
    }

    public void setTxCosImagePath(String txCosImagePath) {
        this.txCosImagePath = txCosImagePath;
    }

    public String getBeautyKey() {
        return beautyKey;
    }

    public void setBeautyKey(String beautyKey) {
        this.beautyKey = beautyKey;
    }

    public String[] getVideoShareTypes() {
        return videoShareTypes;
    }

    public void setVideoShareTypes(String[] videoShareTypes) {
        this.videoShareTypes = videoShareTypes;
    }
}
