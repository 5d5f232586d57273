/*
 * Shows one member card for a shop: a header with the shop's logo, name, balance and address, and
 * a paged list of card entries below it. onCreate reads the user id, initView takes shop_id from
 * the launching Intent and builds the list, then initData fetches the header once and getData
 * fetches the first page. Later pages arrive through the adapter's load-more callback into
 * loadMore, and pull-to-refresh calls getData again. Both list requests share the page counter,
 * which setData advances after every successful response.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Club_Card_Detail_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Club_Card_Detail_Bean;
import com.btr.tyc.Bean.Club_Card_Title_Bean;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Club_Card_Detail_Activity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    /**
     * Next page number to request. getData resets it to 1 and setData increments it after each
     * successful page, so loadMore always asks for the page after the last one shown.
     */
    int    page =  1;
    private Club_Card_Detail_Adapter club_card_detail_adapter;
    /**
     * Read from the Intent's "shop_id" extra in initView and sent with uid in all three requests.
     */
    private String shop_id;
    /**
     * Stored user id from shared preferences, or an empty string when none was saved.
     */
    private              String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club__card__detail_);
        ButterKnife.bind(this);
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        // The gesture reloads only the list from page 1; the header filled by initData is not
        // fetched again.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                getData();
            }
        });
        // initView must run before initData and getData: it sets shop_id, which both requests send
        // and sign, and it creates the adapter that getData uses on its first line.
        initView();
        initData();
        getData();
    }

    protected void initView() {
        shop_id = getIntent().getStringExtra("shop_id");

        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        club_card_detail_adapter = new Club_Card_Detail_Adapter(BaseApplication.getContext());
        rv1.setAdapter(club_card_detail_adapter);

        //上拉加载
        club_card_detail_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
              // Fires when the list nears its end while load-more is enabled. getData turns
              // load-more off until page 1 has arrived, so this cannot request a page while page
              // is being reset.
              loadMore();
            }
        });
    }

    /**
     * Requests the page held in page, ten entries at a time. The same parameters, without sign, go
     * into a TreeMap, so Key_Utlis.key_sort receives them in key order (limit, page, shop_id,
     * uid); its result is posted as sign, so the map and the .params calls must stay in step.
     */
    private void loadMore() {
         TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("shop_id", shop_id);
        treeMap.put("uid", uid);
        treeMap.put("page", "" + page);
        treeMap.put("limit", Cfg.PAGE_SIZE);
        String key_md5 = Key_Utlis.key_sort(treeMap);
        final int asked = page;

        OkGo.<String>post("https://shop.example/api/btrexchange/memberCardInfo")//
                .params("shop_id", shop_id)
                .params("uid", uid)
                .params("page", "" + page)
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign", key_md5)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        Club_Card_Detail_Bean club_card_detail_bean = new Gson().fromJson(response, Club_Card_Detail_Bean.class);
                        if (club_card_detail_bean.status == 1) {
                            // After a first page has loaded, page is at least 2, so this call
                            // normally appends rather than replaces. A reply that a refresh has
                            // overtaken (page reset meanwhile) is dropped.
                            if (page == asked) {
                                setData(page == 1, club_card_detail_bean.datas);
                            } else {
                                club_card_detail_adapter.loadMoreFail();
                            }
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), club_card_detail_bean.msg);
                            club_card_detail_adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        club_card_detail_adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Fetches the shop header once per screen. On status 1 it loads the logo circle-cropped
     * through Glide, shows the name, prefixes the balance with ¥ and labels the address; any other
     * status shows the server's msg as a toast.
     */
    protected void initData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("shop_id", shop_id);
        treeMap.put("uid", uid);
        String key_md5 = Key_Utlis.key_sort(treeMap);

        OkGo.<String>post("https://shop.example/api/btrexchange/memberShopInfo")//
                .params("shop_id", shop_id)
                .params("uid", uid)
                .params("sign", key_md5)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        Club_Card_Title_Bean club_card_title_bean = new Gson().fromJson(response, Club_Card_Title_Bean.class);
                        if (club_card_title_bean.status == 1) {
                            Glide.with(BaseApplication.getContext())
                                    .load(club_card_title_bean.datas.logo)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(ivImage);
                            tvTitle.setText(club_card_title_bean.datas.name);
                            tvYe.setText("¥" + club_card_title_bean.datas.balance);
                            tvSite.setText("地址：" + club_card_title_bean.datas.address);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), club_card_title_bean.msg);
                        }
                    }
                });
    }

    /**
     * Reloads from the first page: it resets page, disables load-more while the request runs, then
     * re-enables load-more and stops the refresh spinner whatever the status, also on a network error. On status 1,
     * setData(true) replaces the list and leaves page at 2.
     */
    protected void getData() {
        page = 1;
        club_card_detail_adapter.setEnableLoadMore(false);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("shop_id", shop_id);
        treeMap.put("uid", uid);
        treeMap.put("page", "" + page);
        treeMap.put("limit", Cfg.PAGE_SIZE);
        String key_md5 = Key_Utlis.key_sort(treeMap);

        OkGo.<String>post("https://shop.example/api/btrexchange/memberCardInfo")//
                .params("shop_id", shop_id)
                .params("uid", uid)
                .params("page", "" + page)
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign", key_md5)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        Club_Card_Detail_Bean club_card_detail_bean = new Gson().fromJson(response, Club_Card_Detail_Bean.class);
                        if (club_card_detail_bean.status == 1) {
                            setData(true, club_card_detail_bean.datas);
                            club_card_detail_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            club_card_detail_adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                            Toast_Utlis.showToast(BaseApplication.getContext(), club_card_detail_bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        club_card_detail_adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Used by both list requests. It advances page first, so every successful call moves to the
     * next page even when data is empty; a null list counts as size 0. A refresh replaces the
     * rows, while a load-more appends only when something came back.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            club_card_detail_adapter.setNewData(data);
        } else {
            if (size > 0) {
                club_card_detail_adapter.addData(data);
            }
        }
        // A page shorter than the limit of 10 ends paging. loadMoreEnd(isRefresh) hides the
        // no-more-data footer when the first page is itself short, for example 4 rows on refresh,
        // but shows it when, say, page 3 returns 6. A full page of 10 calls loadMoreComplete so
        // that the next scroll loads again.
        if (size < Cfg.PAGESIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            club_card_detail_adapter.loadMoreEnd(isRefresh);
        } else {
            club_card_detail_adapter.loadMoreComplete();
        }
    }

    /**
     * Receives clicks from both ll_back and iv_cz through the binding class; the ll_back case
     * closes this screen.
     */
    @OnClick({R.id.ll_back, R.id.iv_cz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
