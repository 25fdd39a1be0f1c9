/*
 * Callback for BlankActivity that replays the pending PermissionRequest against the newly created
 * activity. If the singleton holds no permissions, it is reset and the activity closes. Otherwise
 * an Activity builder is filled from the request's fields and started with a listener that passes
 * the outcome to the original listener.
 */
package com.norrolor.dynamicpermission;

import android.content.Intent;
import android.os.Bundle;

import com.norrolor.base.common.ThreadUtil;
import com.norrolor.boost.permission.PermissionBuilder;
import com.norrolor.boost.permission.PermissionListener;

import java.util.List;

public class PermissionResultHandler implements BlankActivity.ActivityCallback {

    /**
     * Activity results are ignored by this handler.
     */
    @Override
    public void onResult(BlankActivity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreated(BlankActivity activity, Bundle bundle) {
        PermissionRequest request=PermissionRequest.getInstance();
        if (request.permissions==null)
        {
            request.reset();
            activity.finish();
        }else
        {
            // The builder's listener wraps the original one so that it can also reset the
            // singleton and finish the activity.
            PermissionBuilder.with(activity)
                    .setPermissions(request.permissions)
                    .setRationale(request.rationale)
                    .setRequestCode(request.requestCode)
                    .setSettingHandler(request.settingHandler)
                    .setListener(new PermissionListener() {
                        @Override
                        public void onGranted(int requestCode, List<String> grantedPermissions) {
                            // The forwarding and reset are handed to ThreadUtil.postDelayed with
                            // zero delay, and reset runs after forwarding because it nulls
                            // resultCallback.
                            ThreadUtil.postDelayed(0,()->{
                                if (request.resultCallback!=null){
                                    request.resultCallback.onGranted(requestCode,grantedPermissions);
                                }
                                request.reset();
                            });
                            activity.finish();
                        }

                        @Override
                        public void onDenied(int requestCode, List<String> deniedPermissions) {
                            // Mirrors the granted path: forward the denied list, then reset the
                            // captured request, and finish the activity.
                            ThreadUtil.postDelayed(0,()->{
                                if (request.resultCallback!=null)
                                {
                                    request.resultCallback.onDenied(requestCode,deniedPermissions);
                                }
                                request.reset();
                            });
                            activity.finish();
                        }
                    }).start();
        }
    }
}
