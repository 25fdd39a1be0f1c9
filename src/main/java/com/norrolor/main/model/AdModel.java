/*
 * Keeps the list of banner ads in a lazily built singleton, drawing on three sources in order of
 * preference: ads from the latest network load, ads restored from the data cache, and built-in
 * defaults. The constructor starts a restore into diskAds. onAdUpdate asks GetAdUseCase for fresh
 * ads, and its observer fills memoryAds and writes the whole response, plus each icon bitmap, back
 * to the cache for the next start. Each of the two lists is guarded by locking on the list itself,
 * and getAds hands out copies, so callers never iterate the shared lists.
 */
package com.norrolor.main.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.NetworkUtil;
import com.norrolor.base.util.Utility;
import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.common.cache.BitmapCache;
import com.norrolor.base.common.cache.CacheType;
import com.norrolor.boost.main.IAdModel;
import com.norrolor.main.R2;
import com.norrolor.main.constant.MainConstant;
import com.norrolor.main.model.entity.AdInfo;
import com.norrolor.main.model.usecase.GetAdUseCase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdModel implements IAdModel {

    private static final String CACHE_FILE_KEY = "cache_key_ad";
    /**
     * Icons are preloaded at bannerWidth by this height. The width is the height divided by two
     * thirds, about 1.5 times it, so a 200 px height gives a width of about 300 px.
     */
    public static final int bannerSuggestHeight = DensityUtils.getDimen(R2.dimen.main_banner_suggest_height);
    public static final int bannerWidth = (int) (bannerSuggestHeight / 0.6666667f);
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile AdModel instance;
    /**
     * Holds only the type 1 ads from the latest load that returned at least three ads; it is read
     * and written only while synchronized on this list.
     */
    private final ArrayList<AdInfo> memoryAds = new ArrayList<>(5);
    /**
     * Holds ads restored from the data cache, each marked cached. It is filled through ThreadUtil,
     * so getAds can still find it empty right after the first getInstance.
     */
    private final ArrayList<AdInfo> diskAds = new ArrayList<>(5);

    private GetAdUseCase adUseCase = new GetAdUseCase();
    private Context context;

    private AdModel() {
        context = Utility.getApplication();
        restoreFromCache();
    }

    public static AdModel getInstance() {
        if (instance == null) {
            Logger.log("AdModel"," instance==null");
            synchronized (AdModel.class) {
                if (instance == null) {
                    instance = new AdModel();
                }
            }
        }
        return instance;
    }

    private void cacheAds(final List<AdInfo> adInfos) {
        if (adInfos == null || adInfos.isEmpty()) {
            return;
        }
        // when called on thread type 0 the work is handed off and done later
        if (ThreadUtil.isOnThread(0)) {
            ThreadUtil.runAsync(() -> AdModel.this.cacheAds(adInfos));
            return;
        } else {
            // The stored list is removed before the icon downloads and only put back after them,
            // so no list is held under the key while the downloads run.
            clearAdCache();
            for (AdInfo adInfo : adInfos) {
                // Only icons not already in the image cache are downloaded. A failed download is
                // skipped, and the rest of the list is still cached.
                if (!BitmapCache.getInstance().contains(adInfo.getIconUrl(), CacheType.CacheKind.IMAGE)) {
                    try {
                        Bitmap icon = Utility.client.load(adInfo.getIconUrl())
                                .resize(bannerWidth, bannerSuggestHeight).get();


                        BitmapCache.getInstance().put(adInfo.getIconUrl(), icon, CacheType.CacheKind.IMAGE);
                    } catch (IOException e) {
                    }
                }
            }
            BitmapCache.getInstance().remove(CACHE_FILE_KEY, CacheType.CacheKind.DATA);
            // The whole response is stored, including entries that are not type 1, even though
            // memoryAds filters those out.
            BitmapCache.getInstance().put(CACHE_FILE_KEY, adInfos, CacheType.CacheKind.DATA);
        }
    }

    private void restoreFromCache() {
        if (BitmapCache.getInstance().contains(CACHE_FILE_KEY, CacheType.CacheKind.DATA)) {
            // The read runs under the diskAds lock, so getAds never sees a half-filled list.
            ThreadUtil.runOnThread(1, () -> {
                synchronized (diskAds) {
                    Object data = BitmapCache.getInstance().get(CACHE_FILE_KEY, CacheType.CacheKind.DATA);
                    if (data != null && data instanceof List) {
                        List<AdInfo> adInfos = (List<AdInfo>) data;
                        for (AdInfo adInfo : adInfos) {
                            // Marking entries as cached tells them apart from freshly loaded ones.
                            adInfo.setCached(true);
                        }
                        diskAds.clear();
                        diskAds.addAll(adInfos);
                    }
                }
            });
        }
    }

    private void clearAdCache() {
        BitmapCache.getInstance().remove(CACHE_FILE_KEY, CacheType.CacheKind.DATA);
    }

    private List<AdInfo> defaultAds() {
        // Each DefaultAd constant yields one ad marked cached, with only its id, action and intent
        // set.
        List<AdInfo> result = new ArrayList<>(MainConstant.DefaultAd.values().length);
        for (MainConstant.DefaultAd defaultAd : MainConstant.DefaultAd.values()) {
            AdInfo adInfo = new AdInfo();
            adInfo.setCached(true);
            adInfo.setId(defaultAd.code);
            adInfo.setAction(defaultAd.actionType);
            adInfo.setIntent(defaultAd.url);
            result.add(adInfo);
        }
        return result;
    }

    @Override
    public void onAdUpdate() {
        Logger.log("AdModel","");
        // Without a network nothing is requested, and the ads already held stay as they are.
        if (NetworkUtil.isNetworkAvailable(context)) {
            adUseCase.execute(new AdLoadObserver(), new GetAdUseCase.AdRequest(1));
        }
    }


    private class AdLoadObserver extends DefaultObserver<List<AdInfo>> {

        @Override
        public void onNext(List<AdInfo> adInfos) {

            Logger.log("AdModel","adInfos size:"+adInfos.size());

            super.onNext(adInfos);
            // A response with fewer than three ads is ignored entirely, and memory and cache keep
            // their previous contents. If three or more arrive but none is type 1, memoryAds ends
            // up empty and getAds falls back to the disk list.
            if (!adInfos.isEmpty() && adInfos.size() >= 3) {
                synchronized (memoryAds) {
                    memoryAds.clear();
                    for (AdInfo adInfo : adInfos) {
                        if (adInfo != null && adInfo.getType() == 1) {
                            memoryAds.add(adInfo);

                        }
                    }
                }
                cacheAds(adInfos);
            }

        }

    }

    // loaded ads first, then cached ones (at least 3), else the built-in defaults
    public List<AdInfo> getAds(){
        List<AdInfo> adInfos = null;
        synchronized (memoryAds) {
            if (!memoryAds.isEmpty()) {
                adInfos = new ArrayList<>(memoryAds.size());
                adInfos.addAll(memoryAds);
            }
        }
        if (adInfos == null) {
            synchronized (diskAds) {
                // The disk list needs at least three entries, the same minimum onNext requires
                // before caching.
                if (!diskAds.isEmpty() && diskAds.size() >= 3) {
                    adInfos = new ArrayList<>(diskAds.size());
                    adInfos.addAll(diskAds);
                }
            }
        }
        if (adInfos == null) {
            // Defaults are rebuilt on each call, so every caller gets new objects.
            adInfos = defaultAds();
        }

        return adInfos;
    }
}
