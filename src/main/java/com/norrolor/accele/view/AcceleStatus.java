/*
 * Lists the four states the badge can show, each with a label, a tint color and an icon read from
 * application resources. Start and success share the close label and logo icon.
 */
package com.norrolor.accele.view;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.norrolor.accele.AcceleResources;
import com.norrolor.base.util.Utility;

public enum AcceleStatus {

    STATUS_ACCELE_START(AcceleResources.string.accele_close, AcceleResources.color.accele_status_start_color, AcceleResources.drawable.accele_logo),
    STATUS_ACCELE_SUCCESS(AcceleResources.string.accele_close, AcceleResources.color.accele_status_success_color,  AcceleResources.drawable.accele_logo),
    STATUS_ACCELE_ERROR(AcceleResources.string.accele_net_error, AcceleResources.color.accele_status_error_color, AcceleResources.drawable.accele_error),
    STATUS_ACCELE_STOP(AcceleResources.string.accele_open,AcceleResources.color.accele_status_stop_color,  AcceleResources.drawable.accele_logo);

    String text;
    int color;
    Drawable icon;


    /**
     * Runs once per constant on first use of the enum, so Utility.getApplication must already be
     * available; each constant keeps one Drawable, which LogoDrawer tints in place.
     */
    AcceleStatus(int stringId, int colorId, int iconId) {
        text =  Utility.getApplication().getString(stringId);
        color = ContextCompat.getColor(Utility.getApplication(), colorId);
        icon = ContextCompat.getDrawable(Utility.getApplication(),iconId);
    }

}
