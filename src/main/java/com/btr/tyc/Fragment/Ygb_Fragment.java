/*
 * Shows a pull-to-refresh, paged list of orders fetched from the myOrder endpoint with status "3".
 * onCreateView binds the views, reads the stored user_id, wires the swipe gesture to getData,
 * builds the list through initView and then loads page one. getData restarts paging at page 1 and
 * replaces the list, while loadMore asks for the current page when the adapter reaches its end.
 * Both pass results to setData, which advances the shared page counter and tells the adapter
 * whether more pages remain.
 */
package com.btr.tyc.Fragment;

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

import com.btr.tyc.Adapter.Ygb_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Ygb_Bean;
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

public class Ygb_Fragment extends BaseFragment {


    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Next page to request. getData resets it to 1 and setData adds one after each successful
     * response, so once page one has loaded it holds 2.
     */
    int page = 1;

    private static Ygb_Fragment fragment;

    /**
     * Created on the first call only; every later call returns that same object, so its page
     * counter and adapter carry over between uses.
     */
    public static Ygb_Fragment getInstance() {
        if (fragment == null) {
            fragment = new Ygb_Fragment();
        }
        return fragment;
    }

    private Ygb_Adapter ygb_adapter;

    private String id;
    private String user_id;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wddd_fragment, null);
        // Binding has to come before initView and getData, because both use rv1 and swipeLayout.
        ButterKnife.bind(this, view);
        // Defaults to an empty string when nothing is stored, and is sent as uid in every request.
        user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // initView must run before getData, because getData calls ygb_adapter.setEnableLoadMore
        // and the adapter is only created in initView.
        initView();
        getData();
        return view;
    }

    protected void initView() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(BaseApplication.getContext());
        rv1.setLayoutManager(linearLayoutManager1);

        ygb_adapter = new Ygb_Adapter(BaseApplication.getContext());
        rv1.setAdapter(ygb_adapter);
        //加载更多
        ygb_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        // The parent is used only for layout params (attachToRoot is false), and the adapter shows
        // this view while it has no items.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) rv1.getParent(), false);
        ygb_adapter.setEmptyView(emptyView);
    }

    private void loadMore() {

        // The TreeMap keeps the keys sorted before the map goes to Key_Utlis.key_sort, and its
        // result is posted as the sign parameter next to the same four values.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "3");

        String sign = Key_Utlis.key_sort(map);
        // Records the page this request asked for, so the callback can compare it with the live
        // counter.
        final int asked = page;

        OkGo.post("https://api.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "3")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh started since this page was asked for fills the list itself.
                        if (page != asked) {
                            return;
                        }
                        Ygb_Bean ygb_bean = new Gson().fromJson(s, Ygb_Bean.class);

                        if (ygb_bean.status == 1) {
                            // page equals asked here, so this is true only when page one itself
                            // came through loadMore, for example after getData failed and left
                            // page at 1 with load more re-enabled; the list is then replaced
                            // rather than appended.
                            boolean isRefresh = page == 1;
                            setData(isRefresh, ygb_bean.datas);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), ygb_bean.msg);
                            // page is left unchanged, so the next load-more attempt asks for the
                            // same page again.
                            ygb_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ygb_adapter.loadMoreFail();
                    }
                });
    }

    protected void getData() {
        // Changing page here lets a loadMore response that is still in flight see, through its
        // page check, that the list was restarted.
        page = 1;
        ygb_adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载

        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "3");

        String sign = Key_Utlis.key_sort(map);

        OkGo.post("https://api.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "3")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        System.out.println("========S "+s);

                        Ygb_Bean ygb_bean = new Gson().fromJson(s, Ygb_Bean.class);
                        // Both branches re-enable load more and stop the spinner. On failure the
                        // old list stays and page stays at 1.
                        if (ygb_bean.status == 1) {
                            setData(true, ygb_bean.datas);
                            ygb_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            ygb_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), ygb_bean.msg);
                        }

                        // The listener is set again on every successful response and replaces the
                        // previous one; clicks do nothing.
                        ygb_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // After a network error page is still 1, so a following load-more asks for
                        // page one.
                        ygb_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Adds one to page before anything else, so the counter points at the next page whatever comes
     * back; null data counts as zero items. If a refresh returns fewer items than Cfg.PAGESIZE,
     * say 7 when it is 10, loadMoreEnd(true) stops paging, while a full page calls
     * loadMoreComplete so the adapter can ask again.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            ygb_adapter.setNewData(data);
        } else {
            // An empty append adds nothing, but size 0 still ends paging below.
            if (size > 0) {
                ygb_adapter.addData(data);
            }
        }
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            ygb_adapter.loadMoreEnd(isRefresh);
        } else {
            ygb_adapter.loadMoreComplete();
        }
    }

}
