/*
 * Hands out a new UpdateHandler for the given activity on each getInstance call, so calls never
 * share a handler.
 */
package com.norrolor.update;

import android.app.Activity;

import com.norrolor.boost.update.UpdateManager;
import com.norrolor.boost.update.UpdateService;

public class UpdateServiceImpl implements UpdateService {

    @Override
    public UpdateManager getInstance(Activity activity) {
        return new UpdateHandler(activity);
    }
}
