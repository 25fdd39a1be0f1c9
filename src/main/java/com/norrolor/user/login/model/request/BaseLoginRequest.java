/*
 * Subclasses supply one Retrofit call through createRequest, and buildObservable turns its
 * HttpResultInfo into a CodeResult that pairs lastErrorCode with the unwrapped value.
 */
package com.norrolor.user.login.model.request;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.boost.basic.HttpUseCase.CodeResult;
import com.norrolor.user.login.model.http.LoginApiService;

import io.reactivex.Observable;

/**
 * 注册和找回密码的请求，结果附带服务器返回的状态码
 */
public abstract class BaseLoginRequest<Params> extends HttpUseCase<LoginApiService, CodeResult, Params> {

    public BaseLoginRequest() {
        super(LoginApiService.class);
    }

    /**
     * Any error in the call or in transformResult is swallowed: the stream emits one CodeResult
     * holding lastErrorCode and null data, then completes. Subscribers never get onError from this
     * chain and must check the code instead.
     */
    @Override
    protected Observable<CodeResult> buildObservable(Params params) {
        return createRequest(params).map(transformResult())
                .<CodeResult>map(o -> new CodeResult<>(lastErrorCode, o))
                .onErrorResumeNext( (Throwable e) -> Observable.create(emitter -> {
                            emitter.onNext(new CodeResult<>(lastErrorCode, null));
                            emitter.onComplete();
                        })
                );
    }

    protected abstract <R> Observable<HttpResultInfo<R>> createRequest(Params params);

}
