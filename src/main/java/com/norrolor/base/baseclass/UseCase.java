package com.norrolor.base.baseclass;

import io.reactivex.b.a_2;
import io.reactivex.f_2;
import io.reactivex.k;

/**
 * Every subscription made by execute goes into one container, so dispose cancels all in-flight
 * requests at once.
 */
public abstract class UseCase<T, Params> {
    private k observeScheduler;
    private k subscribeScheduler;
    private final a_2 disposables;

    public UseCase(k subscribeScheduler, k observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.disposables = new a_2();
    }

    protected abstract f_2<T> buildObservable(Params params);

    public void execute(io.reactivex.e.a_2<T> observer, Params params) {
        // The observer itself is stored as the disposable, and the lambda below removes it again.
        addDisposable(buildObservable(params).b(subscribeScheduler)
                .a(observeScheduler)
                .a(() -> {
                    removeDisposable(observer);
                })
                .c(observer));
    }

    /**
     * 中断请求并清除回调
     */
    public void dispose() {
        // Only disposes while not already disposed; isDisposed reports the same flag.
        if (!disposables.b()) {
            disposables.a();
        }
    }

    public boolean isDisposed() {
        return disposables.b();
    }

    private void addDisposable(io.reactivex.b.b disposable) {
        disposables.a(disposable);
    }

    private void removeDisposable(io.reactivex.b.b disposable) {
        disposables.b(disposable);
    }
}
