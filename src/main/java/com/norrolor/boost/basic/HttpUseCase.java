/*
 * Base for network use cases. Each instance builds a Retrofit client with Gson and RxJava 2
 * adapters and generates the service interface C from it. transformResult gives a mapper that
 * unwraps HttpResultInfo envelopes. The mapper records the last error code, reports a logout for
 * session codes, and turns every non-success response into an IOException subtype.
 */
package com.norrolor.boost.basic;

import com.norrolor.base.baseclass.UseCase;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.Utility;
import com.norrolor.boost.basic.exception.ForcedLogoutException;
import com.norrolor.boost.basic.exception.SessionExpiredException;
import com.norrolor.boost.event.AccountEvents;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class HttpUseCase<C, T, Params> extends UseCase<T, Params> {

    /**
     * Reads the stored login token once, at construction; later logins or logouts do not change a
     * holder already built.
     */
    public static class TokenHolder {
        public final String token;

        public TokenHolder() {
            token = BoostPreferences.getInstance().getLoginToken();
        }
    }

    // Error codes that invalidate the current login
    public static final ArrayList<Integer> errorCodes = new ArrayList<>();
    static {
        errorCodes.add(6006);
        errorCodes.add(6007);
        errorCodes.add(6008);
        errorCodes.add(6009);
        errorCodes.add(6010);
    }

    /**
     * Stays -1 until this instance maps its first response; each mapped response overwrites it.
     */
    protected int lastErrorCode = -1;

    Retrofit retrofit;
    public C service;
    public HttpUseCase(Class<C> cClass) {
        // The base URL comes from the boost.api.url system property when it is set.
        this(System.getProperty("boost.api.url", "http://api.example:21002/"), cClass);
    }

    public HttpUseCase(String baseUrl, Class<C> cClass) {
        super(io.reactivex.schedulers.Schedulers.io(), ThreadUtil.getScheduler(0));
        retrofit = new Retrofit.Builder()
                .client(Utility.httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        // Retrofit builds the implementation of C from its annotated methods, using the shared
        // Utility.httpClient.
        service = retrofit.create(cClass);
    }

    /**
     * Meant for an Rx map step: returns the payload on success and otherwise throws, which turns
     * the stream into an error.
     */
    public final <R> Function<HttpResultInfo<R>, R> transformResult() {
        return resultData -> {
            Logger.d("BaseHttpUseCase", " currentThread=" + Thread.currentThread().getName());
            if (resultData == null) {
                throw new IOException("resultData error");
            }
            lastErrorCode = resultData.getErrCode();

            // For errCode 6007, the logout is reported here, the success test fails because the
            // code is not 0, and SessionExpiredException is thrown.
            if (errorCodes.contains(lastErrorCode)) {
                AccountEvents.reportLogout();
            }

            // Code 0 with a null payload is not a success and falls through to the last branch.
            if (resultData.getErrCode() == 0 && null != resultData.getSubjects()) {
                return resultData.getSubjects();
            } else if (errorCodes.contains(lastErrorCode)) {
                throw new SessionExpiredException();
            } else if (8001 == lastErrorCode) {
                throw new ForcedLogoutException();
            } else {
                // Subclasses may react to any other code or throw from onErrorCode; if it returns
                // normally, a generic IOException follows.
                onErrorCode(lastErrorCode);
                throw new IOException("resultData error");
            }
        };
    }


    protected void onErrorCode(int errorCode) throws IOException {
    }

    /**
     * Pairs an int code with a value; both are fixed at construction.
     */
    public static class CodeResult<T> {
        public final int code;
        public final T value;

        public CodeResult(int code, T value) {
            this.code = code;
            this.value = value;
        }
    }
}
