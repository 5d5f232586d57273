/*
 * Shows one news article. onCreate reads the id extra, sets up the WebView and then calls getData.
 * getData posts the id with its sign to getNewsDetail. On status 1 it fills the title, time and
 * read-count views and loads the article HTML, wrapped by getHtmlData, into the WebView; any other
 * status shows the server message.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Information_Details_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Information_Details_Activity extends BaseActivity {
    @BindView(R.id.tv_zxtitle)
    TextView tvZxtitle;
    @BindView(R.id.tv_zxtime)
    TextView tvZxtime;
    @BindView(R.id.tv_zxnum)
    TextView tvZxnum;
    @BindView(R.id.wb_html)
    WebView webView;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information__details_);
        ButterKnife.bind(this);
        // A missing extra gives null here, and that null goes into both the sign map and the
        // request.
        id=getIntent().getStringExtra("id");
        WebSettings settings = webView.getSettings();
        // WebView 的通用设置
        settings.setJavaScriptEnabled(true);// 设置可受支持的JAVASCRIPT
        settings.setUseWideViewPort(true);// 设置此属性
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);// 设置可以支持缩放
        settings.setBuiltInZoomControls(true);// 设置出现缩放工具，即下面的+,-
        // Both this call and the unblocking call below run before getData loads anything, so by
        // the time content loads, network images are no longer blocked.
        settings.setBlockNetworkImage(true);// 把图片加载放在最后来加载
        settings.setAllowFileAccess(false);// 不允许访问本地文件数据
        // 页面内容来自网络，不与本地文件交互
        settings.setSaveFormData(true);// 保存表单数据
        settings.setGeolocationEnabled(true);
        // dom方式
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This second call replaces the NARROW_COLUMNS setting just above, so SINGLE_COLUMN is the
        // layout in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView open clicked links itself instead of passing
                // them to another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // setMixedContentMode exists from LOLLIPOP on, and this check applies it only on versions
        // above LOLLIPOP.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 允许加载混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 恢复网络图片加载
        webView.getSettings().setBlockNetworkImage(false);
        getData();

    }

    public void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        String sign = Key_Utlis.key_sort(map);
        OkGo.<String>post("https://api.shop.example/api/btrbasic/getNewsDetail")
                .params("id", id)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Information_Details_Bean information_details_bean = new Gson().fromJson(s, Information_Details_Bean.class);
                        if (information_details_bean.status == 1) {
                            // On status 1 this reads datas without a null check, so a success
                            // reply must carry the article.
                            tvZxtitle.setText(information_details_bean.datas.title);
                            tvZxtime.setText(information_details_bean.datas.created_at);
                            tvZxnum.setText("阅读:"+information_details_bean.datas.looks);
                            System.out.println("============B "+information_details_bean.datas.content);
                            String htmlData = getHtmlData(information_details_bean.datas.content);
                            // With a null base URL, relative links in the content have no base to
                            // resolve against. The page is given as UTF-8 HTML.
                            webView.loadDataWithBaseURL(null, "" + htmlData,"text/html","UTF-8",null);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), information_details_bean.msg);
                        }
                    }
                });
    }
    /**
     * Wraps the article body in a full HTML page. The viewport tag fits the page to the device
     * width and turns off user scaling, and the style caps each image at the page width while
     * keeping its aspect ratio. The body is inserted as it is, and a null body becomes the text
     * "null" through string concatenation.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        String body ="<body>"+bodyHTML+"</body></html>";
        return head +body;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // The id check limits finish to the ll_back view.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
