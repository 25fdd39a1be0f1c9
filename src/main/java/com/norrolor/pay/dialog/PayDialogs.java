/*
 * Builds the two payment dialogs, one to choose a payment channel and one to confirm success, each
 * as a CustomAlertDialog whose content view is inflated from a layout. A single shared click
 * handler routes every button by view id to whichever listener the dialog was built with. The
 * dialog is created before its view so that the handler can hold it and dismiss it. Choosing a
 * channel reports the choice but leaves the dialog open; only close and confirm dismiss it.
 */
package com.norrolor.pay.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norrolor.base.common.view.CustomAlertDialog;
import com.norrolor.pay.Resources;

public class PayDialogs {

  public interface ChannelListener {

    public void onChannelSelected(int channelType);

    public void onCancel();
  }

  public interface SuccessDialogListener {

    public void onClose();

    public void onConfirm();
  }

  /**
   * One handler serves both dialogs; the builder passes null for the listener that does not apply,
   * so each branch checks for null before calling. Ids that match no branch are ignored.
   */
  private static class DialogClickListener implements View.OnClickListener {

    private CustomAlertDialog dialog;
    private ChannelListener channelListener;
    private SuccessDialogListener successListener;

    public DialogClickListener(CustomAlertDialog dialog, ChannelListener channelListener, SuccessDialogListener successListener) {
      this.dialog = dialog;
      this.channelListener = channelListener;
      this.successListener = successListener;
    }

    @Override
    public void onClick(View v) {
      int id = v.getId();

      // Close dismisses first, then reports cancel or close, depending on which listener is
      // present. In the channel dialog only onCancel runs; in the success dialog only onClose
      // runs.
      if (Resources.IdRes.close == id) {
        dialog.dismiss();
        if (channelListener != null) {
          channelListener.onCancel();
        }
        if (successListener != null) {
          successListener.onClose();
        }
      } else if (Resources.IdRes.wechat == id) {
        // The dialog stays open after a channel is picked, so the listener or its owner must
        // dismiss it.
        if (channelListener != null) {
          // channel 1: WeChat
          channelListener.onChannelSelected(1);
        }
      } else if (Resources.IdRes.alipay == id) {
        if (channelListener != null) {
          // channel 2: Alipay
          channelListener.onChannelSelected(2);
        }
      } else if (Resources.IdRes.confirm == id) {
        dialog.dismiss();
        if (successListener != null) {
          successListener.onConfirm();
        }
      }
    }
  }

  /**
   * Inflates with a null parent, so the root's own layout params are not applied. Only close,
   * wechat and alipay are wired here; confirm has no handler in this view.
   */
  private static View createChannelView(Context context, ChannelListener channelListener, CustomAlertDialog dialog) {
    View view = LayoutInflater.from(context).inflate(Resources.LayoutRes.user_vip_purchase_channel_dialog_layout, null);
    DialogClickListener listener = new DialogClickListener(dialog, channelListener, null);

    view.findViewById(Resources.IdRes.close).setOnClickListener(listener);
    view.findViewById(Resources.IdRes.wechat).setOnClickListener(listener);
    view.findViewById(Resources.IdRes.alipay).setOnClickListener(listener);
    return view;
  }

  /**
   * Wires only close and confirm; both of them dismiss the dialog before notifying.
   */
  private static View createSuccessView(Context context, SuccessDialogListener successListener, CustomAlertDialog dialog) {
    View view = LayoutInflater.from(context).inflate(Resources.LayoutRes.user_vip_purchase_sucess_dialog_layout, null);
    DialogClickListener listener = new DialogClickListener(dialog, null, successListener);

    view.findViewById(Resources.IdRes.close).setOnClickListener(listener);
    view.findViewById(Resources.IdRes.confirm).setOnClickListener(listener);
    return view;
  }

  public static CustomAlertDialog createChannelDialog(Context context, ChannelListener channelListener) {
    // The dialog must exist before the view is built, because the click handler needs a reference
    // to it to dismiss it.
    CustomAlertDialog dialog = new CustomAlertDialog.AlertBuilder(context).setAdjustPadding(false).create();
    dialog.setContentContainer(createChannelView(context, channelListener, dialog));

    return dialog;
  }

  public static CustomAlertDialog createSuccessDialog(Context context, SuccessDialogListener successListener) {
    CustomAlertDialog dialog = new CustomAlertDialog.AlertBuilder(context).setAdjustPadding(false).create();
    dialog.setContentContainer(createSuccessView(context, successListener, dialog));

    return dialog;
  }
}
