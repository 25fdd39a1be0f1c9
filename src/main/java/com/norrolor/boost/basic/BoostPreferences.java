/*
 * One shared instance over the private preferences file boost_common_pref. It wraps typed reads
 * and writes on fixed keys for game launch counts, acceleration history, update state, the login
 * token, user profile fields and a per-package network delay. Every getter supplies its own
 * default for a key that was never written.
 */
package com.norrolor.boost.basic;

import android.content.Context;

import com.norrolor.base.baseclass.PrefsStore;

import java.util.List;

public class BoostPreferences extends PrefsStore {

    /**
     * Private, so the only instance is the one the holder creates.
     */
    private BoostPreferences() {
        super("boost_common_pref", Context.MODE_PRIVATE);
    }

    public static BoostPreferences getInstance() {
        return BoostPreferences.InstanceHolder.INSTANCE;
    }

    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization
     * creates the instance once even with concurrent callers.
     */
    private static class InstanceHolder {
        static final BoostPreferences INSTANCE = new BoostPreferences();
    }

    public void setStartGameCount(int count) {
        putInt("key_start_game_count" , count);
    }

    public void setUpdateShowUpdateViewTimes(long time) {
        putLong("key_update_show_update_view_times", time);
    }

    public void setAccelHistory(List<String> packages) {
        // The list goes before the key here, unlike the other put calls.
        putStringList(packages, "key_accele_history");
    }

    public void setStartGameAfterBoost(boolean startGameAfterBoost) {
        putBoolean("key_start_game_after_boost", startGameAfterBoost);
    }

    public void setUpdateVersion(int version) {
        putInt("key_update_version",version);
    }

    public void setUpdateLastCheckTime(long time) {
        putLong("key_update_last_check_time", time);
    }

    public void setLoginToken(String token) {
        putString("key_login_token",token);
    }

    public void setShouldShowAddShortcutGuide(boolean should) {
        putBoolean("key_should_show_add_shortcut_guide", should);
    }

    /**
     * Defaults to true when never set.
     */
    public boolean isStartGameAfterBoost() {
        return getBoolean("key_start_game_after_boost", true);
    }

    public List<String> getAccelHistory() {
        return getStringList("key_accele_history");
    }

    public void setUpdateLastVersionUrl(String url) {
        putString("key_update_last_version_url", url);
    }
    public void setUserHeadUrl(String url) {
        putString("key_user_head_url", url);
    }
    public void setUserName(String name) {
        putString("key_user_name", name);
    }
    public void setUpdateForced(boolean forced) {
        putBoolean("key_update_forced",forced);
    }
    public String getLoginToken() {
        // Returns "" when no token was stored; AccountEvents.reportLogout also writes "" here.
        return getString( "key_login_token","");
    }

    public void setUpdateLastDownloadPath(String path) {
        putString("key_update_last_download_path", path);
    }


    public void setLatestNetDelay(String packageName,int delay) {
        putInt(latestNetDelayKey(packageName), delay);
    }

    /**
     * One key per package: "com.a.b" gives key_latest_net_delay_com.a.b, and a null package gives
     * key_latest_net_delay_null.
     */
    private String latestNetDelayKey(String packageName) {
        return String.format("key_latest_net_delay_%s",packageName);
    }

    public int getLatestNetDelay(String packageName) {
        // A package with no recorded delay reads as 20.
        return getInt(latestNetDelayKey(packageName), 20);
    }

    public boolean isShouldShowAddShortcutGuide() {
        // Defaults to true until something stores false.
        return getBoolean("key_should_show_add_shortcut_guide",true);
    }
    public int getStartGameCount() {
        return getInt("key_start_game_count",0);
    }

    /**
     * The update fields read 0, 0L, "" or false when never written.
     */
    public long getUpdateShowUpdateViewTimes() {
        return getLong("key_update_show_update_view_times", 0L);
    }

    public String getUpdateLastVersionUrl() {
        return getString("key_update_last_version_url", "");
    }

    public String getUpdateLastDownloadPath() {
        return getString("key_update_last_download_path", "");
    }

    public boolean isUpdateForced() {
        return getBoolean("key_update_forced", false);
    }

    public int getUpdateVersion() {
        return getInt("key_update_version", 0);
    }

    public long getUpdateLastCheckTime() {
        return getLong("key_update_last_check_time", 0L);
    }

    public String getUserHeadUrl() {
        return getString("key_user_head_url", "");
    }

    public String getUserName() {
        return getString("key_user_name", "");
    }

}
