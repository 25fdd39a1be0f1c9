/*
 * Calls the logout endpoint with the token and emits the raw HttpResultInfo reply without
 * transformResult, so the caller inspects the result itself and errors pass straight through.
 */
package com.norrolor.user.model.usecase;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.user.model.http.UserApiService;

import io.reactivex.Observable;

public class LogoutUseCase extends HttpUseCase<UserApiService, HttpResultInfo<String>, HttpUseCase.TokenHolder> {

    public LogoutUseCase() {
        super(UserApiService.class);
    }

    @Override
    protected Observable<HttpResultInfo<String>> buildObservable(HttpUseCase.TokenHolder params) {
        return service.logout(params.token);
    }
}
