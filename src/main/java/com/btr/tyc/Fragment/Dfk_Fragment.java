/*
 * Shows the user's orders as a paged list with pull-to-refresh, asking the myOrder endpoint for
 * status "4". getData reloads page 1 and replaces the rows. loadMore fetches the page held in the
 * shared page field and appends it. Both pass the reply to setData, which advances page and tells
 * the adapter whether more pages remain. Each request posts a sign that Key_Utlis.key_sort
 * computes from the same key/value pairs it sends. Tapping a row or tv_ljzf opens Ljzf_Activity
 * for that order; tv_qxdd asks for confirmation, posts the order number to orderOvertime and
 * removes the row on success.
 */
package com.btr.tyc.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.btr.tyc.Activity.Ljzf_Activity;
import com.btr.tyc.Adapter.Dfk_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Dfk_Bean;
import com.btr.tyc.Bean.Submit_Bean;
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

public class Dfk_Fragment extends BaseFragment {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Held in a static field and never cleared here, so getInstance hands back the same object,
     * with its page and adapter state, every time.
     */
    private static Dfk_Fragment fragment;
    private Dfk_Adapter dfk_adapter;
    private String user_id;
    /**
     * Next page to request: getData sets it to 1 and each successful setData adds one, so after
     * the first refresh it is 2 and loadMore asks for page 2.
     */
    int page = 1;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static Dfk_Fragment getInstance() {
        if (fragment == null) {
            fragment = new Dfk_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root view gets no layout params from container.
        View view = inflater.inflate(R.layout.wddd_fragment, null);
        // Must come before anything that uses rv1 or swipeLayout, because this call is what
        // assigns them.
        ButterKnife.bind(this,view);
        // Empty string if no user_id was stored; that value is then sent as uid in every request.
        user_id = SharePreference_Utlis.get(BaseApplication.getContext(),"user_id","");

        //刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // initView has to run before getData, because getData calls setEnableLoadMore on the
        // adapter that initView creates.
        initView();
        getData();
        return view;
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        dfk_adapter = new Dfk_Adapter(BaseApplication.getContext());
        rv1.setAdapter(dfk_adapter);
        // The adapter calls this when the list is scrolled to its end while load-more is enabled.
        dfk_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Inflated against rv1's parent so it gets matching layout params without being attached;
        // the adapter shows it while the list has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) rv1.getParent(), false);
        dfk_adapter.setEmptyView(emptyView);
    }

    /**
     * Requests the page currently in page and appends it through setData. On an error or a status
     * other than 1 it calls loadMoreFail and leaves page unchanged, so the next attempt asks for
     * the same page.
     */
    private void loadMore() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "4");
        // The map holds the same fields that are posted below, apart from sign, so the signature
        // covers what the server receives; TreeMap keeps the keys in sorted order.
        String sign = Key_Utlis.key_sort(map);
        // Page number this request was built with, checked against page when the reply comes back.
        final int asked = page;

        OkGo.post("https://shop.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "4")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh started since this page was asked for fills the list itself.
                        if (page != asked) {
                            return;
                        }
                        Dfk_Bean dfk_bean = new Gson().fromJson(s,Dfk_Bean.class);
                        if(dfk_bean.status==1){
                            // page equals 1 only if this load-more ran before any refresh had
                            // succeeded; in that case the reply replaces the list instead of being
                            // appended.
                            setData((page == 1), dfk_bean.datas);
                        }else{
                            Toast_Utlis.showToast(BaseApplication.getContext(), dfk_bean.msg);
                            dfk_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dfk_adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Reloads from page 1. Load-more is off while the request is out, so a scroll cannot run
     * loadMore with page just reset. It is turned back on and the spinner stopped after a success,
     * an error status or a failed request.
     */
    protected void getData() {
        page = 1;
        //设置不开启自动加载更多
        dfk_adapter.setEnableLoadMore(false);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "4");
        String sign = Key_Utlis.key_sort(map);

        OkGo.post("https://shop.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "4")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("===========D "+s);
                        Dfk_Bean dfk_bean = new Gson().fromJson(s,Dfk_Bean.class);
                        if(dfk_bean.status==1){
                            // Replaces every row and moves page from 1 to 2.
                            setData(true, dfk_bean.datas);
                            //设置自动加载更多
                            dfk_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        }else{
                            //设置自动加载更多
                            dfk_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), dfk_bean.msg);
                        }
                        // The click listeners are set only here, once a refresh reply arrives, and
                        // set again on each later reply, replacing the earlier ones.
                        dfk_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A row tap sends general_order_no and anmount to Ljzf_Activity;
                                // the tv_ljzf button below sends the same two extras.
                                Dfk_Bean.DatasBean datasBean = (Dfk_Bean.DatasBean) adapter.getItem(position);
                                Intent intent = new Intent(BaseApplication.getContext(), Ljzf_Activity.class);
                                intent.putExtra("general_order_no",datasBean.general_order_no);
                                intent.putExtra("anmount",datasBean.anmount);
                                startActivity(intent);
                            }
                        });

                        dfk_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Final because the dialog and request callbacks below read it
                                // after this method has returned.
                                final Dfk_Bean.DatasBean datasBean = (Dfk_Bean.DatasBean) adapter.getItem(position);
                                if(view.getId()==R.id.tv_qxdd) {
                                    new AlertDialog.Builder(activity)
                                            .setMessage("是否取消此订单!")
                                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The signed map holds only order_no, matching the
                                                    // single field posted with sign.
                                                    TreeMap<String, String> map = new TreeMap<>();
                                                    map.put("order_no", datasBean.general_order_no);
                                                    String sign = Key_Utlis.key_sort(map);

                                                    OkGo.post("https://shop.example/api/btrorder/orderOvertime")
                                                            .params("order_no", datasBean.general_order_no)
                                                            .params("sign", sign)
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onSuccess(String s, Call call, Response response) {
                                                                    Submit_Bean submit_bean = new Gson().fromJson(s,Submit_Bean.class);
                                                                    if(submit_bean.status==1){
                                                                        // Drops the row at the position tapped before the
                                                                        // dialog opened, without reloading the list.
                                                                        adapter.remove(position);
                                                                        Toast_Utlis.showToast(BaseApplication.getContext(), "取消成功");
                                                                    }else{
                                                                        Toast_Utlis.showToast(BaseApplication.getContext(), submit_bean.msg);
                                                                    }
                                                                }
                                                            });
                                                }
                                            })
                                            .setNegativeButton("否", null)
                                            .show();

                                } else if(view.getId()==R.id.tv_ljzf){
                                    Intent intent = new Intent(BaseApplication.getContext(), Ljzf_Activity.class);
                                    intent.putExtra("general_order_no",datasBean.general_order_no);
                                    intent.putExtra("anmount",datasBean.anmount);
                                    startActivity(intent);
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same recovery as the success path, load-more on and spinner stopped, but
                        // the rows already shown stay as they were.
                        dfk_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Advances page, then replaces the rows (isRefresh) or appends them, and decides whether more
     * pages exist. A reply shorter than Cfg.PAGESIZE ends paging, while a full one keeps it open.
     * Example: a refresh reply with fewer rows than PAGESIZE moves page from 1 to 2 and calls
     * loadMoreEnd(true).
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        // A missing datas list counts as zero rows, which always ends paging.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            dfk_adapter.setNewData(data);
        } else {
            // An empty appended page adds nothing to the adapter.
            if (size > 0) {
                dfk_adapter.addData(data);
            }
        }
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            dfk_adapter.loadMoreEnd(isRefresh);
        } else {
            dfk_adapter.loadMoreComplete();
        }
    }
}
