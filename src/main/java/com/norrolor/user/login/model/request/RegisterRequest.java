/*
 * Registration request: createRequest delegates to requestRegister, which posts the phone number,
 * SMS code and password to register. BaseLoginRequest turns the reply into a CodeResult holding
 * the error code, with null data if the call fails.
 */
package com.norrolor.user.login.model.request;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.boost.basic.HttpUseCase.TokenHolder;

import io.reactivex.Observable;

public class RegisterRequest extends BaseLoginRequest<RegisterRequest.RegisterParams> {

    @Override
    protected Observable<HttpResultInfo<String>> createRequest(RegisterParams params) {
        return requestRegister(params);
    }

    /**
     * A subclass can override this to change the call while createRequest stays as it is.
     */
    protected Observable<HttpResultInfo<String>> requestRegister(RegisterParams params) {
        return service.register(params.phoneNumber,params.phoneCode,params.password);
    }

    public static class RegisterParams extends TokenHolder{
        String phoneNumber;
        String phoneCode;
        String password;
        public RegisterParams(String phoneNumber,String phoneCode,String password){
            this.phoneNumber = phoneNumber;
            this.phoneCode = phoneCode;
            this.password = password;
        }
    }
}
