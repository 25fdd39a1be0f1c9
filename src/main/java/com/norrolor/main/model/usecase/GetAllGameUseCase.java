/*
 * Loads the full game list with a token from the LoadAllGame service. When that request or its
 * result mapping fails, it falls back to the list last stored in the data cache. A fresh,
 * non-empty result is written back to the cache, so the fallback holds the latest good reply. The
 * fromCache field links these steps: it is cleared on subscription, set in the error fallback, and
 * read as each list passes through.
 */
package com.norrolor.main.model.usecase;

import com.norrolor.base.util.Logger;
import com.norrolor.base.common.cache.BitmapCache;
import com.norrolor.base.common.cache.CacheType;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.main.model.entity.AcceleItemInfo;
import com.norrolor.main.model.http.LoadAllGame;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

public class GetAllGameUseCase extends HttpUseCase<LoadAllGame, List<AcceleItemInfo>, HttpUseCase.TokenHolder> {

    private static final String TAG = "GetAllGameUseCase";
    private static final String CACHE_ALL_GAME = "cache_key_all_game";

    /**
     * There is one flag per instance, shared by every subscription to the observables this use
     * case builds.
     */
    private boolean fromCache;

    public GetAllGameUseCase() {
        super(LoadAllGame.class);
    }

    private void cacheAllGames(List<AcceleItemInfo> acceleItemInfos) {
        BitmapCache.getInstance().remove(CACHE_ALL_GAME, CacheType.CacheKind.DATA);
        BitmapCache.getInstance().put(CACHE_ALL_GAME, acceleItemInfos, CacheType.CacheKind.DATA);
    }

    private Observable<List<AcceleItemInfo>> loadFromCache() {

        return Observable.create((ObservableOnSubscribe<List<AcceleItemInfo>>) e -> {
            Logger.log(TAG, " currentThread=" + Thread.currentThread().getName());
            Object data = BitmapCache.getInstance().get(CACHE_ALL_GAME, CacheType.CacheKind.DATA);
            // A missing or non-list entry ends the stream with an IOException. That error reaches
            // the subscriber, because the fallback only covers the network steps before it.
            if (data == null || !(data instanceof List)) {
                e.onError(new IOException("get allgame fail from cache"));
            } else {
                e.onNext((List) data);
                e.onComplete();
            }

        });
    }

    @Override
    protected Observable<List<AcceleItemInfo>> buildObservable(TokenHolder requestValues) {
        return service.loadGames(requestValues.token)
                .doOnSubscribe(disposable -> {
                    Logger.log(TAG, " currentThread=" + Thread.currentThread().getName());
                    fromCache = false;
                }).map(transformResult())
                .onErrorResumeNext((Throwable throwable) -> {
                    Logger.log(TAG, " throwable=" + throwable.toString());
                    Logger.log(TAG, " currentThread=" + Thread.currentThread().getName());

                    // Marks the list that follows as coming from the cache, so doOnNext does not
                    // write it straight back.
                    fromCache = true;
                    return loadFromCache();
                }).doOnNext((List<AcceleItemInfo> list) -> {
                    Logger.log(TAG, " currentThread=" + Thread.currentThread().getName() + "  fromCache=" + fromCache);
                    // Empty network results are not cached, so they never replace an earlier
                    // stored list.
                    if (!fromCache && !list.isEmpty()) {
                        cacheAllGames(list);
                    }
                });
    }
}
