/*
 * Builds the game's AcceleDetailItem from the launching intent and hosts one AcceleFragment under
 * the tag "accele", with an optional network error page above it. Activity results are forwarded
 * to the event bus for the presenter. Back on the main page releases the fragment before the
 * activity finishes, while back on the error page only removes that page.
 */
package com.norrolor.accele.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.luojilab.router.facade.annotation.RouteNode;
import com.norrolor.accele.AcceleResources;
import com.norrolor.accele.event.AcceleEvents;
import com.norrolor.accele.model.entity.AcceleDetailItem;
import com.norrolor.accele.view.fragment.AcceleFragment;
import com.norrolor.accele.view.fragment.AcceleNetErrorFragment;
import com.norrolor.base.baseclass.BaseActivity;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.cache.BitmapCache;
import com.norrolor.base.common.cache.CacheType;
import com.norrolor.base.util.DrawableUtils;
import com.norrolor.base.util.ShortcutUtils;

/**
 * The acceleration screen of one game, opened with DDComp://accele/acceleActivity and the extras
 * appName, packageName, gameId, appIconUrl and prepareAccele (start at once).
 */
@RouteNode(path = "/acceleActivity", desc = "加速页面")
public class AcceleActivity extends BaseActivity {

    private AcceleDetailItem detailItem;
    private AcceleFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras give null strings and gameId 0; addShortcut copes with a null icon URL.
        detailItem = new AcceleDetailItem(intent.getStringExtra("appName"), intent.getStringExtra("packageName"),
                intent.getIntExtra("gameId", 0), intent.getStringExtra("appIconUrl"));
        // the toolbar shows the window title
        setTitle(detailItem.getAppName());
        super.onCreate(savedInstanceState);
        findViewById(AcceleResources.Id.add_shortcut).setOnClickListener(v -> addShortcut());
        // After a recreation the fragment manager has already restored the tagged fragment, so a
        // second one is not added; this tag must match the one used in add.
        fragment = (AcceleFragment) getSupportFragmentManager().findFragmentByTag("accele");
        if (fragment == null) {
            // prepareAccele defaults to false, and shortcuts made by addShortcut set it to true.
            fragment = AcceleFragment.newInstance(detailItem, intent.getBooleanExtra("prepareAccele", false));
            getSupportFragmentManager().beginTransaction()
                    .add(AcceleResources.Id.accele_content, fragment, "accele").commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return AcceleResources.Layout.accele_activity_layout;
    }

    /**
     * Covers the screen with the network error page; back returns to it.
     */
    public void showNetworkUnavailable() {
        // Hiding rather than replacing keeps the acceleration fragment and its state; the back
        // stack entry lets back remove the error page and show the fragment again.
        getSupportFragmentManager().beginTransaction().hide(fragment)
                .add(AcceleResources.Id.accele_content, new AcceleNetErrorFragment())
                .addToBackStack(null).commit();
    }

    /**
     * The answers of the login page and of the VPN consent go to the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The post is synchronous, so the presenter has handled REQUEST_VPN or REQUEST_LOGIN
        // before this method returns.
        EventBus.getInstance().post(AcceleEvents.ACTIVITY_RESULT, requestCode, resultCode);
    }

    @Override
    public void onBackPressed() {
        // An empty back stack means the acceleration fragment is showing and this back press
        // leaves the screen, so the fragment's work is released first.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            fragment.release();
        }
        super.onBackPressed();
    }

    /**
     * A desktop shortcut that opens this screen for the game and starts accelerating it.
     */
    private void addShortcut() {
        // Carries the same extras that onCreate reads, with prepareAccele set to true.
        Intent shortcut = new Intent(this, AcceleActivity.class).setAction(Intent.ACTION_MAIN)
                .putExtra("appName", detailItem.getAppName())
                .putExtra("packageName", detailItem.getPackageName())
                .putExtra("gameId", detailItem.getGameId())
                .putExtra("appIconUrl", detailItem.getIconUrl())
                .putExtra("prepareAccele", true);
        // Looks the icon up in the bitmap cache by URL; a null URL, a miss or a non-Bitmap entry
        // falls back to the placeholder drawable.
        Object icon = detailItem.getIconUrl() == null ? null
                : BitmapCache.getInstance().get(detailItem.getIconUrl(), CacheType.CacheKind.IMAGE);
        Bitmap bitmap = icon instanceof Bitmap ? (Bitmap) icon
                : DrawableUtils.toBitmap(ContextCompat.getDrawable(this, AcceleResources.DrawableRes.app_placeholder_icon));
        ShortcutUtils.addShortcut(this, detailItem.getAppName(), bitmap, shortcut);
    }
}
