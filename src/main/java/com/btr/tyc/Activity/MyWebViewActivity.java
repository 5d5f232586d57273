package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;

/**
 * The web screen: shows the page of the "url" extra under the "title" extra. The page talks back
 * through the JavaScript object "android": goShoppingCart() finishes with result 9 (the callers
 * then switch to the cart), selectAddress(id) finishes with result 7 and the extra "addressId".
 */
public class MyWebViewActivity extends BaseActivity {

    public static final int RESULT_CART = 9;
    public static final int RESULT_ADDRESS = 7;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_webview)
    LinearLayout llWebview;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra(Cfg.TITLE));

        webView = new WebView(this);
        llWebview.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //链接在本页面内打开,不跳浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.loadUrl(getIntent().getStringExtra(Cfg.URL));
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        llWebview.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Called by the page's JavaScript on a background thread, so the results are set on the UI thread.
     */
    public class JsInterface {

        //去购物车
        @JavascriptInterface
        public void goShoppingCart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_CART);
                    finish();
                }
            });
        }

        //选中收货地址
        @JavascriptInterface
        public void selectAddress(final String addressId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("addressId", addressId);
                    setResult(RESULT_ADDRESS, intent);
                    finish();
                }
            });
        }
    }
}
