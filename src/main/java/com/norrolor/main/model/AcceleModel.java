/*
 * Keeps a process-wide singleton model of recently accelerated apps. It holds up to five entries
 * keyed by package name and saves them as delimited strings in BoostPreferences, alongside a list
 * of all games fetched over the network. The first register hooks into the VPN service and posts a
 * history restore to ThreadUtil thread 1, which releases a latch; most reads check thread 0 and
 * wait on that latch. VPN callbacks go through setItemStatus, which updates statuses, evicts old
 * entries, persists and posts TYPE_ACCELE_ITEM_CHANGED on thread 0. When the last context
 * unregisters, the model detaches and clears the singleton, so the next getInstance builds a fresh
 * one.
 */
package com.norrolor.main.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.NetworkUtil;
import com.norrolor.base.util.Utility;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.boost.main.status.AccelerateStatus;
import com.norrolor.boost.vpn.IVpnService;
import com.norrolor.boost.vpn.VpnCallback;
import com.norrolor.main.constant.MainEvent;
import com.norrolor.main.model.entity.AcceleItemInfo;
import com.norrolor.main.model.http.ResultCallback;
import com.norrolor.main.model.usecase.GetAllGameUseCase;
import com.luojilab.component.componentlib.router.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.norrolor.boost.main.status.AccelerateStatus.STATUS_ACCELEED;
import static com.norrolor.boost.main.status.AccelerateStatus.STATUS_ACCELEING;
import static com.norrolor.boost.main.status.AccelerateStatus.STATUS_UNACCELE;

public class AcceleModel implements VpnCallback {
    /**
     * These values are sent as the first argument of TYPE_ACCELE_ITEM_CHANGED. REMOVE and UPDATE
     * come from setItemStatus, and ACCELE_DATA comes from updateAcceleDuration.
     */
    public static final int CHANGE_TYPE_REMOVE = 2;
    public static final int CHANGE_TYPE_UPDATE = 3;
    public static final int CHANGE_TYPE_ACCELE_DATA = 4;
    // 最多保留的加速记录数
    private static final int MAX_ARRAY_CAPACITY = 5;

    /**
     * Separates the five serialized fields. If any field contains this text, the record splits
     * into more than five parts and restoreItems skips it.
     */
    private static final String SPLIT_TAG = "__BOOST__";

    private static final String TAG = "AcceleModel";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built model.
     * unregister resets it to null under the same class lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AcceleModel instance;
    private GetAllGameUseCase acceleTask;
    private Context appContext;
    /**
     * Orders the all-games list by id, highest first. For example, ids 3, 9 and 5 become 9, 5 and
     * 3.
     */
    private Comparator<AcceleItemInfo> idComparator = (o1, o2) -> o2.getId() - o1.getId();
    /**
     * Holds the full game list from the last non-empty fetch, filled by applyItems. findItem
     * searches it, and setItemStatus rewrites its statuses.
     */
    private ArrayList<AcceleItemInfo> sortedItems = new ArrayList<>();
    /**
     * Set once the last context unregisters. After that, fetch callbacks are dropped and isReady
     * returns false for this instance.
     */
    private AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Becomes true when loadTask has finished restoreItems. awaitLoaded uses it to skip the latch.
     */
    private AtomicBoolean dataLoaded = new AtomicBoolean(false);
    private AtomicBoolean requestDone = new AtomicBoolean(false);
    /**
     * Holds the accelerate history by package name. setItemStatus trims it back to
     * MAX_ARRAY_CAPACITY entries whenever an addition pushes it over.
     */
    private ArrayMap<String, AcceleItemInfo> itemsByPackage = new ArrayMap<>(MAX_ARRAY_CAPACITY*4);
    /**
     * Counted down only by loadTask, so it is released only after the history restore posted by
     * register has finished.
     */
    private CountDownLatch loadLatch = new CountDownLatch(1);
    /**
     * Kept so unregister can remove the restore from thread 1 if it has not run yet.
     */
    private Runnable loadTask;
    /**
     * Tracks the registered screens. The first addition starts loading, and removing the last one
     * tears the model down.
     */
    private Set<Context> contexts;
    private IVpnService vpnService;
    /**
     * Orders by latest accelerate time, newest first, using comparisons rather than subtraction.
     * For example, times 100, 300 and 200 sort to 300, 200 and 100.
     */
    private final Comparator<AcceleItemInfo> latestComparator = (o1, o2) ->
            o1.getLatestAcceleTime() == o2.getLatestAcceleTime() ? 0
                : o1.getLatestAcceleTime() > o2.getLatestAcceleTime() ? -1 : 1;

    /**
     * Private so instances come only from getInstance.
     */
    private AcceleModel() {
        contexts = new ArraySet<>();
        appContext = Utility.getApplication();
    }

    /**
     * Joins package, name, icon URL, id and latest time with SPLIT_TAG, in the order restoreItems
     * reads them back. For example, p, N, u, 7 and 1000 give
     * p__BOOST__N__BOOST__u__BOOST__7__BOOST__1000.
     */
    static String serialize(AcceleItemInfo dest) {
        StringBuilder builder = new StringBuilder(dest.getPackageName());
        builder.append(SPLIT_TAG).append(dest.getAppName());
        builder.append(SPLIT_TAG).append(dest.getIconUrl());
        builder.append(SPLIT_TAG).append(dest.getId());
        builder.append(SPLIT_TAG).append(dest.getLatestAcceleTime());
        return builder.toString();
    }

    /**
     * Searches the fetched game list linearly. An unknown package throws IllegalArgumentException,
     * so setItemStatus can add only packages present in sortedItems.
     */
    private AcceleItemInfo findItem(String packageName) {
        ThreadUtil.checkThread(0);
        for (AcceleItemInfo itemInfo : sortedItems) {
            if (packageName.equals(itemInfo.getPackageName())) {
                return itemInfo;
            }
        }
        throw new IllegalArgumentException("全部游戏中没有应用: " + packageName);
    }

    /**
     * Runs on thread 1 through loadTask and rebuilds the history map from stored strings. Blank
     * records and records that do not split into exactly five fields are skipped.
     */
    private void restoreItems() {
        List<String> savedList = BoostPreferences.getInstance().getAccelHistory();
        if (savedList == null || savedList.isEmpty()){
            return;
        }
        for (String itemStr : savedList) {
            if (TextUtils.isEmpty(itemStr)) {
                continue;
            }
            String[] fields = itemStr.split(SPLIT_TAG);
            if (fields.length != 5) {
                continue;
            }
            AcceleItemInfo itemInfo = new AcceleItemInfo();
            // The duration is not part of the stored record, so restored entries start at zero.
            itemInfo.setAcceleDuration(0);
            itemInfo.setPackageName(fields[0]);
            itemInfo.setAppName(fields[1]);
            itemInfo.setIconUrl(fields[2]);
            itemInfo.setId(Integer.parseInt(fields[3]));
            itemInfo.setLatestAcceleTime(Long.parseLong(fields[4]));
            // Restored entries start as accelerated. The VPN service's connect state for the
            // package then overrides this for values 1 and 2. vpnService is set by register before
            // loadTask is posted.
            itemInfo.setStatus(STATUS_ACCELEED);
            int state = vpnService.getConnectState(itemInfo.getPackageName());
            if (state == 1) {
                itemInfo.setStatus(STATUS_ACCELEING);
            } else if (state == 2) {
                itemInfo.setStatus(AccelerateStatus.STATUS_CONNECTING);
            }
            itemsByPackage.put(itemInfo.getPackageName(), itemInfo);
        }
    }

    /**
     * Double-checked locking, where only the first caller pays for the lock. After unregister
     * clears the instance, the next call creates a model with empty state.
     */
    public static AcceleModel getInstance() {
        if (instance == null) {
            Logger.debug(TAG, " instance==null");
            synchronized (AcceleModel.class) {
                if (instance == null) {
                    instance = new AcceleModel();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks until loadTask releases the latch, unless loading has already finished. Since only
     * register posts loadTask, calling this before register waits indefinitely. If the thread is
     * interrupted, it logs and returns, even though the history may not be loaded.
     */
    private void awaitLoaded() {
        if (!dataLoaded.get()){
            try {
                loadLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Logger.debug(TAG, " e="+e);
            }
        }
    }

    /**
     * Rewrites the whole stored history from the map in its iteration order. Readers do not depend
     * on that order, because getItems sorts by time.
     */
    private void persistItems() {
        List<String> history = new ArrayList<>(itemsByPackage.size());
        for (AcceleItemInfo item : itemsByPackage.values()) {
            String info = serialize(item);
            history.add(info);
        }
        BoostPreferences.getInstance().setAccelHistory(history);
    }

    /**
     * Returns history entries whose status matches any given status, or all entries when none are
     * given, newest first. For example, passing STATUS_ACCELEING and STATUS_CONNECTING returns
     * entries in either state. The list is new, but it holds the model's own item objects.
     */
    public List<AcceleItemInfo> getItems(AccelerateStatus... statuses) {
        ThreadUtil.checkThread(0);
        awaitLoaded();
        List<AcceleItemInfo> dest;
        if (itemsByPackage.isEmpty()) {
            dest = new ArrayList<>();
        } else {
            dest = new ArrayList<>(itemsByPackage.size());
            if (statuses == null || statuses.length == 0) {
                dest.addAll(itemsByPackage.values());
            } else {
                for (AcceleItemInfo itemInfo : itemsByPackage.values()) {
                    for (AccelerateStatus statue : statuses) {
                        if (itemInfo.getStatus() == statue) {
                            dest.add(itemInfo);
                            break;
                        }
                    }
                }
            }
            Collections.sort(dest, latestComparator);
        }
        return dest;
    }

    /**
     * Only the first context resets the load flags, looks up IVpnService through Router by its
     * simple name, subscribes to VPN callbacks and posts the restore. Later contexts are only
     * added. Because contexts is a set, registering the same context twice counts once.
     */
    public void register(Context context) {
        Logger.debug(TAG, "");
        ThreadUtil.checkThread(0);
        if (contexts.isEmpty()) {
            dataLoaded.set(false);
            requestDone.set(false);
            vpnService = (IVpnService) Router.getInstance().getService(IVpnService
                    .class.getSimpleName());
            vpnService.registerVpnCallback(this);
            loadTask = () -> {
                restoreItems();
                dataLoaded.set(true);
                loadLatch.countDown();
            };
            ThreadUtil.post(1, loadTask);
        }
        contexts.add(context);
    }

    /**
     * Does no thread check and no wait for loading. It drops the package and persists, but posts
     * no event, so the caller must update its own view.
     */
    public void removeItem(AcceleItemInfo acceleItemInfo) {
        itemsByPackage.remove(acceleItemInfo.getPackageName());
        persistItems();
    }

    /**
     * Updates only packages already in the history. An unchanged value returns early, so repeated
     * ticks with the same value post nothing. A change posts CHANGE_TYPE_ACCELE_DATA with a
     * one-item list on thread 0.
     */
    public void updateAcceleDuration(AcceleItemInfo dest,long timer) {
        ThreadUtil.checkThread(0);
        awaitLoaded();
        AcceleItemInfo target = itemsByPackage.get(dest.getPackageName());
        if (target != null) {
            if (target.getAcceleDuration() == timer) {
                return;
            }
            target.setAcceleDuration(timer);
            List<AcceleItemInfo> list = new ArrayList<>();
            list.add(target);
            ThreadUtil.post(0, () -> EventBus.getInstance().post(MainEvent.TYPE_ACCELE_ITEM_CHANGED, AcceleModel.CHANGE_TYPE_ACCELE_DATA,list));
        }
    }

    /**
     * Reuses one GetAllGameUseCase until unregister disposes it. onNext fills sortedItems through
     * applyItems, and onComplete then passes sortedItems to the callback. Both outcomes are
     * suppressed once the model is destroyed.
     */
    public void fetchItems(ResultCallback<List<AcceleItemInfo>> callback) {
        if (acceleTask == null) {
            acceleTask = new GetAllGameUseCase();
        }
        acceleTask.execute(new DefaultObserver<List<AcceleItemInfo>>() {
            @Override
            public void onNext(List<AcceleItemInfo> value) {
                applyItems(value);
            }

            @Override
            public void onError(Throwable t) {
                requestDone.set(true);
                if (!destroyed.get()) {
                    // For example, if the network is available the failure is reported as 2, and
                    // if it is not, as 1.
                    int errCode = NetworkUtil.isNetworkAvailable(appContext) ? 2 : 1;
                    if (callback != null) {
                        callback.onError(errCode);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (!destroyed.get()) {
                    if (callback != null) {
                        // Hands over the model's live list, which a later applyItems clears and
                        // refills in place.
                        callback.onSuccess(sortedItems);
                    }
                }
            }

        }, new HttpUseCase.TokenHolder());
    }

    /**
     * Every VPN callback except onConnectStateChanged goes through setItemStatus. Connected maps
     * to accelerating, connecting to connecting, and disconnected or error back to accelerated.
     * onConnectStateChanged only logs.
     */
    @Override
    public void onConnected(String pkgName) {
        Logger.debug(TAG,"pkgName="+pkgName);
        setItemStatus(pkgName, AccelerateStatus.STATUS_ACCELEING);
    }

    @Override
    public void onConnectStateChanged(String pkgName, int state) {
        Logger.debug(TAG,"pkgName="+pkgName + "  exitCode="+state);
    }

    @Override
    public void onConnecting(String pkgName) {
        setItemStatus(pkgName, AccelerateStatus.STATUS_CONNECTING);
    }

    @Override
    public void onDisconnected(String pkgName, int reason) {
        setItemStatus(pkgName, STATUS_ACCELEED);
    }

    @Override
    public void onError(String pkgName, int exitCode) {
        Logger.debug(TAG,"pkgName="+pkgName + "  exitCode="+exitCode);
        setItemStatus(pkgName, STATUS_ACCELEED);
    }

    /**
     * Gives pkgName the requested status and sets every other non-accelerated history entry to
     * STATUS_ACCELEED. If the package is new, it is added from the fetched list and the history is
     * trimmed. It then persists, rewrites statuses in sortedItems, and posts each changed history
     * entry as CHANGE_TYPE_UPDATE. An empty package name returns before the thread check.
     */
    public void setItemStatus(String pkgName, AccelerateStatus status) {
        if (TextUtils.isEmpty(pkgName)){
            return;
        }
        ThreadUtil.checkThread(0);
        awaitLoaded();
        List<AcceleItemInfo> list = new ArrayList<>();
        // Demoting the others leaves pkgName's entry as the only history entry whose status can
        // differ from STATUS_ACCELEED.
        for (AcceleItemInfo itemInfo : itemsByPackage.values()){
            if (itemInfo.getPackageName().equals(pkgName)){
                continue;
            }
            if (itemInfo.getStatus() == STATUS_ACCELEED){
                continue;
            }
            itemInfo.setStatus(STATUS_ACCELEED);
            list.add(itemInfo);
        }
        AcceleItemInfo pkgItem = itemsByPackage.get(pkgName);
        if (pkgItem == null) {
            // The new entry is built from the matching all-games item, so this path throws if the
            // fetch has not delivered that package.
            pkgItem = new AcceleItemInfo(findItem(pkgName));
            pkgItem.setStatus(status);
            pkgItem.setLatestAcceleTime(System.currentTimeMillis());
            itemsByPackage.put(pkgItem.getPackageName(), pkgItem);
            // With six entries, temp is sorted newest first and the loop removes only index 5, the
            // oldest. The entry just added carries the current time, so it normally stays. The
            // evicted items are posted as CHANGE_TYPE_REMOVE.
            if (itemsByPackage.size() > MAX_ARRAY_CAPACITY) {
                List<AcceleItemInfo> temp = new ArrayList<>(itemsByPackage.size());
                temp.addAll(itemsByPackage.values());
                Collections.sort(temp, latestComparator);
                List<AcceleItemInfo> removeList = new ArrayList<>(temp.size() - MAX_ARRAY_CAPACITY);
                for (int i = temp.size() - 1; i >= MAX_ARRAY_CAPACITY; i--) {
                    removeList.add(itemsByPackage.remove(temp.get(i).getPackageName()));
                }
                ThreadUtil.post(0, () -> EventBus.getInstance().post(MainEvent.TYPE_ACCELE_ITEM_CHANGED, AcceleModel.CHANGE_TYPE_REMOVE, removeList));
            }
            list.add(pkgItem);
        }
        else {
            // Only accelerating or connecting refresh the time. A disconnect or error keeps the
            // time of the last acceleration for ordering.
            if (status == STATUS_ACCELEING || status == AccelerateStatus.STATUS_CONNECTING){
                pkgItem.setLatestAcceleTime(System.currentTimeMillis());
            }
            // The entry is reported only when its status actually changes.
            if (pkgItem.getStatus() != status) {
                pkgItem.setStatus(status);
                list.add(pkgItem);
            }
        }
        persistItems();
        // For accelerating or connecting, the matching game is shown as STATUS_ACCELEING, so
        // connecting also appears as accelerating in the full list. Every other game, and every
        // game when the new status is accelerated, becomes STATUS_UNACCELE.
        for (AcceleItemInfo itemInfo : sortedItems) {
            if (itemInfo == null) {
                continue;
            }
            if (status == STATUS_ACCELEING || status == AccelerateStatus.STATUS_CONNECTING) {
                if (pkgName.equals(itemInfo.getPackageName())) {
                    itemInfo.setStatus(STATUS_ACCELEING);
                    continue;
                }
            }
            itemInfo.setStatus(STATUS_UNACCELE);
        }
        // The event is posted only when something changed, and it is delivered later on thread 0.
        if (!list.isEmpty()) {
            ThreadUtil.post(0, () -> EventBus.getInstance().post(MainEvent.TYPE_ACCELE_ITEM_CHANGED, AcceleModel.CHANGE_TYPE_UPDATE, list));
        }
    }

    /**
     * Called from onNext. An empty result keeps the previous list. Null or invalid items are
     * dropped, and each kept game is marked accelerating if its history entry is accelerating or
     * connecting. Because getPackageNames checks thread 0 and waits for loading, onNext must
     * arrive on thread 0 after register.
     */
    private void applyItems(List<AcceleItemInfo> items) {
        requestDone.set(true);
        if (!items.isEmpty()) {
            sortedItems.clear();
            List<String> acceleList = getPackageNames(STATUS_ACCELEING, AccelerateStatus.STATUS_CONNECTING);
            for (AcceleItemInfo item : items) {
                if (item == null || !item.isValidate()) {
                    continue;
                }
                item.setStatus(acceleList.contains(item.getPackageName()) ? STATUS_ACCELEING : STATUS_UNACCELE);
                sortedItems.add(item);
            }
            Collections.sort(sortedItems, idComparator);
        }
    }

    /**
     * Filters the same way as getItems but returns package names, left in map iteration order
     * without sorting.
     */
    public List<String> getPackageNames(AccelerateStatus... statuses) {
        ThreadUtil.checkThread(0);
        awaitLoaded();
        List<String> dest;
        if (itemsByPackage.isEmpty()) {
            dest = new ArrayList<>();
        } else {
            dest = new ArrayList<>(itemsByPackage.size());
            if (statuses == null || statuses.length == 0) {
                dest.addAll(itemsByPackage.keySet());
            } else {
                for (AcceleItemInfo itemInfo : itemsByPackage.values()) {
                    for (AccelerateStatus statue : statuses) {
                        if (itemInfo.getStatus() == statue) {
                            dest.add(itemInfo.getPackageName());
                            break;
                        }
                    }
                }
            }
        }
        return dest;
    }

    /**
     * Needs an earlier register, since teardown uses vpnService. When the last context leaves, it
     * detaches the VPN callback and marks the model destroyed so late fetch results are ignored.
     * It also cancels a queued restore, disposes the fetch, and clears the singleton.
     */
    public void unregister(Context context) {
        ThreadUtil.checkThread(0);
        contexts.remove(context);
        if (contexts.isEmpty()) {
            Logger.debug(TAG,"");
            vpnService.unregisterVpnCallback(this);
            destroyed.set(true);
            ThreadUtil.remove(1, loadTask);
            if (acceleTask != null) {
                acceleTask.dispose();
                acceleTask = null;
            }
            synchronized (AcceleModel.class) {
                instance = null;
            }
        }
    }

    /**
     * Returns false after teardown, and otherwise true once the history is restored. Callers check
     * it to avoid blocking in awaitLoaded.
     */
    public boolean isReady() {
        Logger.debug(TAG,"");
        if (destroyed.get()){
            return false;
        }
        return dataLoaded.get();
    }
}
