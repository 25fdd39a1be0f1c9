package com.norrolor.base.baseclass;

/**
 * 定义回调类接口
 */
public interface ResultCallback<T> {

    /**
     * Results back to the caller
     * @param value value of result
     */
    void onResult(T value);

}
