/*
 * IOException subtype with an empty message, told apart by its type alone.
 */
package com.norrolor.boost.basic.exception;

import java.io.IOException;

public class ApiFailureException extends IOException {
        public ApiFailureException() {
            super("");
        }
}
