/*
 * Builds the version-check request for HttpUseCase. The inherited service posts the versionCode,
 * transformResult unwraps the HttpResultInfo to its Data, and each Data is wrapped into an
 * UpdateBean.
 */
package com.norrolor.update.model.task;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.update.model.UpdateBean;
import com.norrolor.update.model.http.UpdateApiService;

import io.reactivex.Observable;

/**
 * Asks the server for its newest version; the parameter is the installed versionCode.
 */
public class CheckUpdateTask extends HttpUseCase<UpdateApiService, UpdateBean, Integer> {

    public CheckUpdateTask() {
        super(UpdateApiService.class);
    }

    @Override
    protected Observable<UpdateBean> buildObservable(Integer versionCode) {
        return service.check(versionCode).map(transformResult()).map(UpdateBean::new);
    }
}
