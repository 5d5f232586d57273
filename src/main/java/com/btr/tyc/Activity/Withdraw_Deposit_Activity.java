/*
 * Shows a paged list from the appTxList endpoint for the stored user and level, ten rows per page,
 * with pull-to-refresh and loading on scroll. getData resets to page 1 and replaces the list,
 * while loadMore asks for the current page and appends it. Both pass their rows to setData, which
 * advances the shared page counter after each successful response and tells the adapter whether
 * more pages remain. initView must run before getData, because getData disables load-more on the
 * adapter.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Withdraw_Deposit_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Withdraw_Deposit_Bean;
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

public class Withdraw_Deposit_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Withdraw_Deposit_Adapter withdraw_deposit_adapter;
    /**
     * uid and level are read once from shared preferences in onCreate and sent as id and level on
     * every call.
     */
    private String uid;
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw__deposit_);
        ButterKnife.bind(this);
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        initView();
        getData();
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        withdraw_deposit_adapter = new Withdraw_Deposit_Adapter();
        rv1.setAdapter(withdraw_deposit_adapter);
        withdraw_deposit_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * Requests page as it currently stands. The sign is computed by Key_Utlis.key_sort over a
     * TreeMap, whose keys come out in sorted order, holding the same four fields that are posted.
     * On a status other than 1 it shows the message and lets the end of the list ask again.
     */
    private void loadMore() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("id", uid);
        map.put("level", level);
        String sign = Key_Utlis.key_sort(map);
        final int asked = page;
        OkGo.post("https://api.shop.example/api/btrbasic/appTxList")
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("id", uid)
                .params("level", level)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Withdraw_Deposit_Bean bean = new Gson().fromJson(s, Withdraw_Deposit_Bean.class);
                        if (bean.status == 1) {
                            // True only if no refresh has succeeded yet. After one, page is at
                            // least 2 and the rows are appended. A reply that a refresh has
                            // overtaken (page reset meanwhile) is dropped.
                            boolean isRefresh = page == 1;
                            if (page == asked) {
                                setData(isRefresh, bean.datas);
                            } else {
                                withdraw_deposit_adapter.loadMoreFail();
                            }
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                            withdraw_deposit_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        withdraw_deposit_adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Both onCreate and pull-to-refresh land here. Load-more is disabled first so the adapter
     * cannot trigger loadMore while page is reset and the list replaced.
     */
    protected void getData() {
        page = 1;
        withdraw_deposit_adapter.setEnableLoadMore(false);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("id", uid);
        map.put("level", level);
        String sign = Key_Utlis.key_sort(map);
        OkGo.post("https://api.shop.example/api/btrbasic/appTxList")
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("id", uid)
                .params("level", level)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Withdraw_Deposit_Bean bean = new Gson().fromJson(s, Withdraw_Deposit_Bean.class);
                        if (bean.status == 1) {
                            // Replaces the list and moves page to 2.
                            setData(true, bean.datas);
                            withdraw_deposit_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            // Both branches (and onError) stop the spinner and re-enable
                            // load-more, so the list stays usable after an error. page remains 1.
                            withdraw_deposit_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        withdraw_deposit_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Cursor shared by getData, loadMore and setData. Only getData (reset) and setData (increment)
     * change it.
     */
    int page = 1;

    /**
     * Increments page before looking at the rows, so even an empty page advances it. Null data
     * counts as zero rows.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            withdraw_deposit_adapter.setNewData(data);
        } else {
            if (size > 0) {
                withdraw_deposit_adapter.addData(data);
            }
        }
        // A page shorter than the limit of 10 ends paging. Example: 10 rows on refresh give
        // loadMoreComplete and page 2, and 3 rows for page 2 then give loadMoreEnd(false) and page
        // 3.
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            withdraw_deposit_adapter.loadMoreEnd(isRefresh);
        } else {
            withdraw_deposit_adapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
