/*
 * Lists the logged-in user's member cards and opens a card's detail screen. onCreate wires the
 * adapter, its empty view and the child-click handler, then calls getData once, and the reply
 * replaces the whole list. The user id comes from the shared preferences key user_id and is both
 * posted and signed.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Club_Card_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Club_Card_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's member cards, one per shop; "查看详情" opens the card's shop and transactions.
 */
public class Club_Card_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    private Club_Card_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_card);
        ButterKnife.bind(this);
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new Club_Card_Adapter(BaseApplication.getContext());
        rv1.setAdapter(adapter);
        // The empty view is inflated against the list's parent without being attached, so it gets
        // that parent's layout params; the adapter shows it while its data list is empty.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_layout, (android.view.ViewGroup) rv1.getParent(), false));
        // Fires only for child views the adapter has registered for clicks, not for taps on the
        // whole row; whichever registered child is tapped, that row's shop_id is passed on.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Club_Card_Bean.DatasBean item = (Club_Card_Bean.DatasBean) adapter.getItem(position);
                Intent intent = new Intent(BaseApplication.getContext(), Club_Card_Detail_Activity.class);
                intent.putExtra("shop_id", item.shop_id);
                startActivity(intent);
            }
        });
        getData();
    }

    protected void getData() {
        // Falls back to an empty string when no user_id is stored, and the request is still sent
        // with it.
        String uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        OkGo.<String>post("https://shop.example/api/btrexchange/memberCardList")
                .params("uid", uid)
                .params("sign", Key_Utlis.key_sort(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Club_Card_Bean bean = new Gson().fromJson(s, Club_Card_Bean.class);
                        if (bean.status == 1) {
                            // setNewData replaces rather than appends, so calling getData again
                            // reloads the list without duplicating rows.
                            adapter.setNewData(bean.datas);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }
}
