/*
 * Reports an async result as data on success, or as an integer code on failure.
 */
package com.norrolor.main.model.http;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(int code);
}
