/*
 * Serves one management client over the local server socket on a worker thread. execute accepts
 * the client and polls its input. An "ip" command is parsed into local and remote addresses, a TUN
 * interface is built with VpnService.Builder, and its descriptor is sent back alongside a "needok"
 * line. A later "protect" command supplies a socket descriptor that is kept outside the VPN, after
 * which the code waits for keepalive packets and engine parameters before posting tunnel ready.
 * Failures post an exit through stopVpn, and every path through readCommands ends by closing all
 * sockets.
 */
package com.norrolor.vpn;

import android.content.Context;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.norrolor.base.util.CloseUtils;
import com.norrolor.base.util.Logger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import okhttp3.internal.NamedRunnable;

/**
 * VPN加速，处理与本地Socket事件的类，负责本地Socket的数据接收和发送
 */
public class TunnelConnector extends NamedRunnable {

    /**
     * 本地Socket管理对象
     */
    private final LocalServerSocket serverSocket;
    /**
     * VPN服务对象
     */
    private final BoostVPNService vpnService;
    /**
     * 安卓上下文对象
     */
    private final Context context;
    /**
     * The bound socket whose descriptor backs serverSocket; it is closed together with it.
     */
    private final LocalSocket bindSocket;
    /**
     * The single accepted client; null until acceptMgmt succeeds.
     */
    private LocalSocket mgmtSocket;
    /**
     * Set after accept and cleared by stop, stopVpn and finishTunnel; the read loop runs only
     * while it is true, and stop may clear it from another thread.
     */
    public volatile boolean running;
    /**
     * Descriptors received as ancillary data, queued in arrival order; protectSocket consumes the
     * first.
     */
    private LinkedList<FileDescriptor> pendingFds = new LinkedList<>();

    /**
     * 本地收发命令socket和vpnService的引用，接收信令和FileDescriptor进行交互
     *
     * @param bindSocket   已绑定的本地socket
     * @param serverSocket 本地服务端socket
     * @param vpnService   VPN服务
     */
    public TunnelConnector(LocalSocket bindSocket, LocalServerSocket serverSocket, BoostVPNService
            vpnService) {
        super("ConnectRunnable");
        this.serverSocket = serverSocket;
        this.bindSocket = bindSocket;
        this.vpnService = vpnService;
        this.context = this.vpnService.getBaseContext();
    }

    /**
     * 创建本地TUN监听
     *
     * @param rttLocalIp  服务器发来的本地IP地址
     * @param rttRemoteIp 服务器发来的远端IP地址
     *
     * @return 返回协议栈的TUN FD
     */
    private ParcelFileDescriptor establishTun(String rttLocalIp, String rttRemoteIp) {
        Logger.debug("BoostVPN", "");
        VpnService.Builder builder = vpnService.createVpnBuilder();
        builder.setSession("Boost-tunnel");
        ParcelFileDescriptor parcelFileDescriptor = null;
        // With no local address nothing is built and null is returned, which sendTunFd treats as
        // failure.
        if (!TextUtils.isEmpty(rttLocalIp)) {
            // The address goes on the TUN interface with a fixed /24 prefix.
            builder.addAddress(rttLocalIp, 24);
            Logger.info("BoostVPN", "Add local ltt interface Ip" + rttLocalIp);
            String defaultRoute = "0.0.0.0";
            // The default route is included and local interface subnets are then added as
            // excluded, so the returned routes cover everything except those subnets; because
            // routeTable is static, a later call reuses entries from earlier ones.
            NetUtils.routeTable.addRoute(new SubnetRoute(defaultRoute, 0), true);
            NetUtils.collectInterfaceRoutes();
            Collection<RouteTable.RouteEntry> collection = NetUtils.getRoutes();
            RouteTable.RouteEntry multicastRoutEntry = new RouteTable.RouteEntry(new SubnetRoute("224.0.0.0", 3), true);
            for (RouteTable.RouteEntry eachEntry : collection) {
                try {
                    if (multicastRoutEntry.contains(eachEntry)) {
                        Logger.info("BoostVPN", "Ignore multicast router " + eachEntry.toString());
                    } else {
                        Logger.info("BoostVPN", "addRoute " + eachEntry.toAddressString() + ", "
                                + eachEntry.prefixLength);
                        builder.addRoute(eachEntry.toAddressString(), eachEntry.prefixLength);
                    }
                } catch (IllegalArgumentException ex) {
                    Logger.info("BoostVPN", "Add router reject " + eachEntry.toString());
                }
            }
            builder.setMtu(1400);
            String dnsServer = "114.114.114.114";
            builder.addDnsServer(dnsServer);

            try {
                String appPkg = vpnService.getAppPkg();
                // addAllowedApplication exists from API 21, and with it only the given package's
                // traffic uses the VPN; any failure here leaves the builder without that limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(appPkg)) {
                    builder.addAllowedApplication(appPkg);
                }
            } catch (Exception ex) {
            }

            try {
                // A null result is only logged and returned as it is; the caller then sends
                // nothing.
                parcelFileDescriptor = builder.establish();
                if (parcelFileDescriptor == null) {
                    Logger.warn("BoostVPN", "Android establish() method returned null (Really broken"
                            + " " +
                            "network configuration?");
                }
                Logger.info("BoostVPN", "Tun interface opened");
            } catch (Exception e) {
            }
        } else {
            Logger.info("BoostVPN", "Not find dymanic IP address");
        }
        return parcelFileDescriptor;
    }

    /**
     * 等待接受服务端命令，如果有
     *
     * @param tryTime 最大尝试次数
     */
    private void acceptMgmt(int tryTime) {
        // Accepts exactly one management client: the server socket is closed right after accept,
        // so later connections are refused. If accept or getInputStream fails, the VPN is stopped
        // and all sockets closed instead.
        Logger.debug("BoostVPN", "");
        InputStream mgmtInputStream = null;
        try {
            mgmtSocket = serverSocket.accept();
            serverSocket.close();
            mgmtInputStream = mgmtSocket.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("BoostVPN", " exception=" + e.toString());
        }

        // tryTime is 60 when called from execute; readCommands uses it to bound its idle polling.
        if (mgmtInputStream != null) {
            running = true;
            readCommands(mgmtInputStream, tryTime);
        } else {
            stopVpn();
            closeSockets();
        }
    }

    /**
     * 读取管理端信令
     *
     * @param mgmtInputStream 本地Socket得到的输入流
     * @param tryTime         尝试次数
     */
    private void readCommands(InputStream mgmtInputStream, int tryTime) {
        Logger.debug("BoostVPN", "isRunning=" + running + "  tryTime=" + tryTime);
        try {
            if (!running) {
                return;
            } else if (tryTime <= 0) {
                stopVpn();
                return;
            }
            byte[] buffer = new byte[2048];
            while (running) {
                // Polling with available instead of a blocking read lets the loop notice running
                // turning false between 300 ms sleeps.
                int readCount = mgmtInputStream.available();
                // Counts every pass, with data or without, but only an idle pass can end the loop
                // on it; with 60 and no data at all, that is 60 sleeps, about 18 s.
                tryTime -= 1;
                if (readCount == 0) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }

                    if (tryTime <= 0) {
                        stopVpn();
                        return;
                    }
                } else {
                    readCount = mgmtInputStream.read(buffer);
                    // A single read of up to 2048 bytes is handled as one command, so text that
                    // arrives in one chunk is processed together.
                    String cmd = new String(buffer, 0, readCount, "UTF-8");
                    Logger.debug("BoostVPN", " inputCmd=" + cmd);
                    // Checked before "protect", so a chunk holding both sets up the tunnel first.
                    if (cmd.contains("ip")) {
                        // 解析IP地址并发送TUN接口的FD
                        if (!parseAddresses(cmd)) {
                            stopVpn();
                            return;
                        }
                    }
                    if (cmd.contains("protect")) {
                        if (!protectSocket(cmd)) {
                            stopVpn();

                        } else {
                            finishTunnel();
                        }
                        // The loop ends after any protect command, whether it succeeded or not.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a reflective failure in protectSocket, posts an exit.
            stopVpn();
        } finally {
            Logger.debug("BoostVPN", "");
            CloseUtils.closeQuietly(mgmtInputStream);
            closeSockets();
        }
    }

    /**
     * 解析服务器发来数据有效性
     *
     * @param cmd 接收的命令
     *
     * @return 是否解析成功
     */
    private boolean parseAddresses(String cmd) {
        Logger.debug("BoostVPN", "");
        boolean isReady = true;
        String[] allIps = cmd.split("  ");
        if (allIps.length != 2) {
            isReady = false;
            Logger.warn("BoostVPN", "The ip addr received from server is invalid :" + cmd);
        } else {
            String[] localIps = allIps[0].split(":");
            if (localIps.length != 2 || localIps[0].compareTo("ip1") != 0) {
                isReady = false;
                Logger.warn("BoostVPN", "The local Rtt IP received from server is invalid :" + localIps[0]
                        + " " + localIps[1]);
            } else {
                String[] remoteIps = allIps[1].split(":");
                if (remoteIps.length != 2 || remoteIps[0].compareTo("ip2") != 0) {
                    isReady = false;
                    Logger.warn("BoostVPN", "The remote Rtt IP received from server is invalid :" +
                            "" + remoteIps[0] + " " + remoteIps[1]);
                } else {
                    String rttLocalIp = localIps[1].trim();
                    String rttRemoteIp = remoteIps[1].trim();
                    Logger.info("BoostVPN", "Rtt local Ip:" + rttLocalIp + " remote ip:" + rttRemoteIp);
                    if (!sendTunFd(rttLocalIp, rttRemoteIp)) {
                        isReady = false;
                        Logger.warn("BoostVPN", "Can not send TunFD");
                    }
                }
            }
        }
        return isReady;
    }

    /**
     * 保护本地Socket
     *
     * @param cmd 命令
     *
     * @return 是否处理成功
     * @throws Exception 反射调用失败时抛出
     */
    private boolean protectSocket(String cmd) throws Exception {
        Logger.debug("BoostVPN", "");
        boolean ret = false;

        FileDescriptor[] fds = null;
        try {
            Logger.info("BoostVPN", "Receive protect cmd from mgnt socket");
            // Descriptors attached to the most recent read are fetched here and added to the
            // queue.
            fds = mgmtSocket.getAncillaryFileDescriptors();
        } catch (IOException e) {
        }

        if (fds != null) {
            Collections.addAll(pendingFds, fds);
        }

        // With an empty queue socketFd is null and the reflective call below throws, which
        // readCommands turns into stopVpn.
        FileDescriptor socketFd = pendingFds.pollFirst();
        // getInt$ on the platform FileDescriptor yields the raw descriptor number, which protect
        // takes.
        Method getFdInt = FileDescriptor.class.getDeclaredMethod("getInt$");
        int fdInt = (Integer) getFdInt.invoke(socketFd);
        // VpnService.protect keeps this socket's traffic outside the VPN.
        boolean protect = vpnService.protect(fdInt);
        // adoptFd takes ownership of the received descriptor, so close releases this process's
        // copy.
        ParcelFileDescriptor.adoptFd(fdInt).close();

        if (protect) {
            Logger.info("BoostVPN", "Protect the socket");
            ret = true;
            boolean isReady = false;
            // Polls once a second, the first time after 1 s, for up to 15 tries until the
            // controller reports a keepalive packet.
            for (int i = 0; !isReady && i < 15; i++) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                isReady = AcceController.getKeepalivePacketCount() > 0 ? true : false;
            }
            if (!isReady) {
                ret = false;
            } else {
                Logger.info("BoostVPN", "Set parameters for engine");
                boolean setRet = AcceController.setEngineParams();
                if (!setRet) {
                    Logger.warn("BoostVPN", "Can not connect to server due to the network loss," +
                            "please try again");
                    ret = false;
                } else {
                    Logger.warn("BoostVPN", "Rtt connect success");
                }
            }
        }

        return ret;
    }

    /**
     * 通过管理socket发送TUN FD
     *
     * @param localIp  本地IP地址
     * @param remoteIp 远端IP地址
     *
     * @return 是否成功
     */
    private boolean sendTunFd(String localIp, String remoteIp) {
        ParcelFileDescriptor tunParcelFd = null;
        boolean isReady = false;
        Logger.debug("BoostVPN", "");
        tunParcelFd = establishTun(localIp, remoteIp);
        if (tunParcelFd != null) {
            int tunFd = tunParcelFd.getFd();
            try {
                // The TUN descriptor number is wrapped in a new FileDescriptor through the
                // platform's setInt$, because setFileDescriptorsForSend takes FileDescriptor
                // objects.
                Method setInt = FileDescriptor.class.getDeclaredMethod("setInt$", int.class);
                FileDescriptor sendTunFd = new FileDescriptor();
                setInt.invoke(sendTunFd, tunFd);
                FileDescriptor[] outFds = new FileDescriptor[]{sendTunFd};
                // The descriptor travels as ancillary data with the next write, the needok line,
                // and is cleared afterwards so later writes carry none.
                mgmtSocket.setFileDescriptorsForSend(outFds);
                String cmd = String.format("needok '%s' %s\n", "needed", "ok");
                sendCommand(cmd);
                mgmtSocket.setFileDescriptorsForSend(null);
                Logger.info("BoostVPN", "Sent fd to mgnt socket");
                isReady = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closed on success and on failure alike; the peer holds its own copy of the
                    // descriptor that was sent.
                    tunParcelFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isReady;
    }

    private void closeSockets() {
        Logger.debug("BoostVPN", "");
        // Each close has its own try, so a failure on one socket still lets the others close.
        try {
            if (bindSocket != null) {
                bindSocket.close();
            }
        } catch (Exception e) {

        }

        try {
            if (mgmtSocket != null) {
                mgmtSocket.close();
            }
        } catch (Exception e) {

        }

        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 通过本地socket发送命令
     *
     * @param cmd 参数命令
     */
    private void sendCommand(String cmd) {
        Logger.debug("BoostVPN", "cmd=" + cmd);
        try {
            if (mgmtSocket != null) {
                OutputStream output = mgmtSocket.getOutputStream();
                if (output != null) {
                    // Encoded with the platform default charset.
                    output.write(cmd.getBytes());
                    output.flush();
                }
            }
        } catch (Exception e) {
            Logger.warn("BoostVPN", e.toString());
        }
    }

    /**
     * 通信出现问题，尝试停止VPN服务
     */
    private void stopVpn() {
        Logger.debug("BoostVPN", "");
        running = false;

        if (mgmtSocket != null) {
            try {
                mgmtSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Differs from finishTunnel only in posting an exit instead of tunnel ready.
        vpnService.postAcceExit();
    }

    /**
     * 和服务端认证过程结束，提示VPN已经准备就绪
     */
    private void finishTunnel() {
        Logger.debug("BoostVPN", "");
        running = false;

        if (mgmtSocket != null) {
            try {
                mgmtSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        vpnService.postTunnelReady();
    }

    @Override
    protected void execute() {
        // 60 is the polling budget that readCommands spends.
        acceptMgmt(60);
    }

    public void stop() {
        Logger.debug("BoostVPN", "");
        // Clearing running ends the read loop at its next check; all three sockets are then
        // closed.
        running = false;
        closeSockets();
    }
}
