/*
 * Shows a paged list of records for the stored user in a RecyclerView, with pull-to-refresh and
 * load-more. getData reloads page 1, loadMore fetches the page held in the shared page counter,
 * and both replies go through setData, which advances page and tells the adapter whether more
 * pages may follow. Load-more is switched off while a refresh is in flight, and a load-more reply
 * is dropped if a refresh has changed page since the request was sent.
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

import com.btr.tyc.Adapter.For_Record_Adapter;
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

public class For_Record_Activity extends BaseActivity {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    private For_Record_Adapter for_record_adapter;
    /**
     * Next page to request; it starts at 1, getData resets it, and setData increments it after
     * each successful reply.
     */
    int page = 1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for__record_);
        ButterKnife.bind(this);
        // The user id comes from preferences, or "" if none is stored; it is read once here and
        // reused by every request.
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        // A swipe does the same full reload as the first load.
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

    @Override
    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        for_record_adapter = new For_Record_Adapter(BaseApplication.getContext());
        rv1.setAdapter(for_record_adapter);

        // The adapter calls this when the user nears the end of the list, but only while load-more
        // is enabled.
        for_record_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The signature is computed over the same uid, page and limit values that are sent.
        treeMap.put("uid", uid);
        treeMap.put("page", page + "");
        treeMap.put("limit", Cfg.PAGE_SIZE);
        String sign = Key_Utlis.key_sort(treeMap);
        // Remembers which page this request asked for, for the staleness check in the reply.
        final int asked = page;
        OkGo.<String>post("https://server.example/api/btrexchange/exchange")
                .params("uid", uid)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign", sign).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A refresh since the request has reset page: this reply is stale.
                if (page != asked) {
                    return;
                }
                For_Record_Bean for_record_bean = new Gson().fromJson(s, For_Record_Bean.class);
                if (for_record_bean.status == 1) {
                    // Here page equals asked, so page == 1 only if no refresh has succeeded yet,
                    // and then the reply replaces the list. Example: after a refresh page is 2, so
                    // the page 2 reply is appended and page becomes 3.
                    setData(page == 1, for_record_bean.datas);
                } else {
                    // loadMoreFail leaves page unchanged, so a retry asks for the same page.
                    for_record_adapter.loadMoreFail();
                    Toast_Utlis.showToast(BaseApplication.getContext(), for_record_bean.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                for_record_adapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void getData() {
        // Reset to 1 before the request is built, so a reply from an older loadMore no longer
        // matches and is ignored. Example: a loadMore for page 3 is pending, a refresh succeeds
        // and leaves page at 2, and the page 3 reply is dropped.
        page = 1;
        // Load-more stays off until this reply arrives, so no page request runs alongside the
        // refresh.
        for_record_adapter.setEnableLoadMore(false);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", uid);
        treeMap.put("page", page + "");
        treeMap.put("limit", Cfg.PAGE_SIZE);
        String sign = Key_Utlis.key_sort(treeMap);
        OkGo.<String>post("https://server.example/api/btrexchange/exchange")
                .params("uid", uid)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign", sign).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                System.out.println("===========" + s);
                For_Record_Bean for_record_bean = new Gson().fromJson(s, For_Record_Bean.class);
                if (for_record_bean.status == 1) {
                    // Replaces the list and moves page to 2.
                    setData(true, for_record_bean.datas);
                    for_record_adapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    // On failure, load-more is re-enabled and the spinner is stopped, as on
                    // success, but the current list is left as it was.
                    for_record_adapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                    Toast_Utlis.showToast(BaseApplication.getContext(), for_record_bean.msg);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                for_record_adapter.setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    private void setData(boolean isRefresh, List datas) {
        page++;
        // A null list counts as empty.
        final int size = datas == null ? 0 : datas.size();
        if (isRefresh) {
            // A refresh replaces the list even when the new data is empty; a load-more with no
            // items leaves the list unchanged.
            for_record_adapter.setNewData(datas);
        } else {
            if (size > 0) {
                for_record_adapter.addData(datas);
            }
        }
        // A reply shorter than Cfg.PAGESIZE is taken as the last page and stops further load-more;
        // a full page lets the adapter request the next one.
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            for_record_adapter.loadMoreEnd(isRefresh);
        } else {
            for_record_adapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View v) {
        // Only ll_back is wired to this handler, so in practice any click here closes the screen.
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
