/*
 * Shows a list through Team_Ysh_Adapter and, when its view is created, posts a signed request
 * whose reply is parsed into a Team_Ysh_Bean. onCreateView binds rv1, gives it a vertical layout
 * manager and the adapter, then starts the request. The signature comes from sorting the
 * parameters by key, joining them as key=value pairs, appending a date string and taking the MD5.
 * getInstance hands out one shared instance.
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

import com.btr.tyc.Adapter.Team_Ysh_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Team_Ysh_Bean;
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

public class Team_Ysh_Fragment extends BaseFragment {


    private static Team_Ysh_Fragment fragment;
    private String team_ysh_keybody = "";

    private Team_Ysh_Adapter team_ysh_adapter;

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    //单例模式
    public static Team_Ysh_Fragment getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (fragment == null) {
            fragment = new Team_Ysh_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        View view = inflater.inflate(R.layout.merchant_ysh_fragment, null);
        //绑定控件
        ButterKnife.bind(this,view);
        //先初始化View
        initView();

        //再获取服务器数据
        getData();


        return view;
    }

    /**
     * Must run after ButterKnife.bind, because rv1 is assigned only by the binding.
     */
    protected void initView(){
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        team_ysh_adapter = new Team_Ysh_Adapter();

        rv1.setAdapter(team_ysh_adapter);

    }

    protected void getData(){
// 请求网络
        Map<String, String> map_key = new TreeMap<>(new Comparator<String>() {
            // Natural String order makes the key sequence in the body independent of insertion
            // order.
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        map_key.put("", "");
        map_key.put("", "");

        Set<String> keySet = map_key.keySet();

        // Cleared first so that a body built by an earlier call is not carried over.
        team_ysh_keybody = "";
        for (String key : keySet) {
            // For entries x→5 and y→6 this yields "x=5&y=6&".
            team_ysh_keybody = team_ysh_keybody + key + "=" + map_key.get(key) + "&";


        }

        // The sign is the MD5 of the joined body with the NetWork_Utlis.getDate() string appended.
        String sign = MD5Utils.MD5(team_ysh_keybody + NetWork_Utlis.getDate());


        OkGo.post("https://shop.example/api/")
                .params("", "")
                .params("", "")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        Team_Ysh_Bean team_ysh_bean = gson.fromJson(s,Team_Ysh_Bean.class);

                    }
                });

    }

}
