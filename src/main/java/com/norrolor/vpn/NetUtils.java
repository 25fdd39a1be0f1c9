/*
 * Static helpers that run one shell command, inspect network interfaces and build IPv4 routes. The
 * shared routeTable is filled two ways: callers add routes directly, and collectInterfaceRoutes
 * adds each local interface subnet as an excluded route; getRoutes then asks the table for the
 * resulting included routes. Nothing here clears routeTable, so each collection adds to what
 * earlier calls left, with entries of the same network and prefix kept once by the underlying
 * TreeSet.
 */
package com.norrolor.vpn;

import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.CloseUtils;
import com.norrolor.base.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Enumeration;

/**
 * 当前网络环境的工具类
 */
public class NetUtils {

    public static RouteTable routeTable = new RouteTable();

    /**
     * 执行ShellCmd指令
     *
     * @param cmd cmd命令
     *
     * @return 执行返回值
     */
    public static int runShellCommand(String cmd) {
        // Starts sh, writes the command and then exit so the shell terminates, and waits for it.
        // Returns the shell's exit code, or -1 if anything throws. Its output and error streams
        // are read and dropped.
        int exitCode = -1;
        Logger.debug("BoostVPN", " cmd=" + cmd);
        // Checks that the caller is on ThreadUtil thread 0, since this method blocks until the
        // shell exits.
        ThreadUtil.checkThread(0);
        InputStream err = null;
        InputStream out = null;
        Process process = null;
        BufferedReader inReader = null;
        BufferedReader errReader = null;

        try {
            process = Runtime.getRuntime().exec("sh");
            err = process.getErrorStream();
            out = process.getInputStream();
            InputStreamReader errIs = new InputStreamReader(err);
            InputStreamReader outIs = new InputStreamReader(out);
            errReader = new BufferedReader(errIs);
            inReader = new BufferedReader(outIs);

            DataOutputStream dataOutputStream = new DataOutputStream(process.getOutputStream());
            dataOutputStream.writeBytes(cmd + "\n");
            dataOutputStream.flush();
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.close();
            // Drained so a full pipe can't block the shell.
            while (inReader.readLine() != null) {
            }
            while (errReader.readLine() != null) {
            }
            // Reached only after both streams hit end of file, so the shell has already closed its
            // output.
            process.waitFor();
            exitCode = process.exitValue();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(errReader);
            CloseUtils.closeQuietly(inReader);
            if (process != null) {
                // Runs on every path, so a shell still alive after an exception is killed too.
                process.destroy();
            }
        }
        return exitCode;
    }

    /**
     * 获取网络IP地址
     *
     * @return IP地址字符串
     */
    public static String findLocalAddress() {
        // Returns the first address, in interface enumeration order, that is not loopback and that
        // IpValidator accepts; once one matches, later interfaces are not examined.
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.
                    getNetworkInterfaces();

            while (nets.hasMoreElements()) {
                NetworkInterface netInterface = nets.nextElement();
                // Any interface whose name contains "usb" is skipped entirely.
                if (netInterface != null && netInterface.getName().indexOf("usb") != -1) {
                    continue;
                }

                for (Enumeration<InetAddress> addresses = netInterface.getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && IpValidator.isValid(address.getHostAddress())) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Null when no address qualifies or when the enumeration throws.
        return null;
    }

    /**
     * 根据前缀长度获取子网掩码
     *
     * @param length 前缀长度
     *
     * @return 掩码字符串
     */
    public static String prefixToNetmask(int length) {
        int indexOctet = length / 8;
        int indexRang = length % 8;
        int maskTemplate = 8;
        int netMaskIntTemp = 0;

        for (int i = maskTemplate; i > maskTemplate - indexRang; i--) {
            // Adds one bit per leftover prefix bit, from the top of the octet down; the double
            // from Math.pow is narrowed back to int by the compound assignment.
            netMaskIntTemp += Math.pow(2, i - 1);
        }
        String result = "";
        if (indexOctet == 0) {
            result = netMaskIntTemp + ".0.0.0";
        } else if (indexOctet == 1) {
            result = "255." + netMaskIntTemp + ".0.0";
        } else if (indexOctet == 2) {
            result = "255.255." + netMaskIntTemp + ".0";
        } else if (indexOctet == 3) {
            result = "255.255.255." + netMaskIntTemp;
        } else if (indexOctet == 4) {
            result = "255.255.255.255";
        }
        return result;
    }

    /**
     * 是否有TUN地址接口存在
     *
     * @return true/false
     */
    public static boolean hasTunInterface() {
        boolean exist = false;
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface
                    .getNetworkInterfaces();
            NetworkInterface netInterface = null;
            while (nets.hasMoreElements()) {
                netInterface = nets.nextElement();
                // Only interfaces that are up count; the result is true on the first up interface
                // whose name contains "tun", and false if there is none or if the enumeration
                // throws.
                if (netInterface.isUp()) {
                    if (netInterface != null
                            && netInterface.getName().indexOf("tun") != -1) {
                        exist = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return exist;
    }

    /**
     * 获取当前可用的路由添加进路由表
     */
    public static void collectInterfaceRoutes() {
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            NetworkInterface intf;
            while (nets.hasMoreElements()) {
                intf = nets.nextElement();

                String name = intf.getName();
                if (name == null) {
                    continue;
                }

                if (name.equals("lo")) {
                    continue;
                }

                // Loopback, tun and rmnet interfaces contribute no routes.
                if (name.startsWith("tun") || name.startsWith("rmnet")) {
                    continue;
                }

                for (InterfaceAddress interfaceAddress : intf.getInterfaceAddresses()) {
                    InetAddress addr = interfaceAddress.getAddress();
                    String address = addr.getHostAddress();
                    // IPv6 addresses usually carry prefixes above 32, so the empty mask returned
                    // for them makes the check below skip them.
                    String mask = prefixToNetmask(interfaceAddress.getNetworkPrefixLength());

                    if (address != null && mask != null && mask.length() != 0) {
                        SubnetRoute route = new SubnetRoute(address, mask);
                        // Added as excluded (false) and split into two halves one bit longer than
                        // the subnet, so getRoutes carves the local subnet out of any included
                        // route that covers it.
                        routeTable.addSplitRoute(route, false);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 填加路由表和当前可用的物理路由表
     *
     * @return RouteTable集合
     */
    public static Collection<RouteTable.RouteEntry> getRoutes() {
        // RouteTable.getRoutes recomputes its result from the current entries on every call.
        return routeTable.getRoutes();
    }

}
