/*
 * Shows a help page in a WebView. The address comes from the "user_guide" intent extra and is
 * loaded in initView, while two progress bars track the load. Links the page follows open in the
 * same WebView, and the back key steps back through its history before the activity handles it.
 */
package cn.miritor.cheduidingding.web;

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
import cn.miritor.cheduidingding.R;

/**
 * 帮助文档：打开版本检查下发的 user_guide 地址
 */
public class TeachWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar topBar;
    private ProgressBar loadingBar;
    private LinearLayout ll_con_webview;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_con_webview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdzs_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setToolBarVisible(true);
        isShowMSGCount(false);
        getTv_title().setText("帮助文档");
        topBar = findViewById(R.id.pb_top_loadjindu);
        webView = findViewById(R.id.web);
        loadingBar = findViewById(R.id.pb_loading_status);
        ll_con_webview = findViewById(R.id.ll_con_webview);
        WebSettings webSettings = webView.getSettings();
        // A wide viewport with overview mode shows pages built for a wide screen zoomed out to
        // fit.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Scripts and DOM storage are switched on for pages that need them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 both bars are hidden. Nothing here shows loadingBar again, so it only
                // covers the first load.
                if (newProgress == 100) {
                    topBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                } else {
                    topBar.setVisibility(View.VISIBLE);
                    topBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("user_guide");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // With no address nothing loads, so the spinner is hidden rather than left running.
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous page while there is one; only after that does the normal
        // key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
