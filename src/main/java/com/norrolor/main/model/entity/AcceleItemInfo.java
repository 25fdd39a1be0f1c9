/*
 * Holds one app entry that can be accelerated. Gson fills id, order, name, icon URL and package
 * name from their SerializedName JSON keys, and the entry also carries its acceleration status,
 * duration and last acceleration time. The copy constructor copies every field one by one. equals
 * matches two entries only when both package name and status are equal, so the same app in a
 * different status compares unequal. isValidate accepts an entry only when both its package name
 * and its icon URL are non-empty.
 */
package com.norrolor.main.model.entity;

import android.text.TextUtils;

import com.norrolor.boost.main.status.AccelerateStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * acceleItem信息
 */

public class AcceleItemInfo implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("order")
    private int order;

    @SerializedName("name")
    private String appName;

    @SerializedName("icon")
    private String iconUrl;

    @SerializedName("packageName")
    private String packageName;

    /**
     * Every new or Gson-created entry starts as STATUS_UNACCELE until setStatus or the copy
     * constructor changes it.
     */
    private AccelerateStatus status = AccelerateStatus.STATUS_UNACCELE;

    //加速时间
    private long acceleDuration;

    //上次加速时间
    private long latestAcceleTime;


    public AcceleItemInfo() {
    }

    /**
     * info must be non-null. The strings and the status enum are copied by reference, so both
     * objects point at the same values.
     */
    public AcceleItemInfo(AcceleItemInfo info) {
        this.id = info.id;
        this.order = info.order;
        this.appName = info.appName;
        this.iconUrl = info.iconUrl;
        this.packageName = info.packageName;
        this.status = info.status;
        this.acceleDuration = info.acceleDuration;
        this.latestAcceleTime = info.latestAcceleTime;
    }

    @Override
    public boolean equals(Object object) {
        boolean isEqual = false;
        if (object != null && object instanceof AcceleItemInfo) {
            AcceleItemInfo info = (AcceleItemInfo) object;
            // TextUtils.equals treats two null package names as equal. Because status is also
            // compared, an accelerating copy never equals an unaccelerated copy of the same app.
            if (TextUtils.equals(this.packageName, info.packageName)
                    && this.status == info.status) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    public long getAcceleDuration() {
        return acceleDuration;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public long getLatestAcceleTime() {
        return latestAcceleTime;
    }

    public int getOrder() {
        return order;
    }

    public String getPackageName() {
        return packageName;
    }

    public AccelerateStatus getStatus() {
        return status;
    }

    /**
     * Name, id and the timing fields are not checked. A null or "" package name or icon URL makes
     * the entry invalid.
     */
    public boolean isValidate() {
        return (!TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(iconUrl));
    }

    public void setAcceleDuration(long acceleDuration) {
        this.acceleDuration = acceleDuration;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatestAcceleTime(long latestAcceleTime) {
        this.latestAcceleTime = latestAcceleTime;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(AccelerateStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AcceleItemInfo{" +
                "appName='" + appName + '\'' +
                ", iconUrl=" + iconUrl +
                ", packageName='" + packageName + '\'' +
                ", status=" + status +
                ", acceleDuration=" + acceleDuration +
                ", latestAcceleTime=" + latestAcceleTime +
                '}';
    }
}
