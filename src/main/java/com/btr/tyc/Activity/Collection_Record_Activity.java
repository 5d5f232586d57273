/*
 * Lists collection records for the logged-in user in pages of ten, with pull-to-refresh and
 * load-more. onCreate reads the user id, initView builds the list and routes load-more to
 * loadMore, and getData loads page 1. Both requests post the same filter (type 3, source_status 2,
 * empty start_time and end_time) and pass the result to setData. setData replaces or appends rows
 * and advances the shared page counter.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Collection_Record_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Collection_Record_Bean;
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

public class Collection_Record_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private    Collection_Record_Adapter collection_record_adapter;
           /**
            * Next page to request. getData sets it to 1, and setData increments it after every
            * successful response.
            */
           int    page =  1;
    /**
     * Stored user id, or an empty string when none was saved; both requests send it under the key
     * shop_id.
     */
    private String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection__record_);
        ButterKnife.bind(this);
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Refresh restarts from page 1 through the same path as the first load.
                getData();
            }
        });
        // initView has to come first because getData uses the adapter it creates at once.
        initView();
        getData();
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        collection_record_adapter = new Collection_Record_Adapter(BaseApplication.getContext());
        rv1.setAdapter(collection_record_adapter);

        //上拉加载
        collection_record_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs when the list nears its end while load-more is enabled; getData keeps it
                // disabled until page 1 has come back, so page is not read mid-reset.
                loadMore();
            }
        });
    }

    /**
     * Requests the page held in page. Only limit, shop_id, type, source_status and page go into
     * the TreeMap passed to Key_Utlis.key_sort; start_time and end_time are posted empty and are
     * not in that map.
     */
    private void loadMore() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("limit", Cfg.PAGE_SIZE);
        treeMap.put("shop_id", uid);
        treeMap.put("type", "3");
        treeMap.put("source_status", "2");
        treeMap.put("page", "" + page);
        String key_md5 = Key_Utlis.key_sort(treeMap);
        final int asked = page;

        OkGo.<String>post("https://shop.example/api/btrexchange/records")//
                .params("limit", Cfg.PAGE_SIZE)
                .params("type", "3")
                .params("shop_id", uid)
                .params("start_time", "")
                .params("source_status", "2")
                .params("end_time", "")
                .params("page", "" + page)
                .params("sign", key_md5)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        // A refresh since the request has reset page: this reply is stale.
                        if (page != asked) {
                            return;
                        }
                        Collection_Record_Bean collection_record_bean = new Gson().fromJson(response, Collection_Record_Bean.class);
                        if (collection_record_bean.status == 1) {
                            // By the time load-more fires, page is at least 2, so this normally
                            // appends.
                            setData(page == 1, collection_record_bean.datas);
                        } else {
                            collection_record_adapter.loadMoreFail();
                            Toast_Utlis.showToast(BaseApplication.getContext(), collection_record_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        collection_record_adapter.loadMoreFail();
                    }
                });
    }



    /**
     * Resets page, disables load-more, and requests page 1 with the same filter as loadMore.
     * Either status, and a network error, re-enable load-more and stop the spinner; on status 1 the list is replaced
     * and page becomes 2.
     */
    protected void getData() {
        page = 1;
        collection_record_adapter.setEnableLoadMore(false);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("limit", Cfg.PAGE_SIZE);
        treeMap.put("shop_id", uid);
        treeMap.put("type", "3");
        treeMap.put("source_status", "2");
        treeMap.put("page", "" + page);
        String key_md5 = Key_Utlis.key_sort(treeMap);

        OkGo.<String>post("https://shop.example/api/btrexchange/records")//
                .params("limit", Cfg.PAGE_SIZE)
                .params("type", "3")
                .params("shop_id", uid)
                .params("page", "" + page)
                .params("start_time", "")
                .params("source_status", "2")
                .params("end_time", "")
                .params("sign", key_md5)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        Collection_Record_Bean collection_record_bean = new Gson().fromJson(response, Collection_Record_Bean.class);
                        if (collection_record_bean.status == 1) {
                            setData(true, collection_record_bean.datas);
                            collection_record_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            collection_record_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), collection_record_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        collection_record_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Advances page on every successful response, even an empty one. A null list counts as 0 rows;
     * a refresh replaces the rows, and a load-more appends only non-empty pages.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            collection_record_adapter.setNewData(data);
        } else {
            if (size > 0) {
                collection_record_adapter.addData(data);
            }
        }
        // Fewer than 10 rows ends paging: a short first page such as 3 rows hides the no-more-data
        // footer, while a short later page shows it. Exactly 10 calls loadMoreComplete so that
        // scrolling can fetch the next page.
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            collection_record_adapter.loadMoreEnd(isRefresh);
        } else {
            collection_record_adapter.loadMoreComplete();
        }
    }

    /**
     * Only ll_back is bound; it closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
