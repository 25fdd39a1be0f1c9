/*
 * Password-reset request: createRequest delegates to requestFindPassword, which posts the phone
 * number, SMS code and new password to findPassword. BaseLoginRequest then wraps the answer in a
 * CodeResult, with a null value on failure.
 */
package com.norrolor.user.login.model.request;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.boost.basic.HttpUseCase.TokenHolder;

import io.reactivex.Observable;

public class FindPasswordRequest extends BaseLoginRequest<FindPasswordRequest.FindPasswordParams> {

    @Override
    protected Observable<HttpResultInfo<String>> createRequest(FindPasswordParams params) {
        return requestFindPassword(params);
    }

    /**
     * A subclass can override this to change the call while createRequest stays as it is.
     */
    protected Observable<HttpResultInfo<String>> requestFindPassword(FindPasswordParams params) {
        return service.findPassword(params.phoneNumber,params.phoneCode,params.password);
    }

    public static class FindPasswordParams extends TokenHolder{
        String phoneNumber;
        String phoneCode;
        String password;
        public FindPasswordParams(String phoneNumber,String phoneCode,String password){
            this.phoneNumber = phoneNumber;
            this.phoneCode = phoneCode;
            this.password = password;
        }
    }
}
