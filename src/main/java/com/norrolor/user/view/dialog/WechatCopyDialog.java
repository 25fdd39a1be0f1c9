/*
 * Builds the alert shown after AboutUsFragment copies the account. Its title, message and two
 * buttons come from string resources, and both buttons share one listener, which tells them apart
 * by its which argument.
 */
package com.norrolor.user.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.norrolor.base.common.view.CustomAlertDialog;
import com.norrolor.user.AppResources;

public class WechatCopyDialog {
    public static CustomAlertDialog create(Context context, DialogInterface.OnClickListener listener) {
        return new CustomAlertDialog.AlertBuilder(context)
                .setTitle(AppResources.string.user_wechat_copy_sucess)
                .setMessage(AppResources.string.user_wechat_copy_sucess_content)
                .setNegativeButton(AppResources.string.user_wechat_copy_sucess_cancel, listener)
                .setPositiveButton(AppResources.string.user_wechat_copy_sucess_open, listener)
                .create();
    }
}
