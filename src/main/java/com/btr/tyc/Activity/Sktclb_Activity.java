/*
 * Shows a paged list from the getLockGuestTCList endpoint for the stored user, ten rows per
 * request, with pull-to-refresh and loading on scroll. getData always restarts from page 1 and
 * replaces the adapter contents. loadMore requests the current page and appends it. Both pass the
 * parsed datas list to setData. The shared page field links them: setData advances it after every
 * successful response, so the next loadMore asks for the following page. initView must create the
 * adapter before the first getData, because getData calls the adapter straight away.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Sktclb_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Sktclb_Bean;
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

public class Sktclb_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Created in initView. getData and setData both use it, so it must exist before the first
     * refresh.
     */
    private Sktclb_Adapter sktclb_adapter;
    /**
     * Read once from shared preferences in onCreate and sent as shop_id in every request.
     */
    private String uid;
    /**
     * Next page to request. getData resets it to 1, and only setData increments it, which happens
     * only after a status-1 response.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sktclb_);
        ButterKnife.bind(this);
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        initView();
        initData();
        getData();
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        sktclb_adapter = new Sktclb_Adapter(BaseApplication.getContext());
        rv1.setAdapter(sktclb_adapter);
        sktclb_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * Fetches the page held in page and appends it. The sign comes from the TreeMap of page,
     * limit, shop_id and source_status. start_time and end_time are posted but are not in that
     * map. On a status other than 1 this shows the message and lets the end of the list ask again.
     */
    private void loadMore() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("shop_id", uid);
        map.put("source_status", "2");
        String sign = Key_Utlis.key_sort(map);
        final int asked = page;
        OkGo.post("https://api.shop.example/api/btrexchange/getLockGuestTCList")
                .params("page", page + "")
                .params("start_time", "")
                .params("source_status", "2")
                .params("end_time", "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("shop_id", uid)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh since the request has reset page: this reply is stale.
                        if (page != asked) {
                            return;
                        }
                        Sktclb_Bean bean = new Gson().fromJson(s, Sktclb_Bean.class);
                        if (bean.status == 1) {
                            // After a successful refresh page is already 2, so this is normally
                            // false and the rows are appended.
                            boolean isRefresh = page == 1;
                            setData(isRefresh, bean.datas);
                        } else {
                            sktclb_adapter.loadMoreFail();
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        sktclb_adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Restarts paging. page goes back to 1 and load-more is switched off while the request runs,
     * so scrolling cannot start a page request against the list being replaced.
     */
    protected void getData() {
        page = 1;
        sktclb_adapter.setEnableLoadMore(false);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("shop_id", uid);
        map.put("source_status", "2");
        String sign = Key_Utlis.key_sort(map);
        OkGo.post("https://api.shop.example/api/btrexchange/getLockGuestTCList")
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("shop_id", uid)
                .params("start_time", "")
                .params("source_status", "2")
                .params("end_time", "")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Sktclb_Bean bean = new Gson().fromJson(s, Sktclb_Bean.class);
                        if (bean.status == 1) {
                            // setData replaces the list and moves page to 2. For example, a full
                            // first page of 10 rows leaves page at 2 and load-more ready to ask
                            // for page 2.
                            setData(true, bean.datas);
                            sktclb_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            // Both branches (and onError) re-enable load-more and stop the spinner,
                            // so an error does not leave the screen refreshing. page stays at 1.
                            sktclb_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        sktclb_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    protected void initData() {

    }

    /**
     * Applies one response. page is incremented even when the list is empty. A null list counts as
     * size 0: on refresh it is still handed to setNewData, and otherwise nothing is appended.
     */
    private void setData(boolean isRefresh, List data) {
        page++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            sktclb_adapter.setNewData(data);
        } else {
            if (size > 0) {
                sktclb_adapter.addData(data);
            }
        }
        // Fewer than 10 rows means no further page is expected. Example: a refresh returning 10
        // rows and then a loadMore returning 4 leave page at 3 and end loading after the second
        // call.
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            sktclb_adapter.loadMoreEnd(isRefresh);
        } else {
            sktclb_adapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
