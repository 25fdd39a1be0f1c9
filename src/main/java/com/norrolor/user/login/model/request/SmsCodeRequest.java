/*
 * Requests an SMS code of type ZM. queryPhone runs first and, once it succeeds, fetchSmsCode is
 * called and its string is wrapped with lastErrorCode in a CodeResult.
 */
package com.norrolor.user.login.model.request;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.boost.basic.HttpUseCase.CodeResult;
import com.norrolor.boost.basic.HttpUseCase.TokenHolder;
import com.norrolor.boost.basic.exception.ServerBusyException;
import com.norrolor.user.login.model.http.LoginApiService;

import io.reactivex.Observable;

import java.io.IOException;

/**
 * 获取短信验证码
 */
public class SmsCodeRequest extends HttpUseCase<LoginApiService,CodeResult<String>, SmsCodeRequest.SmsCodeParams> {

    public SmsCodeRequest() {
        super(LoginApiService.class);
    }

    /**
     * Unlike PhoneCodeRequest, this does not check lastErrorCode after the query. A query error
     * escapes the inner handler and reaches the subscriber as onError, while a failure in the SMS
     * step gives a CodeResult with null data.
     */
    @Override
    protected Observable<CodeResult<String>> buildObservable(SmsCodeParams params) {
        return service.queryPhone(params.phoneNumber)
                .map(transformResult())
                .flatMap(o -> service.fetchSmsCode(params.phoneNumber,LoginApiService.SmsType.ZM.code)
                        .map(transformResult())
                        .map(s -> new CodeResult<>(lastErrorCode,s))
                        .onErrorResumeNext( (Throwable e) -> Observable.create(emitter -> {
                            emitter.onNext(new CodeResult(lastErrorCode,null));
                            emitter.onComplete();
                        }))
                );
    }

    @Override
    protected void onErrorCode(int errorCode) throws IOException {
        if (errorCode == 5004) throw new ServerBusyException();
    }

    public static class SmsCodeParams extends TokenHolder{
        String phoneNumber;

        public SmsCodeParams(String phoneNumber){
            this.phoneNumber = phoneNumber;
        }
    }

}
