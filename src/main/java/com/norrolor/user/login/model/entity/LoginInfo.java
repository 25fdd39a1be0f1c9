/*
 * Data holder for the result of a password or OAuth login, filled from JSON by Gson and read back
 * through getters. The four token fields carry explicit SerializedName keys, while phone, email,
 * userAvatar and userName are matched by their Java field names under Gson's default naming. Every
 * field has a setter, but email has no getter, so toString is the only place in this class that
 * reads it.
 */
package com.norrolor.user.login.model.entity;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {

    private String phone;

    private String email;

    private String userAvatar;

    private String userName;

    /**
     * The radius JSON keys differ from the field names, so each is mapped explicitly; token is
     * mapped too, although its key already matches the field.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("radius_token")
    private String radiusToken;

    @SerializedName("radius_user")
    private String radiusUser;

    @SerializedName("radius_pass")
    private String radiusPass;

    public String getPhone() {
        return phone;
    }

    public String getRadiusPass() {
        return radiusPass;
    }

    public String getRadiusToken() {
        return radiusToken;
    }

    public String getRadiusUser() {
        return radiusUser;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the stored String typed as Object, so callers need a cast to use it as text.
     */
    public Object getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRadiusPass(String radiusPass) {
        this.radiusPass = radiusPass;
    }

    public void setRadiusToken(String radiusToken) {
        this.radiusToken = radiusToken;
    }

    public void setRadiusUser(String radiusUser) {
        this.radiusUser = radiusUser;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "token='" + token + '\'' +
                ", radiusToken='" + radiusToken + '\'' +
                ", radiusUser='" + radiusUser + '\'' +
                ", radiusPass='" + radiusPass + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
