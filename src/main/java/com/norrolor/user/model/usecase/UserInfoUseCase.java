/*
 * Produces user info in two steps: first the name and head URL cached in BoostPreferences, then
 * the server's answer. concat subscribes to the remote request only after the cache emission
 * completes, so an observer normally gets two results. A failed request becomes a result with a
 * null user instead of an error, and a good one is written back to the cache so the next run's
 * first emission is current.
 */
package com.norrolor.user.model.usecase;

import android.text.TextUtils;

import com.norrolor.base.util.Logger;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.user.model.entity.User;
import com.norrolor.user.model.http.UserApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class UserInfoUseCase extends HttpUseCase<UserApiService, UserInfoUseCase.UserInfoResult, UserInfoUseCase.UserInfoParams> {


    public UserInfoUseCase() {
        super(UserApiService.class);
    }

    private Observable<UserInfoResult> fetchRemoteUserInfo(UserInfoParams params) {
        // Order matters: the error fallback sits before the cache-saving step, so the null result
        // it produces passes through that step and is skipped by its null check.
        return service.getUserInfo(params.token, params.needRadiusInfo).
                doOnNext((user) -> {
                    Logger.log("GetUserInfoUseCase", " currentThread=" + Thread.currentThread().getName());
                }).
                map(transformResult()).
                map(user -> new UserInfoResult(user)).
                onErrorResumeNext((throwable) -> {
                    Logger.log("GetUserInfoUseCase", " throwable=" + throwable.toString());
                    Logger.log("GetUserInfoUseCase", " currentThread=" + Thread.currentThread().getName());
                    return Observable.create((ObservableOnSubscribe<UserInfoResult>) emitter -> {
                        Logger.log("GetUserInfoUseCase", " currentThread=" + Thread.currentThread().getName());
                        emitter.onNext(new UserInfoResult(null));
                        emitter.onComplete();
                    });
                }).
                doOnNext((Consumer<UserInfoResult>) (response) -> {
                    Logger.log("GetUserInfoUseCase", " currentThread=" + Thread.currentThread().getName());
                    if (response.user != null) {
                        Logger.log("GetUserInfoUseCase", "saveToCache");
                        saveToCache(response.user);
                    }
                });
    }

    /**
     * Only the head URL and name are stored; no other User field is cached.
     */
    private void saveToCache(User user) {
        BoostPreferences.getInstance().setUserHeadUrl(user.getHeadUrl());
        BoostPreferences.getInstance().setUserName(user.getName());
    }

    private Observable<UserInfoResult> getCachedUserInfo() {
        return Observable.create((ObservableOnSubscribe<UserInfoResult>) emitter -> {
            Logger.log("GetUserInfoUseCase", " currentThread=" + Thread.currentThread().getName());
            User user = readCachedUser();
            Logger.log("GetUserInfoUseCase", "getUserInfoFromCache cache " + user);
            emitter.onNext(new UserInfoResult(user));
            emitter.onComplete();
        });
    }

    private User readCachedUser() {
        User ret = null;
        String headUrl = BoostPreferences.getInstance().getUserHeadUrl();
        String username = BoostPreferences.getInstance().getUserName();
        // The name decides whether a cache exists. An empty name yields null even if a head URL is
        // stored; otherwise a User is built and marked as cached.
        if (!TextUtils.isEmpty(username)) {
            ret = new User();
            ret.setHeadUrl(headUrl);
            ret.setName(username);
            ret.setCached(true);
        }
        return ret;
    }

    @Override
    protected Observable<UserInfoResult> buildObservable(UserInfoParams params) {
        // Example: with a stored name and a failed request, the observer gets the cached user,
        // then a null result, then completion.
        return Observable.concat(getCachedUserInfo(), fetchRemoteUserInfo(params));
    }

    public static class UserInfoResult {
        public User user;

        public UserInfoResult(User user) {
            this.user = user;
        }
    }

    public static class UserInfoParams extends HttpUseCase.TokenHolder {
        boolean needRadiusInfo;

        /**
         * By default needRadiusInfo is true.
         */
        public UserInfoParams() {
            // The flag is passed to getUserInfo as it is.
            this(true);
        }

        public UserInfoParams(boolean needRadiusInfo) {
            this.needRadiusInfo = needRadiusInfo;
        }
    }
}
