/*
 * Pages through the message list. onCreate calls getData for the first page, and the adapter's
 * load-more listener calls it again for each later page. page is the only paging state and the
 * reply handler is the only place it advances; that handler also tells the adapter whether more
 * pages may follow. Each request sends page and limit and signs both.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Message_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Message_Bean;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Message notices, ten to a page, the next page loaded at the end of the list.
 */
public class Message_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    private Message_Adapter adapter;
    /**
     * The page to request next; it goes up after every reply with status 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new Message_Adapter();
        rv1.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        });
        getData();
    }

    protected void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        // page and limit go into the map exactly as posted, so the sign covers both.
        map.put("page", String.valueOf(page));
        map.put("limit", Cfg.PAGE_SIZE);
        OkGo.<String>post("https://api.shop.example/api/btrbasic/messageList")
                .params("page", String.valueOf(page))
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign", Key_Utlis.key_sort(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Message_Bean bean = new Gson().fromJson(s, Message_Bean.class);
                        if (bean.status == 1) {
                            // A missing datas list counts as zero items, so a reply without data
                            // ends loading instead of failing on size().
                            int size = bean.datas == null ? 0 : bean.datas.size();
                            // The first page replaces the list, even with null or empty data;
                            // later pages are appended only when they bring items.
                            if (page == 1) {
                                adapter.setNewData(bean.datas);
                            } else if (size > 0) {
                                adapter.addData(bean.datas);
                            }
                            // page advances after every status-1 reply, even an empty one; a reply
                            // with another status leaves it unchanged, so the next request asks
                            // for the same page.
                            page++;
                            // A short page counts as the last one. A reply with fewer items than
                            // PAGESIZE calls loadMoreEnd(false), which stops further load-more
                            // calls and, with false, keeps the end footer visible. A full page
                            // calls loadMoreComplete, so reaching the end of the list requests the
                            // next page.
                            if (size < Cfg.PAGESIZE) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.loadMoreComplete();
                            }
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
