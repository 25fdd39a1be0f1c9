/*
 * Owns one kernel instance and drives its lifecycle. The static block loads the native library,
 * and getInstance builds the singleton, which derives the key and loads the production public key.
 * init reads metadata, wires the event listener into the kernel callback, configures and opens the
 * kernel, then makes sure a special code is stored. Public operations check network availability
 * and return small integer codes, with kernel return values mapped by convertResultCode.
 * enableSandbox must run before init for the kernel to target the sandbox server, because only
 * initKernel reads the flag for server selection.
 */
package cn.jj.pay.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.jj.pay.support.KeyManager;
import cn.jj.pay.support.StoragePaths;
import cn.jj.util.AppInfo;
import cn.jj.util.DeviceInfo;
import cn.jj.util.FileUtils;
import cn.jj.util.Logger;
import cn.jj.util.Md5Utils;
import cn.jj.util.StringUtils;
import cn.jj.www.jjopenplatformkernel.KernelEventCallback;
import cn.jj.www.jjopenplatformkernel.KernelInterface;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核心交易模块
 */
public class JJCoreManager {

    /**
     * Created once by getInstance; the Context from the first call is kept for every later caller.
     */
    private static JJCoreManager instance = null;
    private Context context = null;
    private KernelInterface kernel = null;
    private KernelEventCallback kernelCallback = null;
    private JJCoreEventListener eventListener = null;
    /**
     * Guards init so configuration and opening happen once; connectKernel returns 1 until it is
     * true.
     */
    private boolean initialized = false;

    private int appId = 0;
    private int packageId = 0;
    private int promoteId = 0;
    private int siteId = 0;
    private String sdkVersion = "0";

    /**
     * Read by initKernel for server choice and by payOrder for logging; only enableSandbox sets
     * it.
     */
    private boolean sandbox = false;
    private String proxyAddr = "";
    private short proxyPort = 0;

    static {
        // A load failure is logged and swallowed, so the class itself still loads.
        try {
            System.loadLibrary("JJGameSDK");
        } catch (Throwable e) {
            Logger.error("JP.JJCoreManager", new String[] {"JJCoreManager loadLibrary(\"JJGameSDK\") Exception:" + e.toString()});
            e.printStackTrace();
        }
    }

    /**
     * 构造函数
     * @param context Context
     */
    private JJCoreManager(Context context) {
        this.context = context;
        kernel = new KernelInterface();
        kernelCallback = new KernelEventCallback();
        eventListener = new JJCoreEventListener(context);
        // Runs before any kernel setup; the production key is the default until enableSandbox
        // swaps in the test key.
        KeyManager.deriveKey(this.context);
        //默认使用正式公钥
        KeyManager.applyPublicKey(false);
    }

    /**
     * 获取此类实例
     *
     * @param context Context
     * @return JJCoreManager
     */
    public static JJCoreManager getInstance(Context context) {
        // A null Context yields null rather than an instance, so callers must check the result.
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new JJCoreManager(context);
        }
        return instance;
    }

    /**
     * 读取SDK版本及Metadata中的推广ID和包ID
     *
     * @param param
     * @return
     */
    private boolean loadMetaData(JSONObject param) {
        // The SDK version must be present under init_sdkVersion, otherwise init fails with 5.
        if(param == null || !param.has("init_sdkVersion")) {
            return false;
        }
        Bundle metaData = AppInfo.getMetaData(context);
        if (metaData == null) {
            return false;
        }
        this.sdkVersion = param.optString("init_sdkVersion");
        // Missing or non-integer entries keep the current value, initially 0; siteId then copies
        // promoteId, so a promoteid of 1234 gives siteId 1234.
        promoteId = metaData.getInt("cn.jj.sdk.promoteid", promoteId);
        packageId = metaData.getInt("cn.jj.sdk.packageid", packageId);
        siteId = promoteId;
        return true;
    }

    /**
     * 转换结果码
     *
     * @param libRet
     * @return
     */
    private int convertResultCode(int libRet) {
        // Maps kernel results to SDK codes: 0→0, 4→2, 8→4, 9→5, 11 or 12→6, 13→7, anything else
        // →1. For example, 12 becomes 6 and 7 becomes 1. Code 3 is never produced here; callers
        // return it themselves when offline.
        int ret = 1;
        switch (libRet) {
            case 0:
                ret = 0;
                break;
            case 4:
                ret = 2;
                break;
            case 8:
                ret = 4;
                break;
            case 9:
                ret = 5;
                break;
            case 11:
            case 12:
                ret = 6;
                break;
            case 13:
                ret = 7;
                break;
            default:
                break;
        }
        // Every nonzero kernel result is logged, including those that map to a specific code.
        if(libRet != 0) {
            Logger.error("JP.JJCoreManager", new String[] {"Kernel ret:" + libRet});
        }
        return ret;
    }

    /**
     * 构建配置信息
     *
     * @param mchId
     * @return
     */
    private JSONObject buildMchJson(int mchId) {
        // Yields {"PayVersion":5,"MchID":mchId}; on a JSONException the trace is printed and
        // whatever was added so far is returned.
        JSONObject mchObj = new JSONObject();
        try {
            mchObj.put("PayVersion", 5);
            mchObj.put("MchID", mchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mchObj;
    }

    /**
     * 初始化Kernel
     */
    private void initKernel() {
        kernel.init();
        // The notify interface is registered before open, so events raised while connecting reach
        // kernelCallback, which init has already linked to eventListener.
        kernel.setSDKNotifyInterface(kernelCallback);
        kernel.setReconnectionNum(3);
        kernel.setTimeoutInfo(5, 3);
        // Server selection happens only here, so enabling sandbox after init leaves the kernel on
        // server info 1.
        if (sandbox) {
            kernel.setSvrInfo((byte) 2);
        } else {
            kernel.setSvrInfo((byte) 1);
        }
        // The proxy address is passed to the kernel only when non-empty; with the field defaults
        // this step is skipped.
        if (!StringUtils.isEmpty(proxyAddr)) {
            kernel.setSasAddrInfo(proxyAddr, proxyPort);
        }
        String savePath = context.getApplicationInfo().dataDir + "/jj_kernel_data";
        // A failed directory creation is only logged; the path is handed to the kernel regardless.
        if(!FileUtils.exists(savePath)) {
            Logger.error("JP.JJCoreManager", new String[] {"savePath create ret:" + FileUtils.createDirectory(savePath)});
        }
        kernel.setLocalInfoSavePath(savePath);
        kernel.setDeviceInfo(buildDeviceInfo());
        // An open failure is logged but not reported, and init still returns 0; connectKernel can
        // retry the open later.
        int ret = kernel.open();
        if (ret != 0) {
            Logger.error("JP.JJCoreManager", new String[] {"initKernelInterface open  ret:" + ret});
        }
    }

    /**
     * 检查SPC，若未设置则设置之
     */
    private void ensureSpecialCode() {
        // Sets a code only when the kernel reports none, so an existing code is never overwritten.
        if (!kernel.isHaveSpcialCode()) {
            String specialCode = buildSpecialCode();
            int ret = kernel.setSpcialCode(specialCode);
            Logger.info("JP.JJCoreManager", "init--isHaveSpcialCode false---setSPC ret:" + ret);
        }
    }

    /**
     * 构建设备信息
     * @return
     */
    private byte[] buildDeviceInfo() {
        // Fields are gathered from DeviceInfo, AppInfo and the metadata loaded in init, so
        // loadMetaData must run first for the IDs and SDK version to be filled in.
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("OSType", 2);
            deviceInfo.put("NetworkType", getNetworkType());
            deviceInfo.put("LanIP", DeviceInfo.getLanIp());
            deviceInfo.put("MacAddr", DeviceInfo.getMacAddress(context));
            deviceInfo.put("AppID", appId);
            deviceInfo.put("PackageID", packageId);
            deviceInfo.put("PlatID", 9);
            deviceInfo.put("SDKVersion", sdkVersion);
            deviceInfo.put("ClientVersion", AppInfo.getClientVersion(context));
            deviceInfo.put("IMEI", DeviceInfo.getImei(context));
            deviceInfo.put("IMSI", DeviceInfo.getImsi(context));
            deviceInfo.put("PromoteID", promoteId);
            deviceInfo.put("SiteID", siteId);
            deviceInfo.put("TCompany", DeviceInfo.getManufacturer());
            deviceInfo.put("TUnitType", DeviceInfo.getModel());
            deviceInfo.put("OSVersion", DeviceInfo.getOsVersion());
            deviceInfo.put("SerialNumber", DeviceInfo.getSerialNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Encoded with the platform default charset; if a put throws, the fields added before it
        // are still sent.
        return deviceInfo.toString().getBytes();
    }

    /**
     * 将设备网络类型转换为内核使用的网络类型
     * @return
     */
    private int getNetworkType() {
        // Device network types 1 and 3 pass through, 4 becomes 2, and any other value becomes 0; a
        // device type of 4 is therefore sent as NetworkType 2.
        int retType = 0;
        int netType = DeviceInfo.getNetworkType(context);
        switch (netType) {
            case 1:
                retType = 1;
                break;
            case 3:
                retType = 3;
                break;
            case 4:
                retType = 2;
                break;
            default:
                break;
        }
        return retType;
    }

    /**
     * 查询支付配置信息
     *
     * @param mchId
     * @return
     */
    public int queryMchPayConfig(int mchId) {
        // Returns 3 without touching the kernel when no network is available.
        if (!DeviceInfo.isNetworkAvailable(context)) {
            return 3;
        }
        JSONObject mchObj = buildMchJson(mchId);
        byte[] mchBytes = mchObj.toString().getBytes();
        int ret = kernel.queryMchPayConfInfo(mchBytes);
        return convertResultCode(ret);
    }

    /**
     * 下订单
     *
     * @param payJson 下订单参数
     * @return
     */
    public int payOrder(String payJson) {
        // 5 is returned for an empty or unparsable payJson, since a parse failure leaves payObj
        // null.
        int ret = 5;
        if (!DeviceInfo.isNetworkAvailable(context)) {
            return 3;
        }
        if (StringUtils.isEmpty(payJson)) {
            return ret;
        }
        JSONObject payObj = null;
        try {
            payObj = new JSONObject(payJson);
            // Overwrites any PayVersion the caller supplied.
            payObj.put("PayVersion", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (payObj != null) {
            // The full order parameters are printed to logcat only in sandbox mode.
            if (sandbox) {
                Log.i("JP.JJCoreManager", "payOrder: param: " + payObj.toString());
            }
            ret = convertResultCode(kernel.excPayOrderForRealGoods(payObj.toString().getBytes()));
        }
        return ret;
    }

    /**
     * 初始化SDK
     *
     * @param param
     * @param callback SDK回调
     * @return
     */
    public int init(JSONObject param, JJCoreCallback callback) {
        int ret = 1;
        // A second call returns 1 and changes nothing, including the callback.
        if(!initialized) {
            if(!loadMetaData(param)) {
                return 5;
            }
            if(callback == null) {
                return 5;
            }
            eventListener.setCallback(callback);
            // Linked before initKernel so that connection events from the kernel opened there can
            // reach the callback.
            this.kernelCallback.setEventListen(eventListener);
            initKernel();
            // Runs after initKernel, so the kernel is initialized and open before its special code
            // is checked.
            ensureSpecialCode();
            initialized = true;
            ret = 0;
        }
        return ret;
    }

    /**
     * 启用沙箱环境
     */
    public void enableSandbox() {
        // Besides selecting the test key, this starts writing logs to the server log directory
        // from StoragePaths.
        sandbox = true;
        KeyManager.applyPublicKey(true);
        Logger.openLogFile(StoragePaths.getServerDir(context), 4);
    }

    public String buildSpecialCode() {
        String spcString;
        String imei = DeviceInfo.getImei(context);
        String macAddr = DeviceInfo.getMacAddress(context);
        // Either identifier being non-empty selects the hashed form, and the MAC is upper-cased so
        // differing case gives the same code. If both are empty a random UUID is used, so each
        // such call yields a different code.
        if (!StringUtils.isEmpty(imei)
                || !StringUtils.isEmpty(macAddr)) {
            spcString = "JJ002_Android";
            spcString += Md5Utils.md5(imei);
            spcString += Md5Utils.md5(macAddr.toUpperCase(Locale.getDefault()));
        } else {
            spcString = "JJ002_Android_SDK";
            spcString += UUID.randomUUID().toString();
        }
        return spcString;
    }

    /**
     * 连接Kernel
     * @return 错误码
     */
    public int connectKernel() {
        // Returns 0 when the kernel is already open, 1 before init, 3 when offline, and otherwise
        // the converted result of open.
        int ret = 0;
        if(!initialized) {
            return 1;
        }
        if(!DeviceInfo.isNetworkAvailable(context)) {
            return 3;
        }
        if(!kernel.isOpen()) {
            ret = convertResultCode(kernel.open());
        }
        return ret;
    }

    /**
     * 关闭Kernel
     */
    public void closeKernel() {
        // Leaves initialized unchanged, so connectKernel can reopen the kernel afterwards.
        if(kernel.isOpen()) {
            kernel.close();
        }
    }

    /**
     * 检测Kernel连接是否打开
     * @return true-已连接，false-未连接
     */
    public boolean isKernelOpen() {
        return kernel.isOpen();
    }
}
