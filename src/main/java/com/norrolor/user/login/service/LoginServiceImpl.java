/*
 * Serves the LoginService token request by returning whatever LoginUtils.getToken gives.
 */
package com.norrolor.user.login.service;

import com.norrolor.boost.login.LoginService;
import com.norrolor.user.login.model.LoginUtils;

public class LoginServiceImpl implements LoginService {
    @Override
    public String getToken() {
        return LoginUtils.getToken();
    }
}
