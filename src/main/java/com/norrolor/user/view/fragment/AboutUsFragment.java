/*
 * Shows the about-us page: a version line and five rows, each carrying an arrow icon and an
 * integer tag. One click handler serves every row and branches on the tag. Depending on the tag,
 * it opens the website, pushes the feedback or privacy screen on the hosting UserActivity, copies
 * the chat account and offers to open the chat app, or starts the dialer. setupViews creates the
 * presenter, then fills the views and wires the listeners.
 */
package com.norrolor.user.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.norrolor.base.common.view.CustomAlertDialog;
import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.base.util.AppInfo;
import com.norrolor.base.util.PermissionUtil;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.user.AppResources;
import com.norrolor.user.contract.BaseContract;
import com.norrolor.user.presenter.BasePresenterImpl;
import com.norrolor.user.view.activity.UserActivity;
import com.norrolor.user.view.dialog.WechatCopyDialog;

public class AboutUsFragment extends UserBaseFragment implements LinearItemView.OnItemClickListener,
        BaseContract.BaseView {

    @BindView(2131493207)
    LinearItemView wechat;
    @BindView(2131493003)
    LinearItemView feedback;
    @BindView(2131492899)
    LinearItemView agreement;
    @BindView(2131493088)
    LinearItemView phone;
    @BindView(2131493205)
    LinearItemView webSite;
    @BindView(2131493200)
    TextView version;

    private BaseContract.BasePresenter presenter;

    /**
     * The tags 0 to 4 set here are exactly the cases onItemClick switches on, so changing one
     * means changing the other. All five rows share one drawable instance.
     */
    private void initViews() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), AppResources.drawable.user_arrow_right);
        webSite.setCustomViewValue(drawable);
        webSite.setTag(0);
        feedback.setCustomViewValue(drawable);
        feedback.setTag(1);
        wechat.setCustomViewValue(drawable);
        wechat.setTag(2);
        phone.setCustomViewValue(drawable);
        phone.setTag(3);
        agreement.setCustomViewValue(drawable);
        agreement.setTag(4);
        // The text reads as the localized current-version prefix followed by AppInfo's version
        // name.
        StringBuffer versionStringBuffer = new StringBuffer(getString(AppResources.string.user_about_us_cur_version))
                .append(AppInfo.getVersionName());
        version.setText(versionStringBuffer);
    }
    
    private void bindListeners() {
        webSite.setOnLiearItemClickListener(this);
        feedback.setOnLiearItemClickListener(this);
        wechat.setOnLiearItemClickListener(this);
        phone.setOnLiearItemClickListener(this);
        agreement.setOnLiearItemClickListener(this);
    }

    /**
     * The positive button launches the named package's launcher activity in a new task and shows a
     * toast saying the app is not installed when tryStartActivity reports failure. The negative
     * button does nothing more.
     */
    private void promptOpenWechat() {
        CustomAlertDialog dialog = WechatCopyDialog.create(getContext(), (dialog1, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(!PermissionUtil.tryStartActivity(getContext(), intent, 0)) {
                        ToastUtils.showToast(getContext(), AppResources.string.user_wechat_uninstall);
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(LinearItemView view) {
        Context context = getContext();
        // The tag is unboxed to int, so every row must be tagged before it can be clicked, as
        // initViews does.
        switch ((Integer)view.getTag()) {
            case 0:
                PermissionUtil.openUrl(context, Uri.parse("http://www.company.example"));
                break;
            case 1:
                // Pushes feedback with a back-stack entry only when hosted by UserActivity; under
                // any other host the click does nothing.
                if(context instanceof UserActivity)
                ((UserActivity) context).showFeedBack(true);
                break;
            case 2:
                // copy wechat account
                try {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", "company_wechat");
                    cm.setPrimaryClip(mClipData);
                } catch (Exception e) {
                }
                promptOpenWechat();
                break;
            case 3:
                // ACTION_DIAL only puts the number into the dialer for the user to call. Whether
                // the start succeeded is not checked here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"));
                PermissionUtil.tryStartActivity(context, intent, 0);
                break;
            case 4:
                if(context instanceof UserActivity)
                    ((UserActivity) context).showPrivacy(true);
                break;
        }
    }

    @Override
    protected void setupViews() {
        presenter = new BasePresenterImpl(this);
        initViews();
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.user_about_us_fragment_layout;
    }

    @Override
    protected String getTitle() {
        return getString(AppResources.string.user_home_about_us);
    }

}
