/*
 * Shows a paged list of orders with status "0" for the stored user_id, loaded from
 * btrorder/myOrder with Cfg.PAGE_SIZE rows per page. getData resets to page 1 and replaces the
 * list, and pull-to-refresh runs it too; loadMore, fired by the adapter when the list is scrolled
 * to its end, asks for the current page and appends it. The shared page counter is advanced by
 * setData after each successful page, and loadMore drops its response if a refresh has changed
 * page since it was sent. Each request is signed by key_sort over a sorted map of the same params,
 * and tapping a row opens that order's details in a web view.
 */
package com.btr.tyc.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.btr.tyc.Activity.MyWebViewActivity;
import com.btr.tyc.Adapter.Dfh_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Dfh_Bean;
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

public class Dfh_Fragment extends BaseFragment {


    /**
     * Cached by getInstance, so repeated calls return one fragment.
     */
    private static Dfh_Fragment fragment;
    private Dfh_Adapter dfh_adapter;
    /**
     * Read from SharedPreferences in onCreateView; when nothing is stored, an empty string is sent
     * as uid.
     */
    private String user_id;
    /**
     * Next page to request: getData sets it to 1 and setData adds one after each successful page,
     * so after the first load it is 2 and loadMore asks for page 2.
     */
    int page = 1;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_1)
    RecyclerView rv1;

    public static Dfh_Fragment getInstance() {
        if (fragment == null) {
            fragment = new Dfh_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dfh_fragment, null);
        ButterKnife.bind(this, view);
        user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");

        // Pull-to-refresh reuses getData, which restarts from page 1.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // initView must run before getData, since getData uses dfh_adapter straight away.
        initView();
        getData();
        return view;
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        dfh_adapter = new Dfh_Adapter(BaseApplication.getContext());
        rv1.setAdapter(dfh_adapter);

        // Called by the adapter when the user reaches the end of the list while load-more is
        // enabled.
        dfh_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        // Shown by the adapter whenever it has no rows, e.g. after a first page with no orders; it
        // takes layout params from rv1's parent without being attached to it.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) rv1.getParent(), false);
        dfh_adapter.setEmptyView(emptyView);
    }

    private void loadMore() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "0");
        String sign = Key_Utlis.key_sort(map);
        // Snapshot of the page asked for, compared in the callback with the live counter.
        final int asked = page;

        OkGo.post(Cfg.API_URL_BASE + "btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "0")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh started since this page was asked for fills the list itself.
                        if (page != asked) {
                            return;
                        }
                        Dfh_Bean dfh_bean = new Gson().fromJson(s, Dfh_Bean.class);
                        if (dfh_bean.status == 1) {
                            // page is still 1 here when the first load failed and load-more was
                            // re-enabled, so that page 1 replaces the rows instead of being
                            // appended.
                            boolean isRefresh = page == 1;
                            setData(isRefresh, dfh_bean.datas);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), dfh_bean.msg);
                            // Puts the adapter in its failed state so the same page can be
                            // retried; page is unchanged.
                            dfh_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dfh_adapter.loadMoreFail();
                    }
                });
    }

    protected void getData() {
        // Resetting page first makes any loadMore response for a later page discard itself.
        page = 1;
        // Load-more stays off while the refresh runs; the success, error-status and network-error
        // paths below all turn it back on.
        dfh_adapter.setEnableLoadMore(false);

        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "0");
        String sign = Key_Utlis.key_sort(map);

        OkGo.post(Cfg.API_URL_BASE + "btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "0")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Dfh_Bean dfh_bean = new Gson().fromJson(s, Dfh_Bean.class);
                        if (dfh_bean.status == 1) {
                            // setData moves page from 1 to 2 here.
                            setData(true, dfh_bean.datas);

                            //重新启用加载更多
                            dfh_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            //重新启用加载更多
                            dfh_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), dfh_bean.msg);
                        }

                        // Reinstalled after each refresh response, success or not; it reads the
                        // tapped row from the adapter, so it follows the current data.
                        dfh_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Dfh_Bean.DatasBean item = (Dfh_Bean.DatasBean) adapter.getItem(position);
                                Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                // The row's id goes into the URL path of the web details page.
                                intent.putExtra("url", "https://shop.example/web/#/orderDetails/" + item.id + "?isPhone=phone&phoneState=Android");
                                intent.putExtra("title", "订单详情");
                                startActivity(intent);

                            }
                        });

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error, load-more and the spinner are restored but page
                        // stays 1, so the next loadMore asks for page 1 again.
                        dfh_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Counts the page before looking at the data, so even an empty page advances page.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            dfh_adapter.setNewData(data);
        } else {
            if (size > 0) {
                dfh_adapter.addData(data);
            }
        }
        // A page shorter than PAGESIZE means there are no more: with PAGESIZE 10, 7 rows end
        // loading, while exactly 10 rows leave it on, and the following empty page then ends it.
        if (size < Cfg.PAGESIZE) {
            // The flag is isRefresh, so a short first page and a short appended page call
            // loadMoreEnd with different arguments.
            dfh_adapter.loadMoreEnd(isRefresh);
        } else {
            dfh_adapter.loadMoreComplete();
        }
    }
}
