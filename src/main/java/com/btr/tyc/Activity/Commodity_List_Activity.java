/*
 * Shows a product list for the category id and optional name passed in the starting Intent,
 * fetched page by page with signed POST requests and shown in a RecyclerView adapter. getData
 * starts a fresh first-page load, the adapter's load-more callback runs loadMore for later pages,
 * and both send their results to setData, which advances the shared page counter. Taps on the
 * three sort headers change order_sort and status, update the header colours and icons, and reload
 * from page one. Tapping an item opens a web page for that product, and a result code of 9 from it
 * closes this screen with the same code.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Commodity_List_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Commodity_List_Bean;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Commodity_List_Activity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_zhpx)
    ImageView ivZhpx;
    @BindView(R.id.ll_zhpx)
    LinearLayout llZhpx;
    @BindView(R.id.iv_xl)
    ImageView ivXl;
    @BindView(R.id.ll_xl)
    LinearLayout llXl;
    @BindView(R.id.iv_jg)
    ImageView ivJg;
    @BindView(R.id.ll_jg)
    LinearLayout llJg;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.tv_zhpx)
    TextView tvZhpx;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_jg)
    TextView tvJg;

    /**
     * Created in initView before getData runs, so every request callback and click handler can
     * rely on it being non-null.
     */
    private Commodity_List_Adapter commodity_list_adapter;

    /**
     * Toggle state for the three sort headers: true means the next tap on that header picks the
     * commodity_list_gao icon and status "1", false means commodity_list_di and status "0".
     */
    public boolean zhpx = false;
    public boolean xl = true;
    public boolean jg = true;

    /**
     * Sent as "status" with every list request; each header tap flips it between "1" and "0" as
     * its toggle dictates.
     */
    public String status = "1";

    /**
     * Next page to request; getData resets it to 1 and setData increments it after each successful
     * response.
     */
    int page = 1;

    /**
     * "0", "1" or "2" for the ll_zhpx, ll_xl and ll_jg headers, sent with every request.
     */
    public String order_sort = "0";

    /**
     * Both come from Intent extras and may be null when absent; the request code checks name with
     * TextUtils.isEmpty, which also treats null as empty.
     */
    private String id = "";
    private String name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity__list);
        // Views must be bound before initView and the header handlers use them.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        initView();
        initData();
        // Runs after initView because getData calls methods on the adapter that initView creates.
        getData();
    }

    protected void initView() {
        commodity_list_adapter = new Commodity_List_Adapter(BaseApplication.getContext());
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        rv1.setAdapter(commodity_list_adapter);

        // The adapter calls this when the list is scrolled near its end, but only while load-more
        // is enabled, which getData switches off during a refresh.
        commodity_list_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * Requests the page held in page with the current sort settings. The signed map leaves out
     * name when it is empty, while the posted parameters always include name, as an empty string
     * if need be.
     */
    private void loadMore() {
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("tid",id);
        treeMap.put("page",""+page);
        treeMap.put("limit",Cfg.PAGE_SIZE);
        treeMap.put("order_sort",order_sort);
        treeMap.put("status",status);
        if (!TextUtils.isEmpty(name)){
            treeMap.put("name",name);
        }
        // Signature over the sorted request parameters
        String sign = Key_Utlis.key_sort(treeMap);

        HttpParams p = new HttpParams();
        p.put("tid",  id);
        p.put("page",  page);
        p.put("limit",  Cfg.PAGE_SIZE);
        p.put("order_sort",  order_sort);
        p.put("status",  status);
        if (!TextUtils.isEmpty(name)){
            p.put("name",  name);
        }else {
            p.put("name",  "");
        }
        p.put("sign", sign);
        final int asked = page;
        final String asked_sort = order_sort + status;
        OkGo.post("https://shop.example/api/btrgoods/goodsList")
                .params(p)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refresh (a header tap) started since this request: the reply is stale.
                        if (page != asked || !asked_sort.equals(order_sort + status)){
                            return;
                        }
                        Commodity_List_Bean commodity_list_bean = new Gson().fromJson(s,Commodity_List_Bean.class);
                        // Only status 1 is treated as success; any other status shows the server's
                        // msg as a toast.
                        if (commodity_list_bean.status == 1){
                            boolean isRefresh = false;
                            // page is still 1 only when the first page failed to load, so this
                            // result replaces the list instead of being appended.
                            if (page == 1){
                                isRefresh = true;
                            }else {
                                isRefresh = false;
                            }
                            setData(isRefresh, commodity_list_bean.datas);
                        }else {
                            commodity_list_adapter.loadMoreFail();
                            Toast_Utlis.showToast(BaseApplication.getContext(),commodity_list_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        commodity_list_adapter.loadMoreFail();
                    }
                });
    }

    protected void initData() {

    }

    /**
     * Starts a fresh load from page 1 with the current sort settings.
     */
    protected void getData() {
        page = 1;
        // Stops load-more from firing while the first page is in flight, so loadMore cannot
        // request a later page against a list that is about to be replaced.
        commodity_list_adapter.setEnableLoadMore(false);
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("tid",id);
        treeMap.put("page",""+page);
        treeMap.put("limit",Cfg.PAGE_SIZE);
        treeMap.put("order_sort",order_sort);
        treeMap.put("status",status);
        if (!TextUtils.isEmpty(name)){
            treeMap.put("name",name);
        }
        // Signature over the sorted request parameters
        String sign = Key_Utlis.key_sort(treeMap);

        HttpParams p = new HttpParams();
        p.put("tid",  id);
        p.put("page",  page);
        p.put("limit",  Cfg.PAGE_SIZE);
        p.put("order_sort",  order_sort);
        p.put("status",  status);
        if (!TextUtils.isEmpty(name)){
            p.put("name",  name);
        }else {
            p.put("name",  "");
        }
        p.put("sign", sign);
        OkGo.post("https://shop.example/api/btrgoods/goodsList")
                .params(p)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Commodity_List_Bean commodity_list_bean = new Gson().fromJson(s, Commodity_List_Bean.class);
                        if (commodity_list_bean.status == 1){
                            // When the call succeeds but returns no items, neither setData nor the
                            // re-enable below runs, so the old rows stay on screen, page stays 1
                            // and load-more remains off.
                            if (commodity_list_bean.datas != null && commodity_list_bean.datas.size() > 0){
                                setData(true, commodity_list_bean.datas);
                                commodity_list_adapter.setEnableLoadMore(true);
                                // Attached again after every successful non-empty refresh; each
                                // time it replaces the listener set before.
                                commodity_list_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The stored phone value, or an empty string if none is
                                        // saved, goes into the detail URL's tel query parameter.
                                        String phone = SharePreference_Utlis.get(BaseApplication.getContext(),"phone","");
                                        Commodity_List_Bean.DatasBean datasBean = (Commodity_List_Bean.DatasBean) adapter.getItem(position);
                                        Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                        intent.putExtra("url","https://shop.example/shl/#/goodsDetails/" + datasBean.id + "?isPhone=phone&tel=" + phone);
                                        intent.putExtra("share_url","https://shop.example/shl/#/goodsDetails/" + datasBean.id);
                                        intent.putExtra("title","商品详情");
                                        // Request code 9 ties this launch to the check in
                                        // onActivityResult.
                                        startActivityForResult(intent, 9);
                                    }
                                });
                            }
                        }else {
                            // Load-more is turned back on after a failed refresh so the list can
                            // still page.
                            commodity_list_adapter.setEnableLoadMore(true);
                            Toast_Utlis.showToast(BaseApplication.getContext(),commodity_list_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        commodity_list_adapter.setEnableLoadMore(true);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_zhpx, R.id.ll_xl, R.id.ll_jg, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_zhpx:
                order_sort = "0";
                tvZhpx.setTextColor(getResources().getColor(R.color._EF000C));
                tvXl.setTextColor(getResources().getColor(R.color._202020));
                tvJg.setTextColor(getResources().getColor(R.color._202020));
                // With the starting state zhpx false, a first tap on ll_zhpx shows
                // commodity_list_di, sets status "0" and zhpx true; a second tap shows
                // commodity_list_gao, sets status "1" and zhpx false.
                if (zhpx){
                    ivZhpx.setImageResource(R.mipmap.commodity_list_gao);
                    zhpx = false;
                    status = "1";
                }else {
                    ivZhpx.setImageResource(R.mipmap.commodity_list_di);
                    zhpx = true;
                    status = "0";
                }
                // The two other headers get the commodity_list_mr icon and their flags are set to
                // true, so the next tap on either of them starts at commodity_list_gao with status
                // "1".
                ivXl.setImageResource(R.mipmap.commodity_list_mr);
                xl = true;
                ivJg.setImageResource(R.mipmap.commodity_list_mr);
                jg = true;
                getData();
                break;
            case R.id.ll_xl:
                order_sort = "1";
                tvXl.setTextColor(getResources().getColor(R.color._EF000C));
                tvZhpx.setTextColor(getResources().getColor(R.color._202020));
                tvJg.setTextColor(getResources().getColor(R.color._202020));
                // xl starts true, so the first tap here shows commodity_list_gao and sends status
                // "1"; the next tap on this header gives commodity_list_di and status "0".
                if (xl){
                    ivXl.setImageResource(R.mipmap.commodity_list_gao);
                    xl = false;
                    status = "1";
                }else {
                    ivXl.setImageResource(R.mipmap.commodity_list_di);
                    xl = true;
                    status = "0";
                }
                ivZhpx.setImageResource(R.mipmap.commodity_list_mr);
                zhpx = true;
                ivJg.setImageResource(R.mipmap.commodity_list_mr);
                jg = true;
                getData();
                break;
            case R.id.ll_jg:
                order_sort = "2";
                tvJg.setTextColor(getResources().getColor(R.color._EF000C));
                tvXl.setTextColor(getResources().getColor(R.color._202020));
                tvZhpx.setTextColor(getResources().getColor(R.color._202020));

                // The same toggle as the other headers, with order_sort "2".
                if (jg){
                    ivJg.setImageResource(R.mipmap.commodity_list_gao);
                    jg = false;
                    status = "1";
                }else {
                    ivJg.setImageResource(R.mipmap.commodity_list_di);
                    jg = true;
                    status = "0";
                }
                ivZhpx.setImageResource(R.mipmap.commodity_list_mr);
                zhpx = true;
                ivXl.setImageResource(R.mipmap.commodity_list_mr);
                xl = true;
                getData();
                break;
            case R.id.ll_search:
                startActivity(new Intent(BaseApplication.getContext(),
                        Search_List_Activity.class));
                break;
        }
    }

    /**
     * Takes the items from one response, replacing the list on a refresh and appending otherwise.
     * It always advances page, even when the list is null or empty.
     */
    private void setData(boolean isRefresh, List list) {
        page++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            commodity_list_adapter.setNewData(list);
        } else {
            if (size > 0) {
                commodity_list_adapter.addData(list);
            }
        }
        // 10 matches the limit sent in each request, so a shorter page means the server has no
        // more. For example, 10 items on page 1 set page to 2 and call loadMoreComplete; 4 items
        // on page 2 set page to 3 and call loadMoreEnd(false).
        if (size < Cfg.PAGESIZE) {
            commodity_list_adapter.loadMoreEnd(isRefresh);
        } else {
            commodity_list_adapter.loadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return of result code 9 from the detail screen started with request code 9 closes
        // this screen, and it passes the same code on to the activity that opened it.
        if (requestCode == 9 && resultCode == 9){
            setResult(9);
            finish();
        }
    }
}
