/*
 * Plain holder for version, force flag, lodingImg and notice URL strings. The flag starts as "N"
 * and the others as empty strings, and only version and notice URL have setters.
 */
package com.eltevia.mc.chart;

public class UpdateInfo {
    private String version = "";
    private String forceFlag = "N";
    private String lodingImg = "";
    private String noticeUrl = "";

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version2) {
        this.version = version2;
    }

    public String getForceFlag() {
        return this.forceFlag;
    }

    public void setNoticeUrl(String url) {
        this.noticeUrl = url;
    }

    public String getLodingImg() {
        return this.lodingImg;
    }

    public String getNoticeUrl() {
        return this.noticeUrl;
    }
}
