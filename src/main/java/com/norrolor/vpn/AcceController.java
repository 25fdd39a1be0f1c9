/*
 * Drives a native program, copied from the app's assets into its files directory, by running it as
 * a child process with different arguments to start it, stop it, tune it, configure it and read a
 * counter from it. Each public method first calls ThreadUtil.setPriority(0) and then prepareFiles,
 * so that both executables exist and are executable before anything runs. startAcce, stopAcce and
 * getKeepalivePacketCount use Runtime.exec and wait for the child to finish. setEngineParams and
 * applyConfig go through NetUtils.runShellCommand and count exit code 0 as success.
 */
package com.norrolor.vpn;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.CloseUtils;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

class AcceController {

    /**
     * Resolved once, when the class loads, so Utility.getApplication() must already return the
     * application by the time this class is first used.
     */
    private static final String filesDir = Utility.getApplication().getFilesDir().getAbsolutePath();
    /**
     * These two paths name the same files that prepareFiles writes into context.getFilesDir().
     */
    private static final String acceBinaryPath = filesDir + "/acce";
    private static final String clsfcmdPath    = filesDir + "/clsfcmd";

    /**
     * Runs "acce quit" and waits for it to exit; returns false only if exec or waitFor throws,
     * since the exit code of the quit process is not read.
     */
    public static boolean stopAcce() {
        boolean stopFailed = false;
        Process process;
        ThreadUtil.setPriority(0);

        prepareFiles();

        BufferedReader stdOut = null, stdErr = null;

        try {
            Logger.w("BoostVPN", "Stopping " + "acce");
            process = Runtime.getRuntime().exec(buildQuitCommand());
            // Readers are opened only so the finally block has something to close; nothing is read
            // from them.
            stdOut = new BufferedReader(new InputStreamReader(process.getInputStream()));
            stdErr = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            process.waitFor();
        } catch (Exception e) {
            stopFailed = true;
            Logger.e("BoostVPN", e.toString());
        } finally {
            CloseUtils.closeQuietly(stdErr);
            CloseUtils.closeQuietly(stdOut);
        }
        return !stopFailed;
    }

    /**
     * Returns true as soon as waitFor returns, whatever the exit code, because waitFor blocks
     * until the child exits; BoostVPNService calls this on a background thread.
     */
    public static boolean startAcce(String serverIP, String localIP) {
        boolean startSuccess = false;
        Process process;
        ThreadUtil.setPriority(0);

        prepareFiles();

        BufferedReader stdOut = null, stdErr = null;

        try {
            String command = buildStartCommand(serverIP, localIP);
            Logger.w("BoostVPN", "cmd = " +  command);
            process = Runtime.getRuntime().exec(command);
            InputStream errorStream = process.getErrorStream();
            InputStream inputStream = process.getInputStream();
            stdOut = new BufferedReader(new InputStreamReader(inputStream));
            stdErr = new BufferedReader(new InputStreamReader(errorStream));
            process.waitFor();
            startSuccess = true;
        } catch (Exception e) {
            Logger.e("BoostVPN", e.toString());
        } finally {
            CloseUtils.closeQuietly(stdErr);
            CloseUtils.closeQuietly(stdOut);
        }
        return startSuccess;
    }


    private static String buildStartCommand(String serverIP, String localIP) {
        int uid = android.os.Process.myUid();
        return acceBinaryPath
                + " -e "
                + " -L " + localIP
                + " -R " + serverIP
                + " -o " + uid
                + " -x " + filesDir;
    }

    public static String parseServerIp(String serverAndIp) {
        String serverIP = null;
        if (!TextUtils.isEmpty(serverAndIp)) {
            serverAndIp = serverAndIp.trim();
            String[] ipPort = serverAndIp.split(" ");
            if (ipPort.length >= 1 && ipPort.length <=2){
                serverIP = ipPort[0];
            }
            else {
                Logger.w("BoostVPN", "server ip and port are not right:" + serverAndIp);
            }
        }
        return serverIP;
    }

    private static String buildQuitCommand() {
        return acceBinaryPath + " quit";
    }

    /**
     * The boolean that setExecutable returns is not checked, so a failure shows up only later,
     * when exec runs.
     */
    private static void prepareFiles() {

        Context context = Utility.getApplication();
        CloseUtils.copyAsset(context, "acce" , false);
        CloseUtils.copyAsset(context, "clsfcmd", false);

        new File(context.getFilesDir(), "acce").setExecutable(true);
        new File(context.getFilesDir(), "clsfcmd").setExecutable(true);

    }

    /**
     * Sends the tcpFlags command once; if it exits with 0, it waits 1.5 s and then tries rttEnable
     * up to 10 times, 1.5 s apart. The worst case sleeps 1.5 + 10 × 1.5 = 16.5 s, because a pause
     * follows even the tenth failed try. Returns true only when an rttEnable run exits with 0.
     */
    public static boolean setEngineParams() {
        boolean result = false;
        ThreadUtil.setPriority(0);
        prepareFiles();
        Logger.i("BoostVPN", "");

        String cmd = acceBinaryPath + " /0/cmd='tcpFlags 0x180000'";
        int flag = NetUtils.runShellCommand(cmd);

        if (flag == 0) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String rttEnableCmd = acceBinaryPath + " /0/rttEnable=3";
            for (int i = 0; i < 10; i++) {
               flag = NetUtils.runShellCommand(rttEnableCmd);
                if (flag == 0) {
                    result = true;
                    break;
                }
                try {
                    Thread.sleep(1500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // At this point flag holds the exit code of the last rttEnable attempt.
            if (!result){
                Logger.w("BoostVPN", "Cmd: set param for engine return flag is " + flag);
            }
        } else {
            Logger.w("BoostVPN", "Cmd:" + cmd +"return flag is " + flag);
        }

        return result;
    }

    /**
     * The whole multi-line text from buildConfigCommand goes to one runShellCommand call, and that
     * single returned code decides the result.
     */
    public static boolean applyConfig() {
        boolean result = false;
        ThreadUtil.setPriority(0);

        prepareFiles();

        String commands = buildConfigCommand();

        int flag = NetUtils.runShellCommand(commands);

        if (flag == 0)
            result = true;

        return result;

    }


    /**
     * Reads only the first line of standard output and parses it as a long, so " 42" gives 42. The
     * result stays -1 when there is no output, when the line is not a number, or when exec or a
     * read throws; ConnStateChecker treats -1 as a failed check.
     */
    public static long getKeepalivePacketCount(){
        long result = -1;
        ThreadUtil.setPriority(0);
        prepareFiles();

        Process process;
        BufferedReader stdOut = null, stdErr = null;
        String cmd = acceBinaryPath + " /0/keepalivePacketRecvNum";
        String line;
        try{
            process = Runtime.getRuntime().exec(cmd);
            InputStream errorStream = process.getErrorStream();
            InputStream inputStream = process.getInputStream();
            stdErr = new BufferedReader(new InputStreamReader(errorStream));
            stdOut = new BufferedReader(new InputStreamReader(inputStream));

            // The line is read before waitFor, so the value is taken as soon as the child prints
            // it.
            line = stdOut.readLine();
            if (line != null) {
                line = line.trim();
                try {
                    result = Long.parseLong(line);
                } catch (NumberFormatException ignored) {
                }
            }
            // When the child printed nothing, line is null here and the log shows "null".
            Logger.w("BoostVPN", "result: " + line);

            process.waitFor();
        }catch (Exception e){
            Logger.w("BoostVPN", " error: "  + e.toString());
        } finally {
            CloseUtils.closeQuietly(stdErr);
            CloseUtils.closeQuietly(stdOut);
        }

        return result;

    }

    /**
     * Builds six commands, one per line and each with the full executable path: five settings for
     * acce and one clsfcmd rule. Each cmd='...' value is wrapped in single quotes so that a shell
     * reading the text keeps it as one word despite its spaces.
     */
    private static String buildConfigCommand() {
        String configs = acceBinaryPath + " /0/cmd='" + "l2wQLimit: 1024 4096" + "'\n" +
                         acceBinaryPath + " /0/cmd='" + "w2lQLimit: 1024 4096" + "'\n" +
                         acceBinaryPath + " /0/cmd='" + "initialCwndWan: 100"  + "'\n" +
                         acceBinaryPath + " /0/cmd='" + "lttMaxDelayMS: 0 800" + "'\n" +
                         acceBinaryPath + " /0/maxTxEnable=1" + "\n" +
                         clsfcmdPath + " src-port=128,dst-port=128,src-port=192,dst-port=192:bw-guarantee=4194304,action=0x6" + "\n";
        return configs;
    }

}
