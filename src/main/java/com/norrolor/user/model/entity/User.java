/*
 * Carries the user profile fields that Gson maps from the JSON keys in the annotations, including
 * the radius user and pass pair. It also has an isCached flag with no SerializedName, which
 * callers change through setCached.
 */
package com.norrolor.user.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("userName")
    private String name;

    @SerializedName("userAvatar")
    private String headUrl;

    @SerializedName("radius_user")
    private String radiusUser;

    @SerializedName("radius_pass")
    private String radiusPass;

    private boolean isCached;

    /**
     * Returned as stored, so callers must handle null when the response had no avatar.
     */
    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Only the name is normalized: null or empty becomes an empty string, while the other String
     * getters can return null.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getRadiusPass() {
        return radiusPass;
    }

    public String getRadiusUser() {
        return radiusUser;
    }

    public boolean isCached() {
        return isCached;
    }

    public void setCached(boolean cached) {
        isCached = cached;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadiusPass(String radiusPass) {
        this.radiusPass = radiusPass;
    }

    public void setRadiusUser(String radiusUser) {
        this.radiusUser = radiusUser;
    }

    @Override
    public String toString() {
        return "User{" +
                "name='" + name + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", radiusUser='" + radiusUser + '\'' +
                ", radiusPass='" + radiusPass + '\'' +
                '}';
    }
}
