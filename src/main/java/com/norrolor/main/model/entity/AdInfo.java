/*
 * Carries one advertisement from the ad list request: type, id, picture URL, action code and
 * action data, read from their JSON keys by Gson, plus a local cached flag. equals compares the
 * five JSON-backed fields and ignores cached, so a cached and an uncached copy of the same ad are
 * equal.
 */
package com.norrolor.main.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告信息
 */

public class AdInfo implements Serializable {
    @SerializedName("adType")
    private int type;

    @SerializedName("id")
    private int id;

    @SerializedName("pic")
    private String iconUrl;

    @SerializedName("actionData")
    private String intent;

    @SerializedName("action")
    private int action;

    //是否被缓存
    private boolean cached;


    @Override
    public boolean equals(Object object) {
        boolean isEqual = false;
        if (object != null && object instanceof AdInfo) {
            AdInfo info = (AdInfo) object;
            // TextUtils.equals counts two null URLs, or two null action strings, as equal. A null
            // on only one side makes the ads unequal.
            if (this.id == info.id
                    && TextUtils.equals(this.iconUrl, info.iconUrl)
                    && this.type == info.type
                    && TextUtils.equals(this.intent, info.intent)
                    && this.action == info.action) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    public int getAction() {
        return action;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getIntent() {
        return intent;
    }

    public int getType() {
        return type;
    }

    public boolean isCached() {
        return cached;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
