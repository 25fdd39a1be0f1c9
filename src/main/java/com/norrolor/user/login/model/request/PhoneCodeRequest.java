/*
 * Starts registration by sending a phone verification code. queryPhone checks the number first,
 * and the SMS code is requested with type ZC only when lastErrorCode after that check is not 0.
 * The result is a CodeResult of lastErrorCode and the server's string.
 */
package com.norrolor.user.login.model.request;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.boost.basic.HttpUseCase.CodeResult;
import com.norrolor.boost.basic.HttpUseCase.TokenHolder;
import com.norrolor.boost.basic.exception.ApiFailureException;
import com.norrolor.boost.basic.exception.ServerBusyException;
import com.norrolor.user.login.model.http.LoginApiService;

import io.reactivex.Observable;

import java.io.IOException;

/**
 * 发起注册，发送手机验证码
 */
public class PhoneCodeRequest extends HttpUseCase<LoginApiService,CodeResult<String>, PhoneCodeRequest.PhoneCodeParams> {

    public PhoneCodeRequest() {
        super(LoginApiService.class);
    }

    @Override
    protected Observable<CodeResult<String>> buildObservable(PhoneCodeParams params) {
        return service.queryPhone(params.phoneNumber)
                .map(transformResult())
                .onErrorResumeNext( e -> {
                    if (e instanceof ServerBusyException) {
                        return Observable.create( emitter -> {
                            emitter.onNext(new Object());
                            emitter.onComplete();
                        });
                    }
                    throw (IOException)e;
                })
                .flatMap(o -> {
                    // Code 0 from the query stops the flow with ApiFailureException before any SMS
                    // is sent. A non-zero code, for example after the busy case above, lets the
                    // SMS request go ahead.
                    if (lastErrorCode == 0 /*请求结果是成功的*/) throw new ApiFailureException();
                    return service.fetchSmsCode(params.phoneNumber,LoginApiService.SmsType.ZC.code)
                            .map(transformResult())
                            .map(s -> new CodeResult<>(lastErrorCode,s))
                            .onErrorResumeNext( (Throwable e) -> Observable.create(emitter -> {
                                // A failed SMS request still emits a CodeResult, with null data,
                                // and then completes.
                                emitter.onNext(new CodeResult(lastErrorCode,null));
                                emitter.onComplete();
                            }))
                    ;
                });
    }

    /**
     * Only error code 5004 throws, as ServerBusyException.
     */
    @Override
    protected void onErrorCode(int errorCode) throws IOException {
        if (errorCode == 5004) throw new ServerBusyException();
    }

    public static class PhoneCodeParams extends TokenHolder{
        String phoneNumber;
        public PhoneCodeParams(String phoneNumber){
            this.phoneNumber = phoneNumber;
        }
    }
}
