/*
 * Opens a screen with a list and an add button, builds a signed request and posts it, and opens
 * Add_Site_Activity when the add button is tapped. The sign is an MD5 of a sorted key=value&
 * string followed by NetWork_Utlis.getDate().
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Site_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.NetWork_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Site_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;

    /**
     * getData appends to this field without clearing it first, so each call builds on the text
     * earlier calls left.
     */
    String site_keybody = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_);
        ButterKnife.bind(this);
        initView();
        initData();
        getData();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void getData() {
        // The comparator orders keys by String.compareTo, the same order as a plain TreeMap, so
        // the loop below visits keys in ascending order.
        Map<String, String> map_body = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        map_body.put("", "");
        map_body.put("", "");
        //进行字符串拼接
        for (String key : map_body.keySet()) {
            site_keybody += key + "=" + map_body.get(key) + "&";
        }
        // The date string goes after the final '&', so the signed text is every pair in key order
        // followed by the date.
        String sign = MD5Utils.MD5(site_keybody + NetWork_Utlis.getDate());
        OkGo.<String>post("https://api.shop.example/api/").params("", "").params("", "")
                .params("sign", sign).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Site_Bean site_bean = new Gson().fromJson(s, Site_Bean.class);

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.bt_add_site})
    public void onViewClicked(View view) {
        // ll_back closes the screen; bt_add_site starts Add_Site_Activity from the application
        // context.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_add_site:
                startActivity(new Intent(BaseApplication.getContext(), Add_Site_Activity.class));
                break;
        }
    }
}
