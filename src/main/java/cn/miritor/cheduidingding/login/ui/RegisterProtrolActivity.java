/*
 * Shows a registration agreement page in a WebView, with a top progress bar and a loading
 * indicator. initView looks up the views and configures the WebView settings (wide viewport,
 * cache-first loading, JavaScript and DOM storage). It then loads a fixed address through
 * loadToWebView. The chrome client installed there drives both progress bars and hides them once
 * progress reaches 100. The back key steps back through the WebView's history before the activity
 * handles it.
 */
package cn.miritor.cheduidingding.login.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.ui.WebViewActivity;
import cn.miritor.cheduidingding.R;

/**
 * 用户注册协议
 */
public class RegisterProtrolActivity extends BaseActivity implements View.OnClickListener {

    private ProgressBar loadingBar;
    private WebView webView;
    private String fromWhere;
    private static final String TAG = WebViewActivity.class.getSimpleName();
    private ProgressBar topBar;

    private LinearLayout ll_con_webview;

    @Override
    protected void leftImgClick() {
        // The toolbar's left image closes the page at once, even when the WebView has history to
        // go back through.
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        // This returns the web content container, which is assigned only in initView, so it is
        // null before initView runs.
        return ll_con_webview;
    }

    @Override
    public void initView() {
        setToolBarVisible(true);
        isShowMSGCount(false);
        hideLine();
        topBar = findViewById(R.id.pb_top_loadjindu);
        webView = findViewById(R.id.web);
        loadingBar = findViewById(R.id.pb_loading_status);
        ll_con_webview=findViewById(R.id.ll_con_webview);
        // All settings are applied before loadToWebView, because loading starts at the end of this
        // method.
        WebSettings webSettings = webView.getSettings();
        //设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, and goes to the network
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);//缓存最多可以有8M
        //配置权限 --这一段代码是HTML5 新特性，使用于本地缓存
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webView.setVerticalScrollBarEnabled(false);//隐藏垂直滚动条
        webView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条

        webSettings.setJavaScriptEnabled(true);//如果访问的页面中要与JavaScript交互，则webview必须设置支持Javascript
        webSettings.setDomStorageEnabled(true);

        loadToWebView("https://mptest.agreements.example/saas/agreement/registrationprotocol.html");
    }


    /**
     * Webview返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here; repeats from a held key go to
        // the base class. Returning true after goBack consumes the press, so the activity stays
        // open until the WebView has no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载网页信息
     */
    private void loadToWebView(String url) {

        // The chrome client is installed before the empty-url check, so progress handling is in
        // place even when nothing is loaded.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 both bars are hidden and the WebView is shown. Any other value, for
                // example 40, makes the top bar visible and sets it to 40.
                if (newProgress == 100) {
                    topBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    // A hidden top bar (INVISIBLE or GONE) is shown again for later loads.
                    if (View.VISIBLE != topBar.getVisibility())
                        topBar.setVisibility(View.VISIBLE);
                    topBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // A null or empty url returns without loading anything, and the progress bars stay as they
        // were.
        if (TextUtils.isEmpty(url))
            return;
        webView.loadUrl(url);
        // Links followed inside the page are loaded into this same WebView through loadUrl.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the web, pb_top_loadjindu, pb_loading_status and ll_con_webview
        // ids that initView looks up.
        return R.layout.activity_cdzs_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onClick(View v) {

    }
}
