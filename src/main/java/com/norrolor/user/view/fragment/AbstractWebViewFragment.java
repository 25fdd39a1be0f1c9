/*
 * Base for fragments that show one web page, switching between three view states: loading spinner,
 * page, and error with a retry button. setupViews shows the loading state first, then configures
 * the WebView and loads the URL from getUrl. The WebClient callbacks drive the later states, each
 * posting its change through ThreadUtil rather than applying it directly. loadFailed keeps a
 * finished load from replacing an error, and retry clears it before loading again.
 */
package com.norrolor.user.view.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.NetworkUtil;
import com.norrolor.user.AppResources;

public abstract class AbstractWebViewFragment extends UserBaseFragment {

    @BindView(2131493206)
    WebView webview;

    @BindView(2131493054)
    TextView tvLoadresult;

    @BindView(2131493105)
    TextView retry;

    @BindView(2131493178)
    ImageView tipView;

    @BindView(2131493100)
    ProgressBar progressBar;

    /**
     * Set by onReceivedError and cleared only by reload. While it is true, onPageFinished leaves
     * the error state in place.
     */
    private boolean loadFailed;
    private class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The flag is read inside the posted task, so an error reported before the task runs
            // still keeps the page hidden.
            ThreadUtil.post(0, () -> {
                if (!loadFailed) {
                    showWebView();
                }
            }, 200);

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            ThreadUtil.post(0, () -> showError(), 200);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays in this WebView. Returning true after loadUrl stops the
            // default handling, and the view stays hidden until onPageFinished shows it again.
            view.loadUrl(url);
            view.setVisibility(View.GONE);
            return true;
        }
    }

    private void initRetry() {
        showLoading();

        retry.setOnClickListener(v -> reload());
    }

    private void initWebView() {
        webview.setWebViewClient(new WebClient());
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With no connection, cached content is used even when stale, falling back to the network;
        // with a connection, normal cache rules apply.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);  //开启 database storage API 功能
        // The database path and the app-cache path both point at one webcache folder under the
        // app's internal files.
        String cacheDirPath = activity.getFilesDir().getAbsolutePath() + "/webcache";
        //设置  Application Caches 缓存目录
        webview.getSettings().setDatabasePath(cacheDirPath);
        webview.getSettings().setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        webview.getSettings().setAppCacheEnabled(true);
        loadPage();
    }

    private void loadPage() {
        webview.loadUrl(getUrl());
    }

    private void reload() {
        loadFailed = false;
        showLoading();
        loadPage();
    }

    private void showLoading() {
        webview.setVisibility(View.GONE);
        tvLoadresult.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        webview.setVisibility(View.VISIBLE);
        tvLoadresult.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showError() {
        progressBar.setVisibility(View.GONE);
        webview.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        tvLoadresult.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupViews() {
        initRetry();
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.user_base_webview_fragment_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webview.removeAllViews();
        webview.destroy();
    }

    public abstract String getUrl();

}
