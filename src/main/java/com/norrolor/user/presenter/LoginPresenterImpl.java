/*
 * Sends a comment and contact through CommentUseCase and mirrors its progress on the view. Loading
 * turns on when the observer starts and turns off on either a response or an error, followed by a
 * success or failure result.
 */
package com.norrolor.user.presenter;

import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.user.contract.LoginContract;
import com.norrolor.user.model.usecase.CommentUseCase;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    private LoginContract.LoginView view;
    private CommentUseCase model;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        model = new CommentUseCase();
    }

    @Override
    public void comment(CharSequence content, CharSequence contact) {
        model.execute(new DefaultObserver<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                view.setLoading(false);
                view.showCommentResult(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.setLoading(false);
                view.showCommentResult(false);
            }

            @Override
            protected void onStart() {
                super.onStart();
                view.setLoading(true);
            }
        }, new CommentUseCase.CommentParams(content.toString(), contact.toString()));
    }
}
