/*
 * Pairs a presenter that submits a comment and contact with a view showing loading and the result.
 */
package com.norrolor.user.contract;

public interface LoginContract {
    interface LoginPresenter {
        void comment(CharSequence content, CharSequence contact);
    }

    interface LoginView {
        void setLoading(boolean loading);
        void showCommentResult(boolean isSuccess);

    }
}
