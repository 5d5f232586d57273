package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.For_Record_Merchant_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.For_Record_Bean;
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

public class For_Record_Merchant_Activity extends BaseActivity {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Number of the next page to ask for. It is 1 before any data, and setData adds 1 per accepted
     * page, so after a refresh loads page 1 the next loadMore asks for page 2.
     */
    int page=1;
    private String uid;
    private For_Record_Merchant_Adapter for_record_merchant_adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for__record__merchant_);
        ButterKnife.bind(this);
        // Falls back to an empty string when no user id is stored; the value is both posted and
        // signed as shop_id.
        uid= SharePreference_Utlis.get(BaseApplication.getContext(),"user_id","");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // initView must come before getData, because getData at once calls setEnableLoadMore on
        // the adapter that initView creates.
        initView();
        initData();
        getData();

    }

    /**
     * Empty; onCreate calls it between initView and getData.
     */
    protected void initData() {

    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        for_record_merchant_adapter = new For_Record_Merchant_Adapter(BaseApplication.getContext());
        rv1.setAdapter(for_record_merchant_adapter);
        // The adapter calls this when the list is scrolled to its end while load-more is enabled.
        for_record_merchant_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // The TreeMap keeps its keys sorted before signing. Only these four entries go into the
        // sign; start_time and end_time are posted but not signed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("shop_id", uid);
        map.put("source_status", "2");
        map.put("page", page+"");
        map.put("limit", Cfg.PAGE_SIZE);
        String sign = Key_Utlis.key_sort(map);
        // Records which page this request is for. If loadMore asks for page 3 and the user then
        // pulls to refresh, page drops to 1 and later becomes 2, so the page-3 reply no longer
        // matches and is dropped.
        final int asked = page;

        OkGo.<String>post("https://api.shop.example/api/btrexchange/shopExchange")
                .params("shop_id", uid)
                .params("source_status", "2")
                .params("page", page+"")
                .params("limit", Cfg.PAGE_SIZE)
                .params("start_time", "")
                .params("end_time", "")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh since the request has reset page: this reply is stale.
                        if (page != asked) {
                            return;
                        }
                        For_Record_Bean for_record_bean = new Gson().fromJson(s, For_Record_Bean.class);
                        // A status other than 1 shows the server message and lets the end of the
                        // list ask again; a null datas list ends paging.
                        if (for_record_bean.status==1){
                            if (for_record_bean.datas!=null){
                                // page is still 1 here only when no page has been accepted since
                                // the last reset, and then the reply replaces the list instead of
                                // being appended.
                                setData(page == 1, for_record_bean.datas);
                            } else {
                                // Paging ends without page moving on.
                                for_record_merchant_adapter.loadMoreEnd(false);
                            }

                        }else {
                            for_record_merchant_adapter.loadMoreFail();
                            Toast_Utlis.showToast(BaseApplication.getContext(),for_record_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // page was not advanced, so a retry from the list footer asks for the same
                        // page again.
                        for_record_merchant_adapter.loadMoreFail();
                    }
                });
    }

    protected void getData() {
        // The reset comes first so that this request asks for page 1 and any loadMore reply still
        // in flight is seen as stale.
        page = 1;
        // Keeps the end of the list from starting loadMore while the refresh is running.
        for_record_merchant_adapter.setEnableLoadMore(false);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("shop_id", uid);
        map.put("source_status", "2");
        map.put("page", page+"");
        map.put("limit", Cfg.PAGE_SIZE);
        String sign = Key_Utlis.key_sort(map);

        OkGo.<String>post("https://api.shop.example/api/btrexchange/shopExchange")
                .params("shop_id", uid)
                .params("source_status", "2")
                .params("page", page+"")
                .params("limit", Cfg.PAGE_SIZE)
                .params("start_time", "")
                .params("end_time", "")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        For_Record_Bean for_record_bean = new Gson().fromJson(s, For_Record_Bean.class);
                        if (for_record_bean.status==1){
                            // A null datas list keeps the rows shown; either way load-more comes
                            // back on and the refresh spinner stops.
                            if (for_record_bean.datas!=null){
                                // Replaces the rows and moves page from 1 to 2.
                                setData(true, for_record_bean.datas);
                            }
                            for_record_merchant_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);

                        }else {
                            for_record_merchant_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(),for_record_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        for_record_merchant_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }
    /**
     * Advances page, then replaces the rows on a refresh or appends them otherwise. It then
     * compares the row count with Cfg.PAGESIZE: a short page calls loadMoreEnd and stops paging,
     * and a full page calls loadMoreComplete so that the next page can be requested. A null list
     * counts as zero rows.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = null == data ? 0 : data.size();
        if (isRefresh) {
            for_record_merchant_adapter.setNewData(data);
        } else {
            // An empty later page adds nothing, but it still advances page and ends paging.
            if (size > 0) {
                for_record_merchant_adapter.addData(data);
            }
        }
        if (size < Cfg.PAGESIZE) {
            for_record_merchant_adapter.loadMoreEnd(isRefresh);
        } else {
            for_record_merchant_adapter.loadMoreComplete();
        }
    }
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // The binding class routes only ll_back here. The id check makes finish run for that view
        // alone.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
