/*
 * Shows the user's orders with pull-to-refresh and paging, loading each page from the order
 * endpoint with a signed request. The page number is shared state: getData resets it to 1 and
 * fetches the first page, loadMore fetches the page it currently names, and setData advances it
 * after each page that arrives. While a refresh runs, load-more is disabled; each reply or error
 * enables it again. Tapping an order opens MyWebViewActivity on that order's detail page.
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
import com.btr.tyc.Adapter.Wddd_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Wddd_Bean;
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

public class Wddd_Fragment extends BaseFragment {

    /**
     * Next page to request: getData sets it to 1, and setData adds one after each successful page.
     */
    int page = 1;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private static Wddd_Fragment fragment;
    private Wddd_Adapter wddd_adapter;
    private String user_id;

    //单例模式
    public static Wddd_Fragment getInstance() {
        // The single shared instance is created lazily, and later calls return that same object.
        if (fragment == null) {
            fragment = new Wddd_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wddd_fragment, null);
        //绑定控件
        ButterKnife.bind(this, view);

        // Read before the first getData call, because every request sends it as uid; if nothing is
        // stored, the given default is returned.
        user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        //下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        //先初始化View
        initView();
        //再获取服务器数据
        getData();

        return view;
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        wddd_adapter = new Wddd_Adapter(BaseApplication.getContext());
        rv1.setAdapter(wddd_adapter);

        //上拉加载更多
        wddd_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

    }

    //上拉加载更多
    private void loadMore() {
        // These entries repeat the parameters posted below and feed the signature, so a change to
        // one side must be made to the other.
        TreeMap treeMap = new TreeMap();
        treeMap.put("uid", user_id);
        treeMap.put("page", "" + page);
        treeMap.put("limit", Cfg.PAGE_SIZE);
        treeMap.put("status", "-1");

        String sign = Key_Utlis.key_sort(treeMap);
        // Records which page this request is for. For example, loadMore asks for page 3 and a
        // pull-to-refresh then sets page back to 1, so the page-3 reply is ignored.
        final int asked = page;

        OkGo.post("https://shop.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", "" + page)
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "-1")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh started since this page was asked for fills the list itself.
                        if (page != asked) {
                            return;
                        }

                        Gson gson = new Gson();
                        Wddd_Bean wddd_bean = gson.fromJson(s, Wddd_Bean.class);
                        // On status 1 the page goes to setData; any other status shows the
                        // server's msg and puts load-more into its failed state.
                        if (wddd_bean.status == 1) {
                            // page is still 1 only when the first load failed; this page then
                            // replaces the list.
                            boolean isRefresh = page == 1;
                            setData(isRefresh, wddd_bean.datas);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), wddd_bean.msg);
                            wddd_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // After a request error page is unchanged, so the next load-more asks for
                        // the same page again.
                        wddd_adapter.loadMoreFail();
                    }
                });
    }

    //拿到服务器数据
    protected void getData() {
        // Resets paging so that the reply replaces the list and the next load-more asks for page
        // 2.
        page = 1;
        // Disabled so that a load-more cannot start while the first page is being fetched; every
        // reply and error path enables it again.
        wddd_adapter.setEnableLoadMore(false);
        //签名
        TreeMap treeMap = new TreeMap();
        treeMap.put("uid", user_id);
        treeMap.put("page", "" + page);
        treeMap.put("limit", Cfg.PAGE_SIZE);
        treeMap.put("status", "-1");

        // Signed the same way as in loadMore, but from the page-1 parameters.
        String sign = Key_Utlis.key_sort(treeMap);

        OkGo.post("https://shop.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", "" + page)
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "-1")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        Wddd_Bean wddd_bean = gson.fromJson(s, Wddd_Bean.class);
                        if (wddd_bean.status == 1) {
                            // Replaces the list with page 1, and setData moves page on to 2.
                            setData(true, wddd_bean.datas);
                            wddd_adapter.setEnableLoadMore(true);
                            // Stops the pull-to-refresh spinner on the success path and on the
                            // server-error path alike.
                            swipeLayout.setRefreshing(false);
                        } else {

                            wddd_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), wddd_bean.msg);

                        }

                        //item的点击事件
                        wddd_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Items are cast to Wddd_Bean.DatasBean, and the order's id goes
                                // into the detail page address passed as the url extra.
                                Wddd_Bean.DatasBean datasBean = (Wddd_Bean.DatasBean) adapter.getItem(position);
                                Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                String orderDetails_url = "https://shop.example/web/#/orderDetails/" + datasBean.id + "?isPhone=phone&phoneState=Android";
                                intent.putExtra("url", orderDetails_url);
                                intent.putExtra("title", "订单详情");
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the spinner is stopped and load-more enabled again, so the
                        // screen does not stay stuck in its refreshing state.
                        wddd_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 设置数据
     *
     * @param isRefresh     是否是下拉刷新
     * @param datas_columns 订单列表数据
     */
    private void setData(boolean isRefresh, List datas_columns) {
        // page advances even when the page came back empty, so it always names the next page to
        // ask for.
        page++;

        // A null list counts as zero items, which leads to loadMoreEnd below.
        final int size = datas_columns == null ? 0 : datas_columns.size();
        // On refresh the whole list is replaced; otherwise only non-empty pages are appended.
        if (isRefresh) {
            wddd_adapter.setNewData(datas_columns);
        } else {
            if (size > 0) {

                wddd_adapter.addData(datas_columns);
            }
        }

        // A reply shorter than Cfg.PAGESIZE is treated as the last page. If Cfg.PAGESIZE were 10,
        // a reply of 4 items ends paging, while exactly 10 leaves load-more open for the next
        // page.
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            wddd_adapter.loadMoreEnd(isRefresh);
        } else {
            wddd_adapter.loadMoreComplete();
        }
    }


}
