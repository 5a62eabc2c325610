/*
 * Loads one of several server-provided pages (registration protocol, general questions, about us)
 * into a WebView. initPresenter reads the "fromWhere" extra and requests the "urls" set. Its
 * onNext picks the matching URL and passes it to loadToWebView. initView sets the title, finds the
 * views and configures the WebView. loadToWebView uses those views: it shows a top progress bar
 * while the page loads and keeps link navigation inside the WebView.
 */
package cn.pelveno.baocar.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.ProtrolUrlBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class WebViewActivity extends BaseActivity implements View.OnClickListener
{

    private static final String TAG = WebViewActivity.class.getSimpleName();
    private WebView webView;
    private ProgressBar topBar;
    private ProgressBar loadingBar;
    /**
     * Selects which URL from the reply is loaded. It is compared as "registerProtrol",
     * "generalQuestoin" or "aboutus".
     */
    private String fromWhere;
    private LinearLayout ll_con_webview;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void leftImgClick() {

        finish();
    }

    @Override
    public void initPresenter() {
        fromWhere = getIntent().getStringExtra("fromWhere");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").
                createBaseApi().getProtrolUrl("urls")
                .map(new Function<ProtrolUrlBean, ProtrolUrlBean>() {
                    @Override
                    public ProtrolUrlBean apply(ProtrolUrlBean protrolUrlBean) throws Exception {
                        return protrolUrlBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ProtrolUrlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProtrolUrlBean protrolUrlBean) {
                        LogUtil.e(TAG, GsonUtil.GsonString(protrolUrlBean));
                        // A null reply, a non-200 status or null data skips loading and only turns
                        // the loading state off.
                        if (protrolUrlBean != null && protrolUrlBean.getStatus_code() == 200 && protrolUrlBean.getData() != null) {
                            ProtrolUrlBean.DataBean data = protrolUrlBean.getData();
                            // The constants come first in equals, so a null fromWhere matches
                            // nothing. An unmatched value loads no page and leaves the loading
                            // state as it is.
                            if ("registerProtrol".equals(fromWhere)) {
                                loadToWebView(data.getRegistrationProtocol());
                            } else if ("generalQuestoin".equals(fromWhere)) {
                                // Only the general-question page calls hideLine before loading.
                                hideLine();
                                loadToWebView(data.getGeneralQuestion());
                            } else if ("aboutus".equals(fromWhere)) {
                                loadToWebView(data.getAboutUs());
                            }
                        } else {
                            toggleShowLoading(false, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       // On a network error, the loading dialog is cancelled, the error state is
                       // shown with the text "加载失败！", and the exception message is shown in a
                       // toast.
                       LoadingDialog.cancelDialogForLoading();
                        toggleShowError(true, "加载失败！", null);
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the container found in initView, so it is null until initView has run.
        return ll_con_webview;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        getTv_title().setText(title);
        topBar = findViewById(R.id.pb_top_loadjindu);
        webView = findViewById(R.id.web);
        loadingBar = findViewById(R.id.pb_loading_status);
        // Container for the page, also returned as the loading target view.
        ll_con_webview = findViewById(R.id.ll_con_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        // With the wide viewport turned on, pages are zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置缓存大小
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        //应用缓存路径
        webSettings.setAppCachePath(this.getCacheDir().getPath());
        // 关闭file协议
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置垂直滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        //设置水平滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持DOM存储API
        webSettings.setDomStorageEnabled(true);
    }

    private void loadToWebView(String url) {
        // At progress 100, both bars are hidden and the WebView is shown. Below 100, topBar is
        // made visible only if it was INVISIBLE, so a GONE bar stays hidden, and its progress is
        // set (for example 40).
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    topBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    if (View.INVISIBLE == topBar.getVisibility()) {
                        topBar.setVisibility(View.VISIBLE);
                    }
                    topBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });
        // For a null or empty URL nothing is loaded, and the WebView stays in whatever visibility
        // the layout gave it.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // Returning true after view.loadUrl keeps clicked links inside this WebView instead of
            // handing them to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);

                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

    }
}
