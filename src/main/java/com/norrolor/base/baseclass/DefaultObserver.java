package com.norrolor.base.baseclass;

import com.norrolor.base.util.Logger;

import io.reactivex.e.a_2;

/**
 * 默认的Observer，只打印日志
 */
public class DefaultObserver<T> extends a_2<T> {

    public static DefaultObserver create() {
        return new DefaultObserver();
    }

    @Override
    public void a(Throwable e) {
        // Errors are never rethrown; they are only printed and logged.
        e.printStackTrace();
        Logger.log("DefaultObserver","exception="+e.toString());
    }

    @Override
    public void a_() {
        Logger.log("DefaultObserver","");
    }

    @Override
    public void a_(T t) {
        Logger.log("DefaultObserver","");
    }
}
