package com.pellavo.job.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellavo.job.R;
import com.pellavo.job.dialog.BottomShare1Builder;
import com.pellavo.job.ui.base.BaseActivity;
import com.pellavo.job.util.IntentUtils;
import com.pellavo.job.util.ShareUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class WebActivity extends BaseActivity {
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * Assigned by WebActivity_ViewBinding from the R.id.webView view in the layout.
     */
    @BindView(R.id.webView)
    BridgeWebView mWebView;

    private String mUrl;

    public static void openWeb(Activity from, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        Router.newIntent(from)
                .to(WebActivity.class)
                .putString(EXTRA_URL, url)
                .launch();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when no earlier
        // page is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a view that the binding never set or has already cleared.
        if (null != mWebView) {
            mWebView.destroy();
        }
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        topBar.setBackgroundResource(R.color.app_color_main);
        // This button finishes directly and does not walk the page history the way onBackPressed
        // does.
        topBar.addLeftImageButton(R.mipmap.icon_company_topbar_back, R.id.topbarLeft)
                .setOnClickListener(v -> finish());
    }

    private void setAppTitle(String title) {
        // barLayout comes from the base activity; when it is null the page title is simply
        // dropped.
        if (barLayout != null) {
            barLayout.setTitle(title).setTextColor(Color.parseColor("#FFFFFF"));

        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        WebSettings settings = mWebView.getSettings();
        // The app marker goes before the stock user agent, giving "CZJobApp;" followed by the
        // WebView's default string.
        String ua = "CZJobApp;";
        ua += settings.getUserAgentString();
        settings.setUserAgentString(ua + "");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Every page load skips the cache.
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop on, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title a page reports replaces the top bar title.
                setAppTitle(title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 重载到新的 web
             * @param view WebView
             * @param url url
             * @return true: 重载.  false: 不重载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("czwork://")) {
                    IntentUtils.jumpActivity(mWebView.getContext(), url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("czwork://")) {
                    IntentUtils.jumpActivity(mWebView.getContext(), url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // DefaultHandler receives bridge calls that don't name a registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());

        mWebView.registerHandler("share_salary", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is parsed as a JSON object right away; its key and url fields are
                // read only once a sheet item is picked.
                JSONObject object = JSON.parseObject(data);
                new BottomShare1Builder(context).setDialogClickListener(new BottomShare1Builder.OnDialogClickListener() {
                    @Override
                    public void OnClick(QMUIBottomSheet dialog, int position) {
                        // Position 1 calls shareWechat and position 2 calls shareWechatMoment,
                        // with the same title, description and link; any other position does
                        // nothing.
                        if (position == 1) {
                            new ShareUtil(WebActivity.this, "2021年，在常州做" + object.getString("key") + "岗位能拿多少钱", "点击查看常州招聘网薪酬报告", object.getString("url"), null, 1, null).shareWechat();
                        } else if (position == 2) {
                            new ShareUtil(WebActivity.this, "2021年，在常州做" + object.getString("key") + "岗位能拿多少钱", "点击查看常州招聘网薪酬报告", object.getString("url"), null, 1, null).shareWechatMoment();
                        }
                    }
                }).build().show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The activity can be started without openWeb, so the extra is checked again and a missing
        // or non-http(s) value closes the screen before anything loads.
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        if (!isWebUrl(mUrl)) {
            finish();
            return;
        }
        mWebView.loadUrl(mUrl);
    }

    private static boolean isWebUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public Object newP() {
        return null;
    }
}
