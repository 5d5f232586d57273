/*
 * Shows the news list from getNews in a RecyclerView under pull-to-refresh. getData resets page to
 * 1, reloads the first page and re-enables load-more; loadMore fetches the page that page points
 * at when the end of the list is reached. setData advances page after each accepted page and
 * decides whether paging goes on. Tapping a row opens Information_Details_Activity with that row's
 * id.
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

import com.btr.tyc.Adapter.Information_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Information_Bean;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * News list, ten to a page; the next page loads at the end of the list.
 */
public class Information_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Information_Adapter adapter;
    /**
     * Number of the next page to request. getData sets it to 1, and setData adds 1 per accepted
     * page.
     */
    int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_);
        ButterKnife.bind(this);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // initView creates the adapter, which getData uses at once, so this order is required.
        initView();
        getData();

    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new Information_Adapter(BaseApplication.getContext());
        rv1.setAdapter(adapter);
        // The adapter fires this when the list reaches its end while load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

    }



    /**
     * Asks for the next page, which setData has already moved page on to.
     */
    public void loadMore() {
        // Both keys are signed in sorted order, and the sign is posted with them.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page+"");
        map.put("limit", Cfg.PAGE_SIZE);
        String sign = Key_Utlis.key_sort(map);
        // The page this request is for. For example, a refresh started after loadMore asked for
        // page 3 sets page to 1, so the page-3 reply fails the check below and is dropped.
        final int asked = page;
        OkGo.<String>post("https://api.shop.example/api/btrbasic/getNews")
                .params("page", page+"")
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A pull to refresh started since this request: the reply is stale.
                        if (page != asked){
                            return;
                        }
                        Information_Bean information_bean = new Gson().fromJson(s, Information_Bean.class);
                        if (information_bean.status==1){
                            // A null datas counts as zero rows in setData, so page advances and
                            // paging ends. page is still 1 only if no page has been accepted since
                            // the reset, and then the rows are replaced instead of appended.
                            setData(page == 1, information_bean.datas);
                        }else {
                            adapter.loadMoreFail();
                            Toast_Utlis.showToast(BaseApplication.getContext(),information_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // page is left unchanged, so a retry asks for the same page.
                        adapter.loadMoreFail();
                    }
                });
    }

    public void getData() {
        // Resetting page first makes this a page-1 request and turns any loadMore reply still in
        // flight stale.
        page=1;
        // Load-more stays off until one of the callbacks below turns it back on.
        adapter.setEnableLoadMore(false);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page+"");
        map.put("limit", Cfg.PAGE_SIZE);
        String sign = Key_Utlis.key_sort(map);
        OkGo.<String>post("https://api.shop.example/api/btrbasic/getNews")
                .params("page", page+"")
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign", sign)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Information_Bean information_bean = new Gson().fromJson(s, Information_Bean.class);
                        if (information_bean.status==1){
                            if (information_bean.datas!=null){
                                // Replaces the rows and moves page from 1 to 2.
                                setData(true, information_bean.datas);
                                adapter.setEnableLoadMore(true);
                                swipeLayout.setRefreshing(false);
                                // The click listener is set again on each successful refresh,
                                // replacing the one before. Rows are only clickable after the
                                // first refresh that returns data.
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The cast assumes the adapter holds
                                        // Information_Bean.DatasBean rows, as setData put them
                                        // there.
                                        Information_Bean.DatasBean datasBean = (Information_Bean.DatasBean) adapter.getItem(position);
                                        Intent intent=new Intent(BaseApplication.getContext(),Information_Details_Activity.class);
                                        // Information_Details_Activity reads this back with
                                        // getStringExtra under the same "id" key.
                                        intent.putExtra("id",datasBean.id);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                // With null datas, the rows and any click listener stay as they
                                // were; only load-more and the spinner are reset.
                                adapter.setEnableLoadMore(true);
                                swipeLayout.setRefreshing(false);
                            }
                        }else {
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(),information_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }
    /**
     * A refresh replaces the list, a later page is appended; fewer than 10 rows ends paging.
     */
    private void setData(boolean isRefresh, List data) {
        // page moves on even when the page is empty.
        page++;
        // A null list is treated as zero rows.
        final int size = null == data ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // loadMoreEnd gets isRefresh, so a short first page and a short later page end paging with
        // different flags.
        if (size < Cfg.PAGESIZE) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only ll_back is bound here, and only that view finishes the screen.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
