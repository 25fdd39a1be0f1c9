/*
 * Holds two balance fields mapped by Gson and turns the day count into display text, where -1
 * stands for no count.
 */
package com.norrolor.user.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Balance implements Serializable {

    @SerializedName("expired")
    private String expired;

    @SerializedName("expiredDay")
    private int expiredDay = -1;

    /**
     * Returns the day count as text, or the placeholder dash string when expiredDay is -1. That is
     * its initial value, and it stays when a deserialized response omits the field.
     */
    public String getBalance() {
        return -1 == expiredDay ? "——" : String.valueOf(expiredDay);
    }

    public String getExpired() {
        return TextUtils.isEmpty(expired) ? "" : expired;
    }

    public int getExpiredDay() {
        return expiredDay;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setExpiredDay(int expiredDay) {
        this.expiredDay = expiredDay;
    }

    @Override
    public String toString() {
        return "Balance{" +
                "expired='" + expired + '\'' +
                ", expiredDay=" + expiredDay +
                '}';
    }
}
