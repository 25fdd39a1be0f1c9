/*
 * Contract for a service that supplies a token string on request.
 */
package com.norrolor.boost.login;

public interface LoginService {

    /**
     * 获取token
     */
    String getToken();
}
