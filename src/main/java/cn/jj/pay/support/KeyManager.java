/*
 * Holds static key material. deriveKey hashes the device IMEI plus a fixed suffix into derivedKey,
 * and applyPublicKey hands one of two embedded RSA public keys to RsaKeyLoader.
 */
package cn.jj.pay.support;

import android.content.Context;

import cn.jj.util.DeviceInfo;
import cn.jj.util.Md5Utils;
import cn.jj.util.RsaKeyLoader;

/**
 * 密钥管理类
 */
public class KeyManager {

    private static byte[] derivedKey = null;
    private static String saltSuffix = "<SALT_SUFFIX>";//盐后缀

    private static String prodPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA" +
            "4GNADCBiQKBgQCb8beDYXKPlUWvAM6cIxLbCfPGqTzBV8Bh1K2V1RFaeeQ63ahz" +
            "CWddXHFTG6F8eXQSU8tZnPmCTvl2ERcv+Un2w65ARAF+AuTuj3l6XCSfUP17Bxm+" +
            "4Gtog8hb8eDjJgiaCBZFsXs6xJgpLu9igK3gjjAtnsmeTHendnkbUhnblQIDAQAB";
    private static String testPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA" +
            "4GNADCBiQKBgQC7FrNlHl1rzd+99CaPLA6R90q84wVDGqMDjQqPxe8NAbaQcsdw" +
            "fIEx88F8zaw17lYvUWvxAvnI4gdXoIlFlYd8Je5tmrYJnvDIn0DG+PuFc8uTxUrU" +
            "ksntYnYwYkApsXKgtlQHqnBUqtmTw7l+2gJcskH9ZjazcCuWJ70GnfEjOQIDAQAB";

    /**
     * 密钥派生
     * @param context Context
     * @return 盐值
     */
    public static String deriveKey(Context context) {
        // This concatenated input is what the method returns, not the derived key.
        String caltStr = DeviceInfo.getImei(context) + saltSuffix;
        // Takes characters 10 to 25 of the digest string, 16 in all, so a 32-character digest
        // yields a 16-byte key; a digest shorter than 26 characters would make substring throw.
        derivedKey = Md5Utils.md5(caltStr).substring(10, 26).getBytes();
        return caltStr;
    }

    /**
     * 加载公钥
     * @param ifTest
     */
    public static void applyPublicKey(boolean ifTest) {
        // true selects the test key, as enableSandbox does; false selects the production key, the
        // default set in the JJCoreManager constructor.
        if (ifTest) {
            RsaKeyLoader.loadPublicKey(testPublicKey);
        } else {
            RsaKeyLoader.loadPublicKey(prodPublicKey);
        }
    }
}
