/*
 * Runs one resend countdown per SMS type, shared app-wide through a lazily created singleton. A
 * presenter starts a type's countdown after a code is sent. A java.util.Timer then decrements that
 * type's remaining seconds once a second and passes each new value to the listeners registered for
 * the same type. Countdowns and listener sets live in two maps keyed by type, so screens can
 * attach or detach without touching the timer, and getRemaining reads the current value at any
 * time.
 */
package com.norrolor.user.login.model;

import com.norrolor.user.login.model.http.LoginApiService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class CountdownManager {

    public interface CountdownListener {

        void onTick(int remaining);
    }

    /**
     * Listener sets per type; a type with no set simply gets no ticks.
     */
    private volatile Map<LoginApiService.SmsType, Set<CountdownListener>> listeners = new HashMap<>();
    /**
     * One Countdown per type, created on first start and reused, so restarting a type cancels its
     * old timer instead of adding a second one.
     */
    private Map<LoginApiService.SmsType, Countdown> countdowns = new HashMap<>();

    private CountdownManager() {

    }

    /**
     * Holder idiom: the JVM creates the instance once, during class initialisation on the first
     * getInstance call.
     */
    private static final class SingletonHolder {
        private static final CountdownManager instance = new CountdownManager();
    }

    public static CountdownManager getInstance() {
        return SingletonHolder.instance;
    }

    private Countdown getOrCreateCountdown(LoginApiService.SmsType type) {
        Countdown countdown = countdowns.get(type);
        if (countdown == null) {
            countdown = new Countdown(type);
            countdowns.put(type, countdown);
        }
        return countdown;
    }

    public void startCountdown(LoginApiService.SmsType type) {
        getOrCreateCountdown(type).start();
    }

    /**
     * Returns 0 for a type that was never started, was stopped or has finished.
     */
    public int getRemaining(LoginApiService.SmsType type) {
        Countdown countdown = countdowns.get(type);
        return countdown != null ? countdown.getRemaining() : 0;
    }

    /**
     * Listeners are kept in a set, so adding the same listener twice has no effect.
     */
    public void addListener(LoginApiService.SmsType type, CountdownListener listener) {
        Set<CountdownListener> set = listeners.get(type);
        if (set == null) {
            // Copied on write, so the timer thread can tick while a screen adds or removes itself.
            set = new CopyOnWriteArraySet<>();
            set.add(listener);
            listeners.put(type, set);
        } else {
            set.add(listener);
        }
    }

    /**
     * Cancels every timer, then forgets all countdowns and listeners, so screens must add their
     * listeners again afterwards.
     */
    public void stopAll() {
        Iterator<Map.Entry<LoginApiService.SmsType, Countdown>> it = countdowns.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<LoginApiService.SmsType, Countdown> entry = it.next();
            entry.getValue().stop();
        }
        countdowns.clear();
        listeners.clear();
    }

    /**
     * Stops the timer and zeroes remaining but keeps the Countdown and its listeners, so a later
     * start reuses both.
     */
    public void stopCountdown(LoginApiService.SmsType type) {
        Countdown countdown = countdowns.get(type);
        if (countdown != null) {
            countdown.stop();
        }
    }

    /**
     * Does nothing when the type has no set or the listener was never added.
     */
    public void removeListener(LoginApiService.SmsType type, CountdownListener listener) {
        Set<CountdownListener> set = listeners.get(type);
        if (set != null && set.contains(listener)) {
            set.remove(listener);
        }
    }

    private class Countdown {

        /**
         * Set to 61 rather than 60 because the first run fires immediately and decrements before
         * reporting, so listeners see 60, 59, down to 0.
         */
        private final int totalSeconds = 61;
        private Timer timer;
        private AtomicInteger remaining = new AtomicInteger(0);

        private LoginApiService.SmsType type;

        private Countdown(LoginApiService.SmsType type) {
            this.type = type;
        }

        private int getRemaining() {
            return remaining.get();
        }

        // Restarts the countdown and notifies this type's listeners once per second.
        private void start() {
            // Cancels any running timer first, so two timers never decrement the same counter.
            stop();

            // Set before scheduling because the task's first run happens with zero delay.
            remaining.set(totalSeconds);

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Reached on the run after the tick that reported 0, about 61 seconds after
                    // start; stop then cancels this timer from inside its own task.
                    if (remaining.get() == 0) {
                        stop();
                        return;
                    }

                    int count = remaining.decrementAndGet();
                    // Looked up on every tick, so listeners added after start still receive the
                    // following values; callbacks run on the Timer's background thread, not the
                    // main thread.
                    Set<CountdownListener> set = listeners.get(type);

                    if (set != null) {
                        for (CountdownListener listener : set) {
                            if (listener != null) {
                                listener.onTick(count);
                            }
                        }
                    }
                }
            }, 0, 1000);
        }

        /**
         * Also works with no timer running, in which case it only resets remaining to 0.
         */
        private void stop() {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }

            remaining.set(0);
        }
    }
}
