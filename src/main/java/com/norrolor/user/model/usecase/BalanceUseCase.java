/*
 * Queries the account balance over UserApiService and never signals an error. Any failure is
 * logged and replaced by one new Balance followed by completion, so a caller cannot tell a failed
 * query from a real reply by the stream alone.
 */
package com.norrolor.user.model.usecase;

import com.norrolor.base.util.Logger;
import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.user.model.entity.Balance;
import com.norrolor.user.model.http.UserApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class BalanceUseCase extends HttpUseCase<UserApiService, Balance, BalanceUseCase.BalanceParams> {

    public BalanceUseCase() {
        super(UserApiService.class);
    }

    @Override
    protected Observable<Balance> buildObservable(BalanceParams params) {
        // Errors from the request and from transformResult's unwrapping both fall to the handler
        // below.
        return service.queryBalance(params.token, params.type).map(transformResult()).
                onErrorResumeNext((throwable) -> {
                    Logger.log("QueryBalanceUseCase", " throwable=" + throwable.toString());
                    return Observable.create((ObservableOnSubscribe<Balance>) emitter -> {
                        emitter.onNext(new Balance());
                        emitter.onComplete();
                    });
                });
    }

    /**
     * The token is inherited from TokenHolder. type defaults to 1 when the no-argument constructor
     * is used, as UserModel does.
     */
    public static class BalanceParams extends HttpUseCase.TokenHolder {
        int type;

        public BalanceParams() {
            this(1);
        }

        public BalanceParams(int type) {
            this.type = type;
        }
    }
}
