/*
 * Observer that only logs: an error has its stack trace printed and is logged with the exception
 * text, while completion and each item log an empty message under the same tag.
 */
package com.norrolor.base.baseclass;

import com.norrolor.base.util.Logger;

import io.reactivex.observers.DisposableObserver;

/**
 * 默认的Observer，只打印日志
 */
public class DefaultObserver<T> extends DisposableObserver<T> {

    public static DefaultObserver create() {
        return new DefaultObserver();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.log("DefaultObserver","exception="+e.toString());
    }

    @Override
    public void onComplete() {
        Logger.log("DefaultObserver","");
    }

    @Override
    public void onNext(T t) {
        Logger.log("DefaultObserver","");
    }
}
