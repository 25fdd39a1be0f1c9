/*
 * Sends feedback text and a contact to the server and emits the unwrapped reply. It has no error
 * fallback, so failures reach the observer as errors.
 */
package com.norrolor.user.model.usecase;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.user.model.http.UserApiService;

import io.reactivex.Observable;

/**
 * Posts content with a contact. transformResult unwraps the server reply into a String.
 */
public class CommentUseCase extends HttpUseCase<UserApiService, String, CommentUseCase.CommentParams> {

    public CommentUseCase() {
        super(UserApiService.class);
    }

    @Override
    protected Observable<String> buildObservable(CommentParams params) {
        return service.comment(params.content, params.contact).map(transformResult());
    }

    public static class CommentParams extends HttpUseCase.TokenHolder {

        String content;
        String contact;

        /**
         * Either value may be null; each is passed to service.comment unchanged.
         */
        public CommentParams(String content, String contact) {
            this.content = content;
            this.contact = contact;
        }
    }
}
