/*
 * Shows a paged list of royalty records for the stored user, with pull-to-refresh and load-more on
 * scroll. getData asks for page 1 and replaces the list, while loadMore asks for whatever page
 * currently holds. Both post the same parameter set with a sign value and hand a successful reply
 * to setData, which advances page and tells the adapter whether more pages may follow. The page
 * field is the shared cursor: a refresh resets it and each applied reply bumps it. initView must
 * run before getData, because getData touches the adapter that initView creates.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Balance_Bg_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Balance_Bg_Bean;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Balance_Bg_Activity extends BaseActivity {


    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Balance_Bg_Adapter balance_bg_adapter;
    /**
     * User id read once in onCreate from shared preferences, or an empty string when none is
     * stored; it is sent as saleman_id on every request.
     */
    private String uid;
    /**
     * Next page to request, starting at 1. getData resets it to 1 and setData adds one for each
     * applied reply, so after a refresh it is 2 and the first load-more asks for page 2.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance__bg_);
        ButterKnife.bind(this);
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        // Pull-to-refresh reloads from page 1, and the spinner is stopped in getData's callbacks.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // initView must come first, because getData calls setEnableLoadMore on the adapter created
        // there.
        initView();
        getData();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getContext());
        rv1.setLayoutManager(linearLayoutManager);
        balance_bg_adapter = new Balance_Bg_Adapter(BaseApplication.getContext());
        rv1.setAdapter(balance_bg_adapter);

        // The adapter calls this when the list scrolls near its end while load-more is enabled.
        balance_bg_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        Balance_Bg_Activity.this.finish();
    }

    /**
     * Requests the page held in page. Refreshing is not stopped here; on a non-1 status or a
     * network error the end of the list may ask again.
     */
    private void loadMore() {
        // The sign covers limit, saleman_id, page and source_status in key order; start_time and
        // end_time are sent empty and left out of it.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("limit", Cfg.PAGE_SIZE);
        stringStringTreeMap.put("saleman_id", uid);
        stringStringTreeMap.put("page", page + "");
        stringStringTreeMap.put("source_status", "2");
        String key_sort = Key_Utlis.key_sort(stringStringTreeMap);
        // Captured so the callback can tell whether page still matches the request it answers.
        final int asked = page;
        com.lzy.okgo.OkGo.<String>post("https://app.example/api/btrexchange/getRoyaltyList"

        )
                .params("limit", Cfg.PAGE_SIZE, new boolean[0])
                .params("saleman_id", uid, new boolean[0])
                .params("page", page + "", new boolean[0])
                .params("start_time", "", new boolean[0])
                .params("source_status", "2", new boolean[0])
                .params("end_time", "", new boolean[0])
                .params("sign", key_sort, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Balance_Bg_Bean balance_bg_bean = new Gson().fromJson(s, Balance_Bg_Bean.class);
                        if (balance_bg_bean.status == 1) {
                            // If a refresh has reset page before this response arrives, the reply
                            // is dropped; page 1 (no first page yet) replaces the list.
                            boolean isReflash = page == 1; //是否刷新
                            if (page == asked) {
                                setData(isReflash, balance_bg_bean.datas);
                            } else {
                                balance_bg_adapter.loadMoreFail();
                            }
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), balance_bg_bean.msg);
                            balance_bg_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the adapter's failed-load state; page is unchanged, so the next
                        // attempt asks for the same page.
                        balance_bg_adapter.loadMoreFail();
                    }
                });
    }
    protected void getData() {
        // Reset before the parameters are built, so the request below asks for page 1.
        page = 1;
        // Turned on again in both branches of the callback and in onError, which also stops the
        // spinner when the request fails.
        balance_bg_adapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("limit", Cfg.PAGE_SIZE);
        stringStringTreeMap.put("saleman_id", uid);
        stringStringTreeMap.put("page", page + "");
        stringStringTreeMap.put("source_status", "2");
        String key_sort = Key_Utlis.key_sort(stringStringTreeMap);
        com.lzy.okgo.OkGo.<String>post(
                "https://app.example/api/btrexchange/getRoyaltyList"
        )
                .params("limit", Cfg.PAGE_SIZE, new boolean[0])
                .params("saleman_id", uid, new boolean[0])
                .params("start_time", "", new boolean[0])
                .params("source_status", "2", new boolean[0])
                .params("end_time", "", new boolean[0])
                .params("page", page + "", new boolean[0])
                .params("sign", key_sort, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Balance_Bg_Bean balance_bg_bean = new Gson().fromJson(s, Balance_Bg_Bean.class);
                        if (balance_bg_bean.status == 1) {
                            // Passing true replaces the list and moves page to 2.
                            setData(true, balance_bg_bean.datas);
                            balance_bg_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            balance_bg_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), balance_bg_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        balance_bg_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });

    }
    /**
     * Applies one reply. It bumps page first, then either replaces the rows (refresh) or appends
     * them (load-more), and finally sets the adapter's end state. A null list counts as zero rows,
     * and an empty load-more leaves the list as it is.
     */
    private void setData(boolean isReflash, List datas) {
        page++;
        final int size = datas == null ? 0 : datas.size();
        if (isReflash) {
            balance_bg_adapter.setNewData(datas);
        } else {
            if (size > 0) {
                balance_bg_adapter.addData(datas);
            }
        }

        // A short page means no more data. With a Cfg.PAGESIZE of 10, a reply of 7 rows calls
        // loadMoreEnd, while a reply of 10 rows calls loadMoreComplete and lets the adapter ask
        // for the next page.
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            balance_bg_adapter.loadMoreEnd(isReflash);
        } else {
            balance_bg_adapter.loadMoreComplete();
        }
    }
}
