/*
 * Shows a paged list of merchant records for the logged-in user, fetched from the shop_saleman
 * endpoint ten rows at a time. The user id is read from shared preferences once in onCreate.
 * getData resets page to 1 and loads the first page, both at start and on pull-to-refresh, and
 * loadMore is called by the adapter's load-more callback for later pages. Both requests send a
 * sign built by Key_Utlis.key_sort over a sorted map of the parameters. Both pass the response to
 * setData, which advances page and tells the adapter whether more rows remain. Tapping a row's
 * iv_bqht child opens Contract_Activity with that row's fields.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Merchant_Dsh_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Merchant_Dsh_Bean;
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

public class My_Merchant_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Merchant_Dsh_Adapter merchant_dsh_adapter;
    /**
     * Next page number to request: getData resets it to 1, and setData increments it after every
     * successful response, so it holds 2 once the first page has been shown.
     */
    int page = 1;
    /**
     * Read once in onCreate and is an empty string when no user_id is stored; that value is then
     * both posted and signed as saleman_id.
     */
    private String str_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__merchant);
        ButterKnife.bind(this);
        str_user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        // Pull-to-refresh reloads from page 1 through getData, and getData's response handler
        // stops the spinner in both of its branches and on a network error.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // initView has to run before getData, because getData calls setEnableLoadMore on the
        // adapter that initView creates.
        initView();
        initData();
        getData();
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        merchant_dsh_adapter = new Merchant_Dsh_Adapter();
        rv1.setAdapter(merchant_dsh_adapter);
        // The adapter fires this when the list reaches its end while load-more is enabled; getData
        // turns load-more off until its first page returns.
        merchant_dsh_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

    }

    private void loadMore() {

        // TreeMap keeps the keys sorted for signing. start_time and end_time are posted empty but
        // are not in this map, so they do not change the sign.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("saleman_id", str_user_id);
        // Sends the current page, which setData has already moved past the last page it applied.
        map.put("page", page + "");
        map.put("source_status", "2");
        String sign = Key_Utlis.key_sort(map);
        final int asked = page;
        OkGo.post("https://shop.example/api/exchange/shop_saleman")
                .params("limit", Cfg.PAGE_SIZE)
                .params("saleman_id", str_user_id)
                .params("page", page + "")
                .params("start_time", "")
                .params("source_status", "2")
                .params("end_time", "")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh since the request has reset page: this reply is stale.
                        if (page != asked) {
                            return;
                        }
                        Merchant_Dsh_Bean bean = new Gson().fromJson(s, Merchant_Dsh_Bean.class);
                        if (bean.status == 1) {
                            // page is 1 only when the first page failed, and then the rows replace
                            // the list; otherwise they are appended.
                            boolean isRefresh = page == 1;
                            setData(isRefresh, bean.datas);
                        } else {
                            merchant_dsh_adapter.loadMoreFail();
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        merchant_dsh_adapter.loadMoreFail();
                    }
                });
    }

    protected void initData() {

    }

    protected void getData() {
        // Reset before the map is built, so that page 1 is both signed and requested.
        page = 1;
        // Load-more stays off while the first page is in flight, so loadMore cannot send a stale
        // page number; both response branches and onError turn it back on.
        merchant_dsh_adapter.setEnableLoadMore(false);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("source_status", "2");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("saleman_id", str_user_id);
        map.put("page", page + "");
        String sign = Key_Utlis.key_sort(map);
        OkGo.post("https://shop.example/api/exchange/shop_saleman")
                .params("limit", Cfg.PAGE_SIZE)
                .params("saleman_id", str_user_id)
                .params("start_time", "")
                .params("source_status", "2")
                .params("end_time", "")
                .params("page", page + "")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Merchant_Dsh_Bean bean = new Gson().fromJson(s, Merchant_Dsh_Bean.class);
                        if (bean.status == 1) {
                            // true makes setData replace the list instead of appending to it.
                            setData(true, bean.datas);
                            merchant_dsh_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            merchant_dsh_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                        // The child-click listener is set inside every first-page response, after
                        // the list is updated, whatever the status was.
                        merchant_dsh_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.iv_bqht:
                                        // getItem returns the tapped row, cast to DatasBean; its
                                        // ht, tel, yht and id go into the Intent as extras under
                                        // those same keys.
                                        Merchant_Dsh_Bean.DatasBean datasBean = (Merchant_Dsh_Bean.DatasBean) adapter.getItem(position);
                                        Intent intent = new Intent(BaseApplication.getContext(), Contract_Activity.class);
                                        intent.putExtra("ht", datasBean.ht);
                                        intent.putExtra("tel", datasBean.tel);
                                        intent.putExtra("yht", datasBean.yht);
                                        intent.putExtra("id", datasBean.id);
                                        startActivity(intent);

                                        break;

                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        merchant_dsh_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Bound in My_Merchant_Activity_ViewBinding; ll_back only closes the screen.
     */
    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * Applies one page of rows: it increments page, then replaces the list (isRefresh) or appends
     * to it. A page with fewer than 10 rows means no more data. Example: a refresh that returns 7
     * rows sets page to 2, shows 7 rows and calls loadMoreEnd(true). A later page that returns 10
     * rows is appended and calls loadMoreComplete, so the next scroll asks for the page after it.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        // A null list counts as an empty page, so it ends loading instead of failing on size().
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            merchant_dsh_adapter.setNewData(data);
        } else {
            if (size > 0) {
                merchant_dsh_adapter.addData(data);
            }
        }
        // 10 matches the limit sent in both requests; changing one without the other breaks the
        // end-of-list check.
        if (size < Cfg.PAGESIZE) {
            // isRefresh is passed through, so a short first page and a short later page close the
            // load-more footer differently.
            merchant_dsh_adapter.loadMoreEnd(isRefresh);
        } else {
            merchant_dsh_adapter.loadMoreComplete();
        }
    }
}
