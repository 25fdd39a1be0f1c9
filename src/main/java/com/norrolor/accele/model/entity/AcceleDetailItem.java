/*
 * Holds one game's name, package, id and icon URL, fixed at construction, and carries them through
 * a Parcel so the item can travel in a Bundle or an Intent.
 */
package com.norrolor.accele.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The game the acceleration screen is opened for.
 */
public class AcceleDetailItem implements Parcelable {

    private final String appName;
    private final String packageName;
    private final int gameId;
    private final String iconUrl;

    public AcceleDetailItem(String appName, String packageName, int gameId, String iconUrl) {
        this.appName = appName;
        this.packageName = packageName;
        this.gameId = gameId;
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written, and later read back, as null.
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeInt(gameId);
        dest.writeString(iconUrl);
    }

    public static final Creator<AcceleDetailItem> CREATOR = new Creator<AcceleDetailItem>() {
        @Override
        public AcceleDetailItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order in
            // writeToParcel. Both must change together, or the fields shift, for example gameId
            // being read from a string slot.
            return new AcceleDetailItem(in.readString(), in.readString(), in.readInt(), in.readString());
        }

        @Override
        public AcceleDetailItem[] newArray(int size) {
            return new AcceleDetailItem[size];
        }
    };
}
