/*
 * Shows the user's sign-in records as a paged list with pull-to-refresh and load-more. getData
 * fetches page 1 and replaces the list, while loadMore fetches the page held in the page counter
 * and appends it. Both post a signed request and hand accepted rows to setData, which advances
 * page and tells the adapter whether more pages may follow. The page field is the only state
 * linking the two paths. That is why a refresh disables load-more until its own reply returns, and
 * why a load-more reply checks that page has not moved.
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

import com.btr.tyc.Adapter.Sign_in_Record_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Sign_in_Record_Bean;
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

public class Sign_in_Record_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private String uid;
    private Sign_in_Record_Adapter sign_in_record_adapter;
    /**
     * Next page to request. getData resets it to 1 and only setData advances it, so after a page
     * is shown it is one past that page.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in__record_);
        ButterKnife.bind(this);
        // Read before any request is built; when no user_id is stored, the given default is used.
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // initView must run before getData, because getData uses the adapter that initView
        // creates.
        initView();
        getData();
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        sign_in_record_adapter = new Sign_in_Record_Adapter();
        rv1.setAdapter(sign_in_record_adapter);
        sign_in_record_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    protected void getData() {
        page = 1;
        // Blocking load-more while page 1 is in flight stops a load-more from requesting with the
        // page just reset.
        sign_in_record_adapter.setEnableLoadMore(false);
        String path = "https://api.shop.example/api/exchange/signRecord";
        // The TreeMap keeps its keys sorted (limit, page, uid) for Key_Utlis.key_sort. The values
        // posted below must be the same ones put here, or the sign will not match them.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("uid", uid);
        String sign = Key_Utlis.key_sort(map);
        OkGo.<String>post(path).params("page", String.valueOf(page)).params("limit", Cfg.PAGE_SIZE)
                .params("uid", uid).params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Sign_in_Record_Bean sign_in_record_bean =
                                new Gson().fromJson(s, Sign_in_Record_Bean.class);
                        // Both branches (and onError) switch load-more back on and stop the
                        // spinner. Only the success branch replaces the list.
                        if (sign_in_record_bean.status == 1) {
                            setData(true, sign_in_record_bean.datas);
                            sign_in_record_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            sign_in_record_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), sign_in_record_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        sign_in_record_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    private void loadMore() {
        String path = "https://api.shop.example/api/exchange/signRecord";
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("uid", uid);
        String sign = Key_Utlis.key_sort(map);
        // Records which page this request asked for, so the reply can tell whether a refresh reset
        // page while it was in flight.
        final int asked = page;
        OkGo.<String>post(path).params("page", String.valueOf(page)).params("limit", Cfg.PAGE_SIZE)
                .params("uid", uid).params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Sign_in_Record_Bean sign_in_record_bean =
                                new Gson().fromJson(s, Sign_in_Record_Bean.class);
                        if (sign_in_record_bean.status == 1) {
                            boolean is_refresh = false;
                            // If a load-more arrives while page is still 1, it is treated as a
                            // refresh and replaces the list instead of appending to it. A reply
                            // that a refresh has overtaken (page reset meanwhile) is dropped.
                            if (page == 1) {
                                is_refresh = true;
                            }
                            // For example, a load-more asks for page 3, then a refresh resets page
                            // and its reply moves page to 2. When the page-3 reply arrives, page
                            // is 2, not 3, so the reply is discarded and loadMoreFail ends the
                            // adapter's loading state.
                            if (page == asked) {
                                setData(is_refresh, sign_in_record_bean.datas);
                            } else {
                                sign_in_record_adapter.loadMoreFail();
                            }
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), sign_in_record_bean.msg);
                            sign_in_record_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        sign_in_record_adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Called only after a status of 1. page is incremented first, so after a refresh it is 2. A
     * null list counts as zero rows: a refresh still passes it to setNewData, and a load-more adds
     * nothing.
     */
    private void setData(boolean is_refresh, List datas) {
        page++;
        final int size = datas == null ? 0 : datas.size();

        if (is_refresh) {
            sign_in_record_adapter.setNewData(datas);
        } else {
            if (size > 0) {
                sign_in_record_adapter.addData(datas);
            }
        }

        // A short page means there is nothing more to fetch. If Cfg.PAGESIZE were 10, a reply of 7
        // rows calls loadMoreEnd and a reply of 10 calls loadMoreComplete, leaving load-more on.
        // is_refresh is passed through, so a short first page is ended differently from a short
        // later page.
        if (size < Cfg.PAGESIZE) {
            sign_in_record_adapter.loadMoreEnd(is_refresh);
        } else {
            sign_in_record_adapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // Only ll_back is handled; any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
