/*
 * Shows a list backed by Team_Dsh_Adapter and, when its view is created, posts a signed request
 * and parses the reply into a Team_Dsh_Bean. onCreateView binds the views, gives the RecyclerView
 * a layout manager and the adapter, then calls getData. getData sorts the request parameters by
 * key, joins them into one string, and hashes that string with MD5 together with a date string to
 * form the sign parameter. One shared instance is handed out through getInstance.
 */
package com.btr.tyc.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.btr.tyc.Adapter.Team_Dsh_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Team_Dsh_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.NetWork_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Team_Dsh_Fragment extends BaseFragment {

    @BindView(R.id.rv_1)
    RecyclerView rv1;

    private static Team_Dsh_Fragment fragment;
    String team_dsh_keybody = "";
    private Team_Dsh_Adapter team_dsh_adapter;

    //单例模式
    public static Team_Dsh_Fragment getInstance() {
        // The shared instance is created on the first call, and every later call returns that same
        // object.
        if (fragment == null) {
            fragment = new Team_Dsh_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied.
        View view = inflater.inflate(R.layout.merchant_dsh_fragment, null);
        //绑定控件
        ButterKnife.bind(this, view);


        //先初始化View
        initView();

        //再获取服务器数据
        getData();


        return view;
    }

    //加载View
    protected void initView() {
        // Runs after ButterKnife.bind, because rv1 is null until the binding assigns it.
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        team_dsh_adapter = new Team_Dsh_Adapter();
        rv1.setAdapter(team_dsh_adapter);
    }

    //拿到服务器数据
    protected void getData() {
// 请求网络
        Map<String, String> map_key = new TreeMap<>(new Comparator<String>() {
            // Keys are ordered by plain String.compareTo, so the joined body is in ascending key
            // order whatever the insertion order.
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        map_key.put("", "");
        map_key.put("", "");

        Set<String> keySet = map_key.keySet();

        // Reset before each build so that a repeated getData call does not append to the previous
        // body.
        team_dsh_keybody = "";
        for (String key : keySet) {
            // Each entry adds "key=value&", so keys a→1 and b→2 give "a=1&b=2&", trailing
            // ampersand included.
            team_dsh_keybody = team_dsh_keybody + key + "=" + map_key.get(key) + "&";


        }

        // The sign is the MD5 of the body followed by the string from NetWork_Utlis.getDate().
        String sign = MD5Utils.MD5(team_dsh_keybody + NetWork_Utlis.getDate());



        OkGo.post("https://shop.example/api/")
                .params("", "")
                .params("", "")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        Team_Dsh_Bean team_dsh_bean = gson.fromJson(s,Team_Dsh_Bean.class);

                    }
                });

    }

}
