/*
 * Gson model of the server's common response envelope: an int error code, a message, and a typed
 * payload read from the JSON field data.
 */
package com.norrolor.boost.basic;

import com.google.gson.annotations.SerializedName;

/**
 * Program Describe: 服务器返回通用类
 */

public class HttpResultInfo<T> {
    @SerializedName("errCode")
    private int errCode;
    @SerializedName("errMsg")
    private String errMsg;
    /**
     * Stored as subjects but mapped from data; HttpUseCase.transformResult returns it only when
     * errCode is 0 and it is non-null.
     */
    @SerializedName("data")
    private T subjects;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getSubjects() {
        return subjects;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSubjects(T subjects) {
        this.subjects = subjects;
    }
}
