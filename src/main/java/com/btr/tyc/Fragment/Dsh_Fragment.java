/*
 * Shows the user's orders as a paged list with pull-to-refresh, asking the myOrder endpoint for
 * status "1". getData reloads page 1 and replaces the rows, and loadMore appends the page held in
 * the shared page field. Both pass the reply to setData, which advances page and decides whether
 * paging continues. Every request posts a sign built by Key_Utlis.key_sort from the same fields it
 * sends. Tapping a row opens MyWebViewActivity on a page built from the order's id. tv_qrsh asks
 * for confirmation, posts the id to is_receivingGoods, and on success reloads the whole list.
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

import com.btr.tyc.Activity.MyWebViewActivity;
import com.btr.tyc.Adapter.Dsh_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Dsh_Bean;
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

public class Dsh_Fragment extends BaseFragment {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Static, and never reset here, so getInstance always returns this one object with its current
     * page and adapter.
     */
    private static Dsh_Fragment fragment;
    private Dsh_Adapter dsh_adapter;
    private String user_id;
    /**
     * Page that loadMore will ask for next. getData resets it to 1, and each successful setData
     * raises it by one.
     */
    int page = 1;

    /**
     * Builds the fragment lazily on the first call and reuses it afterwards.
     */
    public static Dsh_Fragment getInstance() {
        if (fragment == null) {
            fragment = new Dsh_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dsh_fragment, null);
        // Assigns rv1 and swipeLayout, so it has to run before the listener and initView below
        // touch them.
        ButterKnife.bind(this,view);
        // Falls back to an empty string when no user_id is stored, and that value is what every
        // request sends as uid.
        user_id = SharePreference_Utlis.get(BaseApplication.getContext(),"user_id","");

        //刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Creates the adapter that getData uses at once, so this order matters.
        initView();
        getData();
        return view;
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        dsh_adapter = new Dsh_Adapter(BaseApplication.getContext());
        rv1.setAdapter(dsh_adapter);
        dsh_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Uses rv1's parent only for layout params and does not attach the view; the adapter shows
        // it when there are no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) rv1.getParent(), false);
        dsh_adapter.setEmptyView(emptyView);
    }

    /**
     * Appends the next page. An error or a status other than 1 calls loadMoreFail without
     * advancing page, so a retry requests the same page again.
     */
    private void loadMore() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "1");
        // Signs the four posted fields; the TreeMap supplies them in key order.
        String sign = Key_Utlis.key_sort(map);
        // Page value at send time, which the reply is checked against.
        final int asked = page;

        OkGo.post("https://shop.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "1")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh started since this page was asked for fills the list itself.
                        if (page != asked) {
                            return;
                        }
                        Dsh_Bean dsh_bean = new Gson().fromJson(s,Dsh_Bean.class);
                        if(dsh_bean.status==1){
                            // True only if load-more fired before the first refresh succeeded, and
                            // then the rows are replaced rather than appended.
                            setData((page == 1), dsh_bean.datas);
                        }else{
                            Toast_Utlis.showToast(BaseApplication.getContext(), dsh_bean.msg);
                            dsh_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dsh_adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Restarts from page 1. Load-more stays off until a reply or a failure comes back, so loadMore
     * cannot run against the reset page. Both outcomes turn it back on and stop the refresh
     * spinner.
     */
    protected void getData() {
        page = 1;
        //设置不开启自动加载更多
        dsh_adapter.setEnableLoadMore(false);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", user_id);
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("status", "1");
        String sign = Key_Utlis.key_sort(map);

        OkGo.post("https://shop.example/api/btrorder/myOrder")
                .params("uid", user_id)
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("status", "1")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("==============DSH "+s);
                        Dsh_Bean dsh_bean = new Gson().fromJson(s,Dsh_Bean.class);
                        if(dsh_bean.status==1){
                            // Replaces the rows and leaves page at 2.
                            setData(true, dsh_bean.datas);
                            //设置自动加载更多
                            dsh_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        }else{
                            //设置自动加载更多
                            dsh_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), dsh_bean.msg);
                        }

                        // Listeners are set only after a refresh reply and are replaced on each
                        // later one.
                        dsh_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Dsh_Bean.DatasBean datasBean = (Dsh_Bean.DatasBean) adapter.getItem(position);
                                // The order's id goes into the url extra, and title goes with it.
                                Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                intent.putExtra("url", "https://shop.example/shl/#/orderDetails/" + datasBean.id + "?isPhone=phone&phoneState=Android");
                                intent.putExtra("title", "订单详情");
                                startActivity(intent);
                            }
                        });

                        dsh_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                if(view.getId()==R.id.tv_qrsh) {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("是否确认收货?")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The row is read when the dialog is confirmed,
                                                    // using the position captured at the tap.
                                                    Dsh_Bean.DatasBean datasBean = (Dsh_Bean.DatasBean) adapter.getItem(position);

                                                    if(view.getId()==R.id.tv_qrsh) {
                                                        TreeMap<String, String> map = new TreeMap<>();
                                                        // The id is turned into a string so the signed value
                                                        // equals the posted did.
                                                        map.put("did", datasBean.id + "");
                                                        String sign = Key_Utlis.key_sort(map);

                                                        OkGo.post("https://shop.example/api/btrorder/is_receivingGoods")
                                                                .params("did", datasBean.id + "")
                                                                .params("sign", sign)
                                                                .execute(new StringCallback() {
                                                                    @Override
                                                                    public void onSuccess(String s, Call call, Response response) {
                                                                        Submit_Bean submit_bean = new Gson().fromJson(s,Submit_Bean.class);
                                                                        if(submit_bean.status==1){
                                                                            Toast_Utlis.showToast(BaseApplication.getContext(), "确认收货成功");
                                                                            // Reloads from page 1 instead of editing the row, so
                                                                            // the list matches the server again.
                                                                            getData();
                                                                        }else{
                                                                            Toast_Utlis.showToast(BaseApplication.getContext(), submit_bean.msg);
                                                                        }
                                                                    }
                                                                });

                                                    }
                                                }
                                            })
                                            .setNegativeButton("取消",null)
                                            .show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the rows stay as they are; only load-more and the spinner are
                        // reset.
                        dsh_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });


    }

    /**
     * Adds one to page, then sets or appends the rows. Fewer rows than Cfg.PAGESIZE ends paging,
     * and a full page keeps it open. For example, an appended reply with zero rows adds nothing
     * and calls loadMoreEnd(false), which still advances page.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        // A null list is treated as zero rows.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            dsh_adapter.setNewData(data);
        } else {
            if (size > 0) {
                dsh_adapter.addData(data);
            }
        }
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            dsh_adapter.loadMoreEnd(isRefresh);
        } else {
            dsh_adapter.loadMoreComplete();
        }
    }
}
