/*
 * Binds a filesystem-namespace local socket at the app's files/mgmtsocket path, wraps its
 * descriptor in a LocalServerSocket, and hands both to a TunnelConnector. startWithRetry runs the
 * bind on ThreadUtil thread 1 and retries every 300 ms until the count runs out, then posts
 * start-accelerator or init-failed to the service. runConnection works only after a successful
 * bind, and stop tears the connector down. The connector reference is shared across threads under
 * lock.
 */
package com.norrolor.vpn;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 本地Socket管理对象，负责创建和初始化本地Socket
 */
public class MgmtSocketManager {

    /**
     * 本地SOcket地址
     */
    private final LocalSocketAddress socketAddress;
    /**
     * 接受远端数据的组件
     */
    private TunnelConnector connection;
    /**
     * Socket是否停止运行的标志
     */
    private volatile boolean stopped = false;
    /**
     * 本地SOcket文件地址，位于应用files目录下的mgmtsocket
     */
    private final String socketPath;
    /**
     * VPN服务的引用对象
     */
    private BoostVPNService vpnService;
    /**
     * Guards connection, which the binding thread writes and which runConnection and stop read or
     * clear.
     */
    private Object lock = new Object();

    /**
     * 构造本地Socket管理对象
     */
    public MgmtSocketManager(BoostVPNService vpnService) {
        this.vpnService = vpnService;
        // vpnService must already be set, because buildSocketPath reads its files directory;
        // socketAddress is then built from the resulting path.
        socketPath = buildSocketPath();
        stopped = false;
        socketAddress = new LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM);
    }

    /**
     * 初始化和启动本地Socket
     */
    public void startWithRetry(int tryTime) {
        Logger.debug("BoostVPN", "");
        LocalSocket bindSocket = new LocalSocket();
        // Binding and every retry run on ThreadUtil thread 1; a call from any other thread is
        // posted there instead of running inline.
        if (!ThreadUtil.isCurrentThread(1)) {
            ThreadUtil.post(1, () -> bindAndListen(tryTime, bindSocket));
        }else {
            bindAndListen(tryTime,bindSocket);
        }
    }

    /**
     * 绑定并监听本地接口
     *
     * @param tryTime    尝试次数
     * @param bindSocket 本地socket对象
     */
    private void bindAndListen(int tryTime, LocalSocket bindSocket) {
        boolean ret = false;
        // The count falls by one per attempt, so startWithRetry(3) tries to bind at most three
        // times and the fourth call, with zero, reports failure; a stop in between also ends
        // retries with a failure report.
        if (stopped || tryTime <= 0) {
            vpnService.postLocalSocketInitFailed();
            try {
                bindSocket.close();
            } catch (Exception e) {
            }
            return;
        }
        if (!bindSocket.isBound()) {
            try {
                bindSocket.bind(socketAddress);
            } catch (IOException e) {
                Logger.debug("BoostVPN", e.toString());
            }
            if (!bindSocket.isBound()) {
                try {
                    bindSocket.close();
                } catch (Exception e) {
                }
                // Retrying through startWithRetry creates a new LocalSocket, since the one that
                // failed to bind has just been closed.
                ThreadUtil.postDelayed(1, () -> startWithRetry(tryTime - 1), 300);
                return;
            }
        }
        LocalServerSocket serverSocket = null;
        try {
            // The server socket listens on the descriptor already bound above rather than binding
            // the path a second time.
            serverSocket = new LocalServerSocket(bindSocket.getFileDescriptor());
            synchronized (lock) {
                connection = new TunnelConnector(bindSocket, serverSocket, vpnService);
            }
            ret = true;
        } catch (Exception otherEx) {
            Logger.debug("BoostVPN", otherEx.toString());
        }

        if (ret) {
            vpnService.postStartAccelerator();
        } else {
            vpnService.postLocalSocketInitFailed();
            try {
                bindSocket.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 创建本地SOcket路径并获取路径字符串
     *
     * @return 本地Socket路径的字符串
     */
    private String buildSocketPath() {
        StringBuilder builder = new StringBuilder();
        builder.append(vpnService.getFilesDir().getAbsolutePath());
        builder.append(File.separator).append("mgmtsocket");
        return builder.toString();
    }

    /**
     * 启动异步处理本地socket的类
     */
    public void runConnection() {
        Logger.debug("BoostVPN", "");
        synchronized (lock) {
            if (!stopped) {
                if (connection == null) {
                    throw new RuntimeException(" " +
                            "确保bindSocket调用成功");
                } else {
                    if (connection.running) {
                    }
                    // The connector blocks on accept inside its own execute on ThreadUtil's
                    // executor, so this call returns at once.
                    ThreadUtil.execute(connection);
                }
            }
        }

    }

    public void stop() {
        Logger.debug("BoostVPN", "");
        // Set before taking the lock so that a retry already queued on thread 1 sees it and
        // reports failure instead of binding again.
        stopped = true;
        synchronized (lock) {
            if (connection != null) {
                connection.stop();
            }
            connection = null;
        }
    }
}
