/*
 * Holds one Data object read from the server and exposes its forced flag to callers directly.
 */
package com.norrolor.update.model;

/**
 * A version the server offers (data of mobile/version/check), wrapped for the update dialogs.
 */
public class UpdateBean {

    private final Data data;

    public UpdateBean(Data data) {
        this.data = data;
    }

    public boolean isForcedUpdate() {
        return data.forced;
    }

    public Data getData() {
        return data;
    }

    /**
     * Fields are filled from the response body and the class has no setters; forced is read only
     * through the outer isForcedUpdate.
     */
    public static class Data {
        private int versionCode;
        private String versionName;
        private String text;
        private String url;
        private boolean forced;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
