/*
 * Shows the user's vouchers as a paged list, with the voucher balance above it. getData reloads
 * from page 1, on start and on pull-to-refresh, replacing the list and updating the balance.
 * loadMore, driven by the adapter reaching the end of the list, requests the current page and
 * appends it. Both post the same signed form to the voucher-list endpoint. The shared page
 * counter, reset by getData and advanced by setData, decides which page is asked for next.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Djq_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Djq_bean;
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

public class Djq_Activity extends BaseActivity {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_djq)
    TextView tvDjq;
    /**
     * Next page to request: 1 before any load, raised by one for each reply that setData accepts.
     */
    int page = 1;
    private Djq_Adapter adapter;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djq_);
        ButterKnife.bind(this);
        // An empty uid is sent as-is when no user_id is stored.
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // initView must run first because getData uses the adapter it creates.
        initView();
        getData();

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new Djq_Adapter();
        rv1.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    protected void getData() {
        page = 1;
        // Load-more stays off while the refresh is pending, so loadMore cannot fire against the
        // page being reset.
        adapter.setEnableLoadMore(false);

        // The TreeMap orders keys as limit, page, uid; key_sort's result goes out as the sign
        // param beside the same three values.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", "" + page);
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("uid", uid);
        String sign = Key_Utlis.key_sort(map);

        OkGo.<String>post("https://shop.example/api/btrorder/myVoucherList")
                .params("page", "" + page)
                .params("limit", Cfg.PAGE_SIZE)
                .params("uid", uid)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Djq_bean djq_bean = new Gson().fromJson(s, Djq_bean.class);
                        // A non-1 status (or onError) still re-enables load-more and stops the
                        // spinner, so the list stays usable after a server or network error.
                        if (djq_bean.status == 1) {
                            // true makes setData replace the list, and page goes from 1 to 2.
                            setData(true, djq_bean.datas.datas);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            tvDjq.setText(djq_bean.datas.voucher);//更新余额
                        } else {
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), djq_bean.msg);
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

    //加载更多
    private void loadMore() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", "" + page);
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("uid", uid);
        String sign = Key_Utlis.key_sort(map);
        // Captures the page this request asks for, e.g. 2; if a refresh resets page to 1 before
        // the reply arrives, 1 != 2 and the reply is discarded.
        final int asked = page;

        OkGo.<String>post("https://shop.example/api/btrorder/myVoucherList")
                .params("page", "" + page)
                .params("limit", Cfg.PAGE_SIZE)
                .params("uid", uid)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Djq_bean djq_bean = new Gson().fromJson(s, Djq_bean.class);
                        if (djq_bean.status == 1) {
                            // page == 1 only if no earlier load succeeded, in which case the data
                            // replaces the list rather than being appended. A reply that a
                            // refresh has overtaken (page reset meanwhile) is dropped.
                            if (page == asked) {
                                setData(page == 1, djq_bean.datas.datas);
                            } else {
                                adapter.loadMoreFail();
                            }
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), djq_bean.msg);
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Applies one accepted page: it replaces the adapter's data on refresh, appends otherwise, and
     * tells the adapter whether more pages may exist.
     */
    private void setData(boolean isRefresh, List list) {
        // Counting the page here, before the size check, means even a short or empty last page
        // advances the counter.
        page++;
        // A missing list counts as zero items.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            // An empty page appends nothing but still reaches the end check below.
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // A page shorter than Cfg.PAGESIZE is taken as the last one: if 3 items come back where a
        // full page holds more, loadMoreEnd stops further requests. A full page calls
        // loadMoreComplete, so the next scroll to the end asks for the following page.
        if (size < Cfg.PAGESIZE) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
