/*
 * Holds the parameters of one share or invite request: recipient mail, number and display name,
 * share type, scenario, image path or URL, link and title. The constructor is private, so
 * instances come only from Builder, but setters on the built object can still change it afterward.
 * Every String field starts as "" and the type starts as TYPE_SHARE, so an unset field reads as an
 * empty string rather than null.
 */
package com.zenrimex.cyvabex.share;

public class ShareConfig {

    /**
     * ShareDialog shows the invite list for TYPE_INVITE and the share list for TYPE_SHARE. Any
     * other value, TYPE_SHARE_WEB included, gets the third list.
     */
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_INVITE = 2;
    public static final int TYPE_SHARE_WEB = 3;

    private String mail = "";
    private String number = "";
    private String displayName = "";
    private int shareType = ShareConfig.TYPE_SHARE;
    private String scenario = "";
    private String bitmapPath = "";
    private String bitmapUrl = "";
    private String url = "";
    private String title = "";

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBitmapUrl() {
        return bitmapUrl;
    }

    public void setBitmapUrl(String bitmapUrl) {
        this.bitmapUrl = bitmapUrl;
    }

    /**
     * Joins title and url with a newline: title "Hi" and url "u" give "Hi\nu". With both unset,
     * the result is a lone newline.
     */
    public String getShareWebText() {
        return title + "\n" + url;
    }

    private ShareConfig() {}

    public static class Builder {
        /**
         * One instance is created with the builder and filled in place. build therefore returns
         * that same object each time, and later builder calls keep changing a config that has
         * already been handed out.
         */
        private final ShareConfig mShareConfig = new ShareConfig();

        public Builder setMail(String email) {
            mShareConfig.mail = email;
            return this;
        }

        public Builder setNumber(String number) {
            mShareConfig.number = number;
            return this;
        }

        public Builder setShareType(int shareType) {
            mShareConfig.shareType = shareType;
            return this;
        }

        public Builder setScenario(String scenario) {
            mShareConfig.scenario = scenario;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            mShareConfig.displayName = displayName;
            return this;
        }

        public Builder setBitmapPath(String path) {
            mShareConfig.bitmapPath = path;
            return this;
        }

        public ShareConfig.Builder setUrl(String url) {
            mShareConfig.url = url;
            return this;
        }

        public ShareConfig.Builder setTitle(String title) {
            mShareConfig.title = title;
            return this;
        }

        public ShareConfig.Builder setBitmapUrl(String bitmapUrl) {
            mShareConfig.bitmapUrl = bitmapUrl;
            return this;
        }

        public ShareConfig build() {
            return mShareConfig;
        }
    }
}
