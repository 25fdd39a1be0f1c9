/*
 * Runs an Observable built by a subclass on the given subscribe and observe schedulers, tracking
 * each active subscription in one shared CompositeDisposable so that dispose can cancel them all
 * at once.
 */
package com.norrolor.base.baseclass;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public abstract class UseCase<T, Params> {
    private Scheduler observeScheduler;
    private Scheduler subscribeScheduler;
    private final CompositeDisposable disposables;

    public UseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.disposables = new CompositeDisposable();
    }

    protected abstract Observable<T> buildObservable(Params params);

    public void execute(DisposableObserver<T> observer, Params params) {
        addDisposable(buildObservable(params).subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doFinally(() -> {
                    removeDisposable(observer);
                })
                .subscribeWith(observer));
    }

    /**
     * 中断请求并清除回调
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            // A disposed CompositeDisposable disposes anything added later, so an execute after
            // dispose cancels its new subscription at once.
            disposables.dispose();
        }
    }

    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    private void removeDisposable(Disposable disposable) {
        disposables.remove(disposable);
    }
}
