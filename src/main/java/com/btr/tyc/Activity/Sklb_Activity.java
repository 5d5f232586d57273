/*
 * Shows a paged list fetched by a signed POST for the stored user id, with pull-to-refresh and
 * load-more. getData resets the page counter to 1 and replaces the list, while loadMore requests
 * the current page and appends it. Both route accepted rows through setData, which advances page
 * and tells the adapter whether another page may exist. Both requests also send empty start_time
 * and end_time, which are posted but not placed in the signed map.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Sklb_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Sklb_Bean;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Sklb_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private Sklb_Adapter sklb_adapter;
    private String uid;

    /**
     * Next page to request. getData sets it to 1 and setData raises it after each accepted page.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sklb);
        ButterKnife.bind(this);
        // The stored user id is sent as shop_id in both requests.
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // initView has to come before getData, which calls setEnableLoadMore on the adapter that
        // initView creates.
        initView();
        getData();
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        sklb_adapter = new Sklb_Adapter(BaseApplication.getContext());
        rv1.setAdapter(sklb_adapter);
        // getData switches this callback off with setEnableLoadMore(false) until its own reply
        // arrives.
        sklb_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        String path = "https://api.shop.example/api/exchange/getLockGuestList";
        // The TreeMap sorts the keys (limit, page, shop_id, source_status) that feed the sign;
        // start_time and end_time are posted but not signed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("source_status", "2");
        map.put("page", String.valueOf(page));
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("shop_id", uid);
        String sign = Key_Utlis.key_sort(map);
        // Captured so the reply can check whether page changed while the request was in flight.
        final int asked = page;
        OkGo.<String>post(path).params("page", String.valueOf(page)).params("start_time", "")
                .params("source_status", "2").params("end_time", "").params("limit", Cfg.PAGE_SIZE)
                .params("shop_id", uid).params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh since the request has reset page: this reply is stale.
                        if (page != asked) {
                            // For example, a load-more for page 3 whose reply comes after a
                            // refresh has moved page to 2 stops here. It is dropped before parsing
                            // and without any adapter call.
                            return;
                        }
                        Sklb_Bean sklb_bean = new Gson().fromJson(s, Sklb_Bean.class);
                        if (sklb_bean.status == 1) {
                            boolean is_refresh = false;
                            // A load-more that runs while page is still 1 fills the first page, so
                            // it replaces the list rather than appending to it.
                            if (page == 1) {
                                is_refresh = true;
                            }
                            setData(is_refresh, sklb_bean.datas);
                        } else {
                            // loadMoreFail ends the adapter's loading state, because no rows
                            // arrive on a non-1 status.
                            sklb_adapter.loadMoreFail();
                            Toast_Utlis.showToast(BaseApplication.getContext(), sklb_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        sklb_adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Resets page to 1 and blocks load-more until the reply arrives. The reply turns load-more
     * back on whether or not the status is 1, and so does a network error.
     */
    protected void getData() {
        page = 1;
        sklb_adapter.setEnableLoadMore(false);
        String path = "https://api.shop.example/api/exchange/getLockGuestList";
        TreeMap<String, String> map = new TreeMap<>();
        map.put("source_status", "2");
        map.put("page", String.valueOf(page));
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("shop_id", uid);
        // Signed over the same sorted keys as loadMore, with page fixed at 1.
        String sign = Key_Utlis.key_sort(map);
        OkGo.<String>post(path).params("page", String.valueOf(page)).params("start_time", "")
                .params("source_status", "2").params("end_time", "").params("limit", Cfg.PAGE_SIZE)
                .params("shop_id", uid).params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Sklb_Bean sklb_bean = new Gson().fromJson(s, Sklb_Bean.class);
                        if (sklb_bean.status == 1) {
                            setData(true,sklb_bean.datas);
                            sklb_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            sklb_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), sklb_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        sklb_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Runs only on a status of 1. page is incremented before the adapter is touched, so the next
     * loadMore asks for the page after the one just shown. A null list counts as zero rows, and a
     * load-more then adds nothing.
     */
    private void setData(boolean is_refresh,List datas) {
        page ++;
        final int size = datas == null ? 0 : datas.size();

        if(is_refresh){
            sklb_adapter.setNewData(datas);
        }else {
            if (size > 0) {
                sklb_adapter.addData(datas);
            }
        }
        // If Cfg.PAGESIZE were 10, a reply of 7 rows calls loadMoreEnd and a reply of 10 calls
        // loadMoreComplete, keeping load-more on for the next page. Cfg.PAGESIZE is the number
        // compared here, while Cfg.PAGE_SIZE is the value sent as limit.
        if (size < Cfg.PAGESIZE) {
            sklb_adapter.loadMoreEnd(is_refresh);
        } else {
            sklb_adapter.loadMoreComplete();
        }
    }

    /**
     * Takes no view argument; its binding calls it for ll_back only.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
