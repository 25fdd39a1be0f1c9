/*
 * Routes work to three places: the main looper (thread 0), one HandlerThread that serves every
 * other thread number in post order, and a cached pool for jobs that may block. Handlers are
 * created lazily by handler(), which runs init() on first use, so callers never have to call
 * init() themselves. The same handler lookup backs posting, removal, the thread check and the
 * RxJava scheduler, so a task posted under a number can be removed or checked under that same
 * number.
 */
package com.norrolor.base.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.norrolor.base.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Named threads of the app: 0 is the main (UI) thread, 1 a single serial background worker.
 * Long-lived or blocking jobs go to a pool of their own, so they never hold up thread 1.
 */
public class ThreadUtil {
    private static final String TAG = "ThreadUtil";
    /**
     * Cached pool: a new thread starts whenever no idle one is free and idle threads are reused,
     * so pool tasks run concurrently and in no set order.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static Handler mainHandler;
    private static Handler workerHandler;

    public static synchronized void init() {
        mainHandler = new Handler(Looper.getMainLooper());
        // Only the worker is guarded: a second init() rebuilds the main handler but keeps the
        // single worker thread, so tasks already queued on it stay queued.
        if (workerHandler == null) {
            HandlerThread worker = new HandlerThread("ThreadUtil-1");
            worker.start();
            workerHandler = new Handler(worker.getLooper());
        }
    }

    private static synchronized Handler handler(int thread) {
        if (mainHandler == null) {
            init();
        }
        // Any number other than 0 selects the worker, so 1, 2 or -1 all mean the serial thread.
        return thread == 0 ? mainHandler : workerHandler;
    }

    public static void post(int thread, Runnable r) {
        handler(thread).post(r);
    }

    public static void post(int thread, Runnable r, long delayMs) {
        postDelayed(thread, r, delayMs);
    }

    /**
     * Despite the name this posts with no delay.
     */
    public static void postDelayed(int thread, Runnable r) {
        post(thread, r);
    }

    public static void postDelayed(int thread, Runnable r, long delayMs) {
        handler(thread).postDelayed(r, delayMs);
    }

    public static void removeCallbacks(int thread, Runnable r) {
        // Drops only pending posts of this exact Runnable instance; a run already in progress is
        // not stopped.
        handler(thread).removeCallbacks(r);
    }

    public static void remove(int thread, Runnable r) {
        removeCallbacks(thread, r);
    }

    /** Runs r at once when already on that thread, else posts it there. */
    public static void runOnThread(int thread, Runnable r) {
        // Running inline means r has finished before this method returns, instead of waiting
        // behind queued tasks.
        if (isOnThread(thread)) {
            r.run();
        } else {
            post(thread, r);
        }
    }

    public static boolean isOnThread(int thread) {
        // On a pool thread Looper.myLooper() is null, so this is false there for both 0 and 1.
        return handler(thread).getLooper() == Looper.myLooper();
    }

    public static boolean isCurrentThread(int thread) {
        return isOnThread(thread);
    }

    /** A debug check: it only logs, so a caller on another thread goes on. */
    public static void checkThread(int thread) {
        if (!isOnThread(thread)) {
            Logger.w(TAG, "expected thread " + thread + ", running on " + Thread.currentThread().getName());
        }
    }

    public static void runAsync(Runnable r) {
        pool.execute(r);
    }

    public static void runOnBackground(Runnable r) {
        pool.execute(r);
    }

    public static void execute(Runnable r) {
        pool.execute(r);
    }

    public static void setPriority(int priority) {
        // Process.setThreadPriority(int) changes the calling thread, so this must run inside the
        // task whose priority it should set.
        Process.setThreadPriority(priority);
    }

    public static Scheduler getScheduler(int thread) {
        // Thread 0 uses the library's main-thread scheduler; other numbers wrap the worker's
        // looper, so Rx work on them shares one queue with post().
        return thread == 0 ? AndroidSchedulers.mainThread() : AndroidSchedulers.from(handler(thread).getLooper());
    }
}
