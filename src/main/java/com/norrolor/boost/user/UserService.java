/*
 * Contract for a service that supplies the agreement screen as a support Fragment.
 */
package com.norrolor.boost.user;

import android.support.v4.app.Fragment;

public interface UserService {

    Fragment getAgreementFragment();
}
