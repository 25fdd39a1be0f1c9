/*
 * IOException that HttpUseCase.transformResult throws for session error codes 6006 through 6010.
 */
package com.norrolor.boost.basic.exception;

import java.io.IOException;

public class SessionExpiredException extends IOException {
    public SessionExpiredException() {
        super("用户登录失效");
    }

}
