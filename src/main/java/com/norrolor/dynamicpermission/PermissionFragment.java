/*
 * Retained fragment that receives runtime permission results and passes them to a
 * PermissionListener, calling a PermissionSetting's openSetting first when one is set. The results
 * are split into granted and denied lists, and the listener gets onGranted only when nothing was
 * denied. If the fragment was already destroyed when the results arrive, the listener instead gets
 * onDenied with an empty list.
 */
package com.norrolor.dynamicpermission;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norrolor.boost.permission.PermissionListener;
import com.norrolor.boost.permission.PermissionSetting;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    private PermissionListener resultCallback;
    private PermissionSetting settingHandler;
    /**
     * Set to true in onDestroy and back to false in onCreate, then read when a permission result
     * arrives.
     */
    private boolean destroyed;

    public void setResultCallback(PermissionListener resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setSettingHandler(PermissionSetting settingHandler) {
        this.settingHandler = settingHandler;
    }

    public boolean isDestroyed()
    {
        return destroyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the stored listener and handler
        // outlive activity re-creation.
        setRetainInstance(true);
        destroyed=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed=true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After onDestroy the grant arrays are not examined at all, and the denial carries an
        // empty list.
        if (isDestroyed())
        {
            //无窗口状态
            if (settingHandler!=null)
            {
                settingHandler.openSetting();
            }

            if (resultCallback!=null)
            {
                resultCallback.onDenied(requestCode,new ArrayList<String>());
            }
        }else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            List<String> granted=new ArrayList<>();
            List<String> denied=new ArrayList<>();
            // Pairs each permission with the result at the same index. For example, {A, B} with
            // {GRANTED, DENIED} gives granted [A] and denied [B], so onDenied receives [B].
            for(int i=0;i<permissions.length;i++)
            {
                if (grantResults[i]==PackageManager.PERMISSION_GRANTED)
                {
                    granted.add(permissions[i]);
                }else
                {
                    denied.add(permissions[i]);
                }
            }
            // openSetting runs before the listener on both branches, whatever the outcome.
            if (settingHandler!=null)
            {
                settingHandler.openSetting();
            }
            if (resultCallback != null) {
                if (denied.isEmpty()) {
                    resultCallback.onGranted(requestCode, granted);
                } else {
                    resultCallback.onDenied(requestCode, denied);
                }
            }
        }


    }
}
