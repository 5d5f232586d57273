/*
 * Shows a user's consumption records with pull-to-refresh and page-by-page loading. getData resets
 * paging and fetches page 1. The adapter's load-more callback runs loadMore for the page held in
 * the page field. Both requests sign the same sorted parameters and share setData, which advances
 * page after each successful reply. setData then tells the adapter whether more pages may follow.
 * The uid is read once from preferences and used for every request.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Records_Of_Consumption_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Records_Of_Consumption_Bean;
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

public class Records_Of_Consumption_Activity extends BaseActivity {

    /**
     * Filled by the generated binding, so it is non-null only after ButterKnife.bind.
     */
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private String uid;
    private Records_Of_Consumption_Adapter records_of_consumption_adapter;
    /**
     * The next page to request. It is 1 before the first success and is incremented only by
     * setData.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records__of__consumption_);
        ButterKnife.bind(this);
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        // A pull gesture runs the same path as the first load, restarting from page 1.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        //init view
        initView();

        //get records of consumption data from the net
        getData();

    }

    /**
     * Must run before getData, because getData uses the adapter created here.
     */
    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        records_of_consumption_adapter = new Records_Of_Consumption_Adapter();
        rv1.setAdapter(records_of_consumption_adapter);
        // The adapter calls this when the list is scrolled to its end while load-more is enabled.
        records_of_consumption_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * Requests the page in the page field with the same signed parameters as getData. An error
     * reply or network failure only marks the load as failed, so page stays put and the same page
     * is asked again.
     */
    private void loadMore() {
        //key sort
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("uid",uid);
        treeMap.put("type", "3");
        treeMap.put("page", "" + page);
        treeMap.put("limit", Cfg.PAGE_SIZE);
        String sign = Key_Utlis.key_sort(treeMap);
        // Records which page this request was for, so the reply can be checked against page when
        // it arrives.
        final int asked = page;
        OkGo.<String>post("https://api.example/api/btrexchange/consumption")
                .params("uid",uid)
                .params("type", "3")
                .params("page", "" + page)
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign",sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Records_Of_Consumption_Bean records_of_consumption_bean = new Gson().fromJson(s, Records_Of_Consumption_Bean.class);
                        if (records_of_consumption_bean.status == 1) {
                            // A reply that a refresh has overtaken (page reset meanwhile) is dropped.
                            if (page == asked) {
                                // This is true when page 1 failed in getData but load-more was
                                // enabled anyway. For example, getData fails, page stays 1, and
                                // this request's reply then replaces the rows instead of
                                // appending.
                                boolean isRefresh = page == 1;
                                setData(isRefresh, records_of_consumption_bean.datas);
                            } else {
                                records_of_consumption_adapter.loadMoreFail();
                            }
                        } else {
                            // On failure the page does not advance and the same page is asked
                            // again.
                            Toast_Utlis.showToast(BaseApplication.getContext(), records_of_consumption_bean.msg);
                            records_of_consumption_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        records_of_consumption_adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Resets page to 1 before signing, so the request is always for the first page whatever was
     * loaded before.
     */
    protected void getData() {
        page = 1;
        // Load-more is turned off while page 1 is in flight, so a scroll cannot start loadMore for
        // a page about to be reset. Every outcome below turns it back on.
        records_of_consumption_adapter.setEnableLoadMore(false);
        //key sort
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("uid",uid);
        treeMap.put("type", "3");
        treeMap.put("page", "" + page);
        treeMap.put("limit", Cfg.PAGE_SIZE);
        String sign = Key_Utlis.key_sort(treeMap);
        OkGo.<String>post("https://api.example/api/btrexchange/consumption")
                .params("uid",uid)
                .params("type", "3")
                .params("page", "" + page)
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign",sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Records_Of_Consumption_Bean records_of_consumption_bean = new Gson().fromJson(s, Records_Of_Consumption_Bean.class);
                        if (records_of_consumption_bean.status == 1) {
                            setData(true, records_of_consumption_bean.datas);
                            records_of_consumption_adapter.setEnableLoadMore(true);
                            // Both branches and onError stop the refresh spinner, so it does not
                            // spin forever after an error reply or a network error.
                            swipeLayout.setRefreshing(false);
                        } else {
                            records_of_consumption_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), records_of_consumption_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        records_of_consumption_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Called only after a status-1 reply. It increments page first, so after page 1 succeeds the
     * next loadMore asks for page 2.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            records_of_consumption_adapter.setNewData(data);
        } else {
            if (size > 0) {
                records_of_consumption_adapter.addData(data);
            }
        }

        // A short page ends paging. For example, with a page size of 10, a reply of 7 rows calls
        // loadMoreEnd, and a null reply counts as 0 rows. A reply of 10 rows calls
        // loadMoreComplete, so the next scroll asks for the following page.
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            records_of_consumption_adapter.loadMoreEnd(isRefresh);
        } else {
            records_of_consumption_adapter.loadMoreComplete();
        }
    }

    /**
     * Bound with no view parameter, so the generated binding calls it without passing the clicked
     * view.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
