/*
 * Shows a pull-to-refresh, paged list of orders fetched from the myOrder endpoint with status "2".
 * A tapped row opens its details page in MyWebViewActivity. onCreateView binds the views, reads
 * the stored user_id, wires the swipe gesture to getData, builds the list through initView and
 * then loads page one. getData restarts at page 1 and replaces the list, and loadMore requests the
 * current page when the adapter reaches its end. Both pass results to setData, which advances the
 * shared page counter and decides whether more pages may be requested.
 */
package com.btr.tyc.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.btr.tyc.Activity.MyWebViewActivity;
import com.btr.tyc.Adapter.Ywc_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Ywc_Bean;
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

public class Ywc_Fragment extends BaseFragment {


    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Next page to request. getData resets it to 1 and setData adds one after each successful
     * response, so it holds 2 once page one is shown.
     */
    int page = 1;

    private static Ywc_Fragment fragment;

    /**
     * Only the first call creates the fragment. Later calls return the same object, keeping its
     * page counter and adapter.
     */
    public static Ywc_Fragment getInstance() {
        if (fragment == null) {
            fragment = new Ywc_Fragment();
        }
        return fragment;
    }

    private Ywc_Adapter ywc_adapter;

    private String user_id;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ywc_fragment, null);
        // Must precede initView and getData, which both use the bound rv1 and swipeLayout.
        ButterKnife.bind(this, view);
        // Falls back to an empty string when nothing is stored, and is sent as uid in each
        // request.
        user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Order matters: getData calls ywc_adapter.setEnableLoadMore, and the adapter only exists
        // after initView.
        initView();
        getData();
        return view;
    }

    protected void initView() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(BaseApplication.getContext());
        rv1.setLayoutManager(linearLayoutManager1);

        ywc_adapter = new Ywc_Adapter(BaseApplication.getContext());
        rv1.setAdapter(ywc_adapter);
        //加载更多
        ywc_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        // The parent only supplies layout params (attachToRoot is false), and the adapter displays
        // this view while it holds no items.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) rv1.getParent(), false);
        ywc_adapter.setEmptyView(emptyView);
    }

    private void loadMore() {

        // The TreeMap sorts the keys before Key_Utlis.key_sort runs, and its result is posted as
        // sign together with the same four values.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "2");

        String sign = Key_Utlis.key_sort(map);
        // Holds the page this request asked for, for comparison with the live counter in the
        // callback.
        final int asked = page;

        OkGo.post("https://api.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "2")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh started since this page was asked for fills the list itself.
                        if (page != asked) {
                            return;
                        }
                        Ywc_Bean ywc_bean = new Gson().fromJson(s, Ywc_Bean.class);

                        if (ywc_bean.status == 1) {
                            // Since page equals asked, this is true only when loadMore fetched
                            // page one itself, for instance after a failed getData left page at 1
                            // with load more enabled; the list is then replaced, not appended.
                            boolean isRefresh = page == 1;
                            setData(isRefresh, ywc_bean.datas);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), ywc_bean.msg);
                            // page is not advanced, so the next load-more attempt retries the same
                            // page.
                            ywc_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ywc_adapter.loadMoreFail();
                    }
                });
    }

    protected void getData() {
        // Resetting page here makes a loadMore reply still in flight notice through its page check
        // that the list was restarted.
        page = 1;
        ywc_adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载

        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "2");

        String sign = Key_Utlis.key_sort(map);

        OkGo.post("https://api.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "2")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Ywc_Bean ywc_bean = new Gson().fromJson(s, Ywc_Bean.class);
                        // Load more is re-enabled and the spinner stopped in both branches. A
                        // failed response keeps the old list and leaves page at 1.
                        if (ywc_bean.status == 1) {
                            setData(true, ywc_bean.datas);
                            ywc_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            ywc_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), ywc_bean.msg);
                        }

                        // Set again after each successful response, replacing the previous
                        // listener.
                        ywc_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The adapter's item at the tapped position is cast to
                                // Ywc_Bean.DatasBean, and its id goes into the details URL passed
                                // as the "url" extra, with "title" as the page heading.
                                Ywc_Bean.DatasBean datasBean = (Ywc_Bean.DatasBean) adapter.getItem(position);
                                Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                intent.putExtra("url",  "https://api.example/shl/#/orderDetails/" + datasBean.id + "?isPhone=phone&phoneState=Android");
                                intent.putExtra("title", "订单详情");
                                startActivity(intent);

                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // page is still 1 after a network error, so the next load-more asks for
                        // page one.
                        ywc_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * page goes up first, so it names the next page however many items arrive; null data is
     * treated as zero items. A refresh returning 7 items when Cfg.PAGESIZE is 10 calls
     * loadMoreEnd(true) and stops paging, while a full page calls loadMoreComplete so more can be
     * requested.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            ywc_adapter.setNewData(data);
        } else {
            // An empty append adds nothing, yet its size of 0 still ends paging below.
            if (size > 0) {
                ywc_adapter.addData(data);
            }
        }
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            ywc_adapter.loadMoreEnd(isRefresh);
        } else {
            ywc_adapter.loadMoreComplete();
        }
    }

}
