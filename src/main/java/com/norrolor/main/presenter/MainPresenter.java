package com.norrolor.main.presenter;

import android.text.TextUtils;

import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.Logger;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.boost.main.status.AccelerateStatus;
import com.norrolor.main.constant.MainEvent;
import com.norrolor.main.contract.AdContract;
import com.norrolor.main.model.AcceleModel;
import com.norrolor.main.model.AdModel;
import com.norrolor.main.model.entity.AcceleItemInfo;

import java.util.List;

/**
 * Drives the main screen. It registers with AcceleModel and listens on EventBus for item changes
 * and VPN timer ticks. A tick updates the duration of the matching accelerating history entry.
 * Update and remove changes are forwarded to the view. refreshAcceleItems retries every 300 ms
 * until the model is ready. release cancels that retry, removes the listeners and unregisters from
 * the model.
 */
public class MainPresenter implements EventBus.EventListener<Object, Object>, AdContract.AdContractPresenter {

    /**
     * Both types are handled by the one onEvent. They are registered in the constructor and
     * removed in release.
     */
    private static final int[] eventTypes = {
            MainEvent.TYPE_ACCELE_ITEM_CHANGED,
            CommonEvent.TYPE_VPN_TIMER,
    };

    private AdContract.AdView view;
    /**
     * Created once and reused, so ThreadUtil.remove in release can cancel a pending retry of this
     * same Runnable.
     */
    private Runnable refreshTask;

    public MainPresenter(AdContract.AdView view) {
        this.view = view;
        AcceleModel.getInstance().register(view.getContext());
        registerEvents();
    }

    private void registerEvents() {
        for (int eventType : eventTypes) {
            EventBus.getInstance().register(eventType, this);
        }
    }

    private void unregisterEvents() {
        for (int eventType : eventTypes) {
            EventBus.getInstance().unregister(eventType, this);
        }
    }

    @Override
    public void release() {
        ThreadUtil.remove(0, refreshTask);
        unregisterEvents();
        AcceleModel.getInstance().unregister(view.getContext());
    }

    @Override
    public void onEvent(int type, Object obj1, Object obj2) {
        if (type == CommonEvent.TYPE_VPN_TIMER){
            Logger.debug("MainPresenter", "receiveType=CommonEvent.TYPE_VPN_TIMER");
            // Timer events carry the package name and a long timer value. A payload of other types
            // makes these casts throw.
            String pkgName = (String) obj1;
            long timer = (long) obj2;
            // isReady is checked first so that getItems does not block on the model's load latch.
            if (TextUtils.isEmpty(pkgName) || !AcceleModel.getInstance().isReady()){
                return;
            }
            List<AcceleItemInfo> itemInfoList = AcceleModel.getInstance().getItems(AccelerateStatus.STATUS_ACCELEING);
            if (itemInfoList == null || itemInfoList.isEmpty()){
                return;
            }
            for (AcceleItemInfo itemInfo : itemInfoList){
                if (itemInfo == null){
                    continue;
                }
                if (itemInfo.getPackageName().equals(pkgName)){
                    AcceleModel.getInstance().updateAcceleDuration(itemInfo, timer);
                }
            }
        }
        else if (type == MainEvent.TYPE_ACCELE_ITEM_CHANGED) {
            // CHANGE_TYPE_ACCELE_DATA events reach this branch but match neither change type, so
            // they are ignored. Only update and remove lists go to the view.
            Logger.debug("MainPresenter", "receiveType=MainEvent.TYPE_ACCELE_ITEM_CHANGED");
            if (obj2 == null || !(obj1 instanceof Integer) || !(obj2 instanceof List)){
                return;
            }
            int changeType = (int) obj1;
            List<AcceleItemInfo> changedList = (List<AcceleItemInfo>) obj2;
            if (changeType == AcceleModel.CHANGE_TYPE_UPDATE){
                view.updateAcceleItems(changedList);
            }
            if (changeType == AcceleModel.CHANGE_TYPE_REMOVE){
                view.removeAcceleItems(changedList);
            }
        }
    }

    @Override
    public void removeItem(AcceleItemInfo item) {
        if (item == null){
            return;
        }
        // The model posts no event for removal, so the view must drop the item itself.
        AcceleModel.getInstance().removeItem(item);
    }

    @Override
    public void loadAds() {
        if (!view.isDestroyed()) {
            view.showAds(AdModel.getInstance().getAds());
        }
    }

    @Override
    public void refreshAcceleItems() {
        if (view.isDestroyed()){
            return;
        }
        // When ready, the full history, newest first, goes to the view. Otherwise the same task is
        // posted again on thread 0 after 300 ms. This repeats until the model is ready or the view
        // is destroyed.
        if (AcceleModel.getInstance().isReady()) {
            List<AcceleItemInfo> list = AcceleModel.getInstance().getItems();
            view.showAcceleItems(list);
        } else {
            if (refreshTask == null) {
                refreshTask = () -> refreshAcceleItems();
            }
            ThreadUtil.postDelayed(0, refreshTask, 300);
        }
    }

}
