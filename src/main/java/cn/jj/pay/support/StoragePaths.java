/*
 * Builds library and log paths under the external storage root, each method appending one segment
 * to the path from the method it calls. For example, getServerDir gives <external
 * root>/cn.jj.combplatlib/logs/combplatsrv. The Context arguments are passed along but do not
 * change the result.
 */
package cn.jj.pay.support;

import android.content.Context;
import android.os.Environment;

/**
 * 文件存放路径
 */
public class StoragePaths {

    private static String libPackage = "cn.jj.combplatlib";
    private static String serverDirName = "combplatsrv";
    private static String libDirName = "combplatlib";
    /**
     * SDCard路径
     * @return
     */
    public static String getExternalDir() {
        // Every path in this class starts from this root, so they all follow whatever the platform
        // reports for external storage.
        return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * 获取库根目录路径
     * @param context
     * @return
     */
    public static String getLibDir(Context context) {
        return getExternalDir() + "/" + libPackage;
    }

    /**
     * 获取库的子目录路径
     * @param context
     * @param libSubDir
     * @return
     */
    public static String getLibSubDir(Context context, String libSubDir) {
        return getLibDir(context) + "/" + libSubDir;
    }

    /**
     * 获取库的logs目录路径
     * @param context
     * @return
     */
    public static String getLogsDir(Context context) {
        return getLibSubDir(context, "logs");
    }

    /**
     * 获取Server日志目录路径
     * @param context
     * @return
     */
    public static String getServerDir(Context context) {
        return getLogsDir(context) + "/" + serverDirName;
    }
}
