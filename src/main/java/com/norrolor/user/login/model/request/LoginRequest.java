/*
 * Logs in with a phone number and password in two steps. queryPhone runs first, and only after it
 * succeeds does login post the credentials together with fixed app headers and DeviceInfo values.
 * The login result becomes a CodeResult carrying lastErrorCode and the LoginInfo. LoginParams
 * holds the inputs, and needInfo defaults to false.
 */
package com.norrolor.user.login.model.request;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.boost.basic.HttpUseCase.CodeResult;
import com.norrolor.boost.basic.HttpUseCase.TokenHolder;
import com.norrolor.boost.basic.exception.ServerBusyException;
import com.norrolor.user.login.constant.DeviceInfo;
import com.norrolor.user.login.model.entity.LoginInfo;
import com.norrolor.user.login.model.http.LoginApiService;

import io.reactivex.Observable;

public class LoginRequest extends HttpUseCase<LoginApiService,CodeResult<LoginInfo>,LoginRequest.LoginParams> {

    public static class LoginParams extends TokenHolder{
        String phoneNumber;
        String password;
        boolean needInfo = false;
        public LoginParams(String phoneNumber,String password){
            this(phoneNumber,password,false);
        }
        public LoginParams(String phoneNumber,String password,boolean needInfo){
            this.phoneNumber = phoneNumber;
            this.password = password;
            this.needInfo = needInfo;
        }
    }

    public LoginRequest() {
        super(LoginApiService.class);
    }

    /**
     * A failure in the login step gives a CodeResult with null info and then completes. Errors
     * from queryPhone or its transformResult sit outside that handler and reach the subscriber as
     * onError.
     */
    @Override
    protected Observable<CodeResult<LoginInfo>> buildObservable(LoginParams params) {
        return service.queryPhone(params.phoneNumber)
                .map(transformResult())
                .flatMap(o -> service.login("boost", DeviceInfo.osVersion,DeviceInfo.appVersion,"mobile","pc",DeviceInfo.androidId,
                        params.phoneNumber,params.password,params.needInfo
                        ).map(transformResult())
                        .map(info -> new CodeResult<>(lastErrorCode,info))
                        .onErrorResumeNext( (Throwable e) -> Observable.create(emitter -> {
                            emitter.onNext(new CodeResult<>(lastErrorCode,null));
                            emitter.onComplete();
                        }))
                );
    }

    /**
     * Error code 5004 becomes ServerBusyException; other codes throw nothing here.
     */
    @Override
    protected void onErrorCode(int errorCode) throws ServerBusyException {
        if (errorCode == 5004) throw new ServerBusyException();
    }
}
