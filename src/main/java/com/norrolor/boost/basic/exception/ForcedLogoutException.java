/*
 * IOException that HttpUseCase.transformResult throws when the server returns code 8001.
 */
package com.norrolor.boost.basic.exception;

import java.io.IOException;

public class ForcedLogoutException extends IOException {
    public ForcedLogoutException() {
        super("");
    }
}
