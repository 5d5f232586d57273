/*
 * Builds the shop's home screen as one scrolling two-column product grid whose header holds an
 * auto-flipping banner, a five-column category grid, a horizontal strip of new goods and a
 * consultation image. onCreateView binds views, initView puts the header inside the product
 * adapter, and getData then sends five independent requests. Each request's callback fills its own
 * section and installs that section's click handlers. Taps open web pages or other activities, or
 * ask the host activity through FragmentInteraction.home to change screen. Several launches use
 * request code 9, and a returned result of 9 makes the fragment pass "GWC" to the host. The
 * product list shares the page counter between the first load and later load-more calls.
 */
package com.btr.tyc.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.btr.tyc.Activity.Commodity_List_Activity;
import com.btr.tyc.Activity.Gywm_Activity;
import com.btr.tyc.Activity.Information_Activity;
import com.btr.tyc.Activity.Login_Activity;
import com.btr.tyc.Activity.Merchant_Cooperation_Activity;
import com.btr.tyc.Activity.Message_Activity;
import com.btr.tyc.Activity.MyWebViewActivity;
import com.btr.tyc.Activity.Questions_Hhr_SJ_Activity;
import com.btr.tyc.Activity.Questions_User_Activity;
import com.btr.tyc.Activity.Recruitment_Activity;
import com.btr.tyc.Activity.Search_List_Activity;
import com.btr.tyc.Activity.Sign_In_Activity;
import com.btr.tyc.Adapter.Home_Adapter_01;
import com.btr.tyc.Adapter.Home_Adapter_02;
import com.btr.tyc.Adapter.Home_Adapter_03;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Home_Bean_01;
import com.btr.tyc.Bean.Home_Bean_02;
import com.btr.tyc.Bean.Home_Bean_03;
import com.btr.tyc.Bean.Home_Bean_04;
import com.btr.tyc.Bean.Update_Bean;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Home_Fragment extends BaseFragment {
    /**
     * Host activity, cast in onAttach and set back to null in onDetach, so it holds a value only
     * while the fragment is attached. Every screen switch requested from this fragment goes
     * through it.
     */
    private FragmentInteraction listterner;
    /**
     * Backing field for getInstance. onDestroy clears it, so the next getInstance call after a
     * destroy builds a new fragment.
     */
    private static Home_Fragment fragment;
    /**
     * The host activity, set in onCreateView before initView runs because the adapters are built
     * with it.
     */
    private Context context;
    private Home_Adapter_02 home_adapter_02;
    private Home_Adapter_01 home_adapter_01;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Not bound by ButterKnife because it lives in the header layout, not the fragment layout.
     * initView looks it up in the inflated header.
     */
    RecyclerView rv1;
    RecyclerView rv2;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    private Home_Adapter_03 home_adapter_03;
    /**
     * Guards the request in onCreateAnimation so it is sent once per entry. A non-entering
     * animation or onPause sets it back to false.
     */
    private boolean isGetData = false;
    ConvenientBanner convenientBanner;
    /**
     * Image URLs for the banner pages, in the same order as the last banner response. Each
     * non-empty successful response clears and refills it.
     */
    private final List<String> mBannerList = new ArrayList<>();
    private ImageView iv_1;
    private RelativeLayout rl_look_all;
    private TextView tv_ckqb;

    /**
     * Returns one shared instance that is kept in a static field until it is destroyed. Its views
     * and page state carry over each time it is reused.
     */
    public static Home_Fragment getInstance() {
        if (fragment == null) {
            fragment = new Home_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent. The binding must come before initView, which uses
        // rv3, and getData must come after initView, because every response callback writes into
        // the adapters and header views created there.
        View view = inflater.inflate(R.layout.home_fragment, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        initView();
        getData();
        return view;
    }

    protected void initView() {
        // The product grid has two columns. The banner, categories, new goods and consultation
        // image sit above it as its adapter header, so they scroll with the products.
        rv3.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2));
        home_adapter_03 = new Home_Adapter_03(context);
        rv3.setAdapter(home_adapter_03);

        // Fires when the grid nears its end while load more is enabled. loadMore then requests the
        // page number currently held in page.
        home_adapter_03.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        //Rv3的Header
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_header, null);
        // Header views are looked up in this inflated header, not in the fragment root, because
        // the header is a separate layout owned by home_adapter_03.
        home_adapter_03.addHeaderView(view);
        convenientBanner = view.findViewById(R.id.ConvenientBanner);
        rv1 = view.findViewById(R.id.rv_1);
        rv2 = view.findViewById(R.id.rv_2);
        iv_1 = view.findViewById(R.id.iv_1);
        rl_look_all = view.findViewById(R.id.rl_look_all);
        tv_ckqb = view.findViewById(R.id.tv_ckqb);

        // Five columns for the category entries.
        rv1.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 5));
        home_adapter_01 = new Home_Adapter_01(context);
        rv1.setAdapter(home_adapter_01);

        // New goods scroll sideways in a single row.
        rv2.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        home_adapter_02 = new Home_Adapter_02(context);
        rv2.setAdapter(home_adapter_02);
    }

    /**
     * The five requests are sent without waiting on each other, so their responses can arrive in
     * any order. Each callback touches only its own section. getCommodityData also resets paging
     * to the first page.
     */
    protected void getData() {
        //轮播图
        getBannerData();
        //获取分类
        getClassifyData();
        //获取在线咨询
        getConsultData();
        //获取新品
        getNewData();
        //获取商品列表
        getCommodityData();
    }


    /**
     * Loads one consultation entry. When status is 1 and datas is present, it shows the logo and
     * sets both click handlers. When status is 1 and datas is null, nothing changes. Any other
     * status shows the server's msg as a toast.
     */
    private void getConsultData() {
        //在线咨询
        OkGo.<String>get("https://shop.example/api/btrbasic/consultation")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final Home_Bean_04 bean = new Gson().fromJson(s, Home_Bean_04.class);
                        if (bean.status == 1) {
                            if (bean.datas == null) {
                                return;
                            }
                            // A corner radius of 250 pixels is applied to the logo before it is
                            // loaded into iv_1.
                            RequestOptions coordinate = RequestOptions.bitmapTransform(new RoundedCorners(250));
                            Glide.with(BaseApplication.getContext())
                                    .load(bean.datas.logo)
                                    .apply(coordinate)
                                    .into(iv_1);
                            // Click listeners are set again on every successful response. bean is
                            // captured, so a click always opens the id from the latest response.
                            iv_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
                                    Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                    // The page address carries the consultation id and the stored
                                    // phone number; with no saved phone the tel value is empty.
                                    // The share address carries only the id, without the query
                                    // part.
                                    intent.putExtra("url", "https://shop.example/h5/#/baseConsultation/" + bean.datas.id + "?isPhone=phone&tel=" + phone);
                                    intent.putExtra("share_url", "https://shop.example/h5/#/baseConsultation/" + bean.datas.id);
                                    intent.putExtra("title", "咨询详情");
                                    startActivity(intent);
                                }
                            });

                            //查看全部
                            tv_ckqb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the commodity list with id "0" under request code 9,
                                    // the same launch used by banner jump type 2.
                                    Intent intent = new Intent(context, Commodity_List_Activity.class);
                                    intent.putExtra("id", "0");
                                    startActivityForResult(intent, 9);
                                }
                            });
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    /**
     * Requests banner entries with show_position "0" and show_type "2", sending a sign value built
     * from those same pairs.
     */
    public void getBannerData() {
        //轮播图
        TreeMap<String, String> map = new TreeMap<>();
        // A TreeMap keeps its keys in ascending order whatever the insertion order. It should hold
        // exactly the pairs posted besides sign, so any change to the params needs the same change
        // here.
        map.put("show_position", "0");
        map.put("show_type", "2");
        String md5 = Key_Utlis.key_sort(map);

        OkGo.<String>post("https://shop.example/api/btrbasic/bannerslist")
                .params("show_position", "0")
                .params("show_type", "2")
                .params("sign", md5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final Home_Bean_01 bean = new Gson().fromJson(s, Home_Bean_01.class);
                        if (bean.status == 1) {
                            // A null or empty list returns early, leaving whatever banner pages
                            // were set before.
                            if (bean.datas == null || bean.datas.size() <= 0) {
                                return;
                            }
                            // The banner list is rebuilt in the same order as bean.datas, so a
                            // banner's position also indexes the matching entry for its click
                            // handling.
                            mBannerList.clear();
                            for (int i = 0; i < bean.datas.size(); i++) {
                                mBannerList.add(bean.datas.get(i).img_url);
                            }
                            //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
                            convenientBanner.setPages(
                                    new CBViewHolderCreator() {
                                        @Override
                                        public Holder createHolder(View itemView) {
                                            // Every page gets a NetImageHolderView over the
                                            // item_image layout. setPages receives mBannerList, so
                                            // each page is fed one URL from it.
                                            return new NetImageHolderView(itemView);
                                        }

                                        @Override
                                        public int getLayoutId() {
                                            return R.layout.item_image;
                                        }
                                    }, mBannerList)
                                    .setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Jump type 1 casts param to a String and opens it as
                                            // a web page titled with the entry's title. Jump type
                                            // 2 opens the commodity list. Any other jump type does
                                            // nothing on click.
                                            if (bean.datas.get(position).jump_type == 1) {
                                                //网页
                                                String url = (String) bean.datas.get(position).param;
                                                Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                                intent.putExtra("url", url);
                                                intent.putExtra("title", bean.datas.get(position).title);
                                                startActivity(intent);
                                            } else if (bean.datas.get(position).jump_type == 2) {
                                                //商品跳转
                                                Intent intent = new Intent(BaseApplication.getContext(), Commodity_List_Activity.class);
                                                intent.putExtra("id", "0");
                                                startActivityForResult(intent, 9);
                                            }
                                        }
                                    })
                                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                            //设置指示器的方向
                            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            convenientBanner.setPointViewVisible(true);
                            // Pages flip every 2500 milliseconds. Each successful non-empty
                            // response calls setPages and startTurning again.
                            convenientBanner.startTurning(2500);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    /**
     * Uses the same banner endpoint as getBannerData, but with show_position "1"; the entries
     * returned become the category grid in rv1.
     */
    public void getClassifyData() {
        //分类
        TreeMap<String, String> map_tab = new TreeMap<>();
        map_tab.put("show_position", "1");
        map_tab.put("show_type", "2");
        String md5_tab = Key_Utlis.key_sort(map_tab);
        OkGo.<String>post("https://shop.example/api/btrbasic/bannerslist")
                .params("show_position", "1")
                .params("show_type", "2")
                .params("sign", md5_tab)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final Home_Bean_01 bean = new Gson().fromJson(s, Home_Bean_01.class);
                        if (bean.status == 1) {
                            if (bean.datas == null || bean.datas.size() <= 0) {
                                return;
                            }
                            // Passing true replaces the adapter's list rather than appending to
                            // it.
                            setData1(true, bean.datas);
                            home_adapter_01.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The clicked entry is read from the adapter, not from bean,
                                    // so the handler follows whatever list the adapter currently
                                    // holds.
                                    Home_Bean_01.DatasBean datasBean = (Home_Bean_01.DatasBean) adapter.getItem(position);
                                    if (datasBean.jump_type == 1) {
                                        //网页
                                        String url = (String) datasBean.param;
                                        Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                        intent.putExtra("url", url);
                                        intent.putExtra("title", datasBean.title);
                                        startActivity(intent);
                                    } else if (datasBean.jump_type == 2) {
                                        //内页跳转
                                        JSONObject jsonObject = (JSONObject) JSON.toJSON(datasBean.param);
                                        String android = jsonObject.getString("android");
                                        if (android.equals("Classify_Fragment")) {
                                            // Switching to another screen of the host is left to
                                            // the activity through the callback.
                                            listterner.home("home");
                                            return;
                                        } else if (android.equals("Merchant_Cooperation_Activity")) {
                                            Intent intent = new Intent(BaseApplication.getContext(), Merchant_Cooperation_Activity.class);
                                            startActivity(intent);
                                            return;
                                        } else if (android.equals("Commodity_List_Activity")) {
                                            Intent intent = new Intent(BaseApplication.getContext(), Commodity_List_Activity.class);
                                            intent.putExtra("id", "0");
                                            startActivityForResult(intent, 9);
                                        } else if (android.equals("Sign_In_Activity")) {
                                            //每日签到
                                            String user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
                                            // Having no stored user_id counts as not logged in,
                                            // which sends the user to the login screen instead of
                                            // sign-in.
                                            if (TextUtils.isEmpty(user_id)) {
                                                Intent intent = new Intent(BaseApplication.getContext(), Login_Activity.class);
                                                startActivity(intent);
                                                return;
                                            } else {
                                                String user_level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
                                                // Only level "0" may open sign-in. For any other
                                                // level, a dialog offers to switch; confirming
                                                // passes "my" to the host, and cancelling just
                                                // closes the dialog.
                                                if (user_level.equals("0")) {
                                                    Intent intent = new Intent(BaseApplication.getContext(), Sign_In_Activity.class);
                                                    startActivity(intent);
                                                } else {
                                                    new AlertDialog.Builder(activity)
                                                            .setMessage("当前并非用户状态无法进行签到活动,是否前去切换用户状态")
                                                            .setPositiveButton("去切换", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    listterner.home("my");
                                                                }
                                                            })
                                                            .setNegativeButton("取消", null)
                                                            .show();

                                                }
                                            }
                                        } else if (android.equals("Nearby_Fragment")) {
                                            //我的附近
                                            listterner.home("Nearby");
                                            return;
                                        } else if (android.equals("Recruitment_Activity")) {
                                            //云招聘
                                            Intent intent = new Intent(BaseApplication.getContext(), Recruitment_Activity.class);
                                            startActivity(intent);
                                        } else if (android.equals("Information_Activity")) {
                                            //云资讯
                                            Intent intent = new Intent(BaseApplication.getContext(), Information_Activity.class);
                                            startActivity(intent);
                                        } else if (android.equals("Questions_User_Activity")) {
                                            //云问答
                                            String user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
                                            // Questions_User_Activity opens when there is no
                                            // user_id or when the level is "0".
                                            // Questions_Hhr_SJ_Activity opens only for a stored
                                            // user_id with a level other than "0".
                                            if (TextUtils.isEmpty(user_id)) {
                                                Intent intent = new Intent(BaseApplication.getContext(), Questions_User_Activity.class);
                                                startActivity(intent);
                                            } else {
                                                String user_level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
                                                if (user_level.equals("0")) {
                                                    Intent intent = new Intent(BaseApplication.getContext(), Questions_User_Activity.class);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(BaseApplication.getContext(), Questions_Hhr_SJ_Activity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        } else if (android.equals("Gywm_Activity")) {
                                            //关于我们
                                            Intent intent = new Intent(BaseApplication.getContext(), Gywm_Activity.class);
                                            startActivity(intent);
                                        } else if (android.equals("Message_Activity")) {
                                            //消息通知
                                            Intent intent = new Intent(BaseApplication.getContext(), Message_Activity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    /**
     * Fetches the new goods for the horizontal strip. An empty or null list leaves the strip as it
     * was.
     */
    public void getNewData() {
        //新品
        OkGo.<String>get("https://shop.example/api/btrgoods/newProducts")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final Home_Bean_02 bean = new Gson().fromJson(s, Home_Bean_02.class);
                        if (bean.status == 1) {
                            if (bean.datas == null || bean.datas.size() <= 0) {
                                return;
                            }
                            setData2(true, bean.datas);
                            home_adapter_02.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
                                    Home_Bean_02.DatasBean datasBean = (Home_Bean_02.DatasBean) adapter.getItem(position);
                                    Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                    // This detail address also carries phoneState=Android, which
                                    // the product grid's detail address does not. Both are
                                    // launched under request code 9.
                                    intent.putExtra("url", "https://shop.example/h5/#/goodsDetails/" + datasBean.id + "?isPhone=phone&phoneState=Android&tel=" + phone);
                                    intent.putExtra("share_url", "https://shop.example/h5/#/goodsDetails/" + datasBean.id);
                                    intent.putExtra("title", "商品详情");
                                    startActivityForResult(intent, 9);
                                }
                            });
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    /**
     * The next page number to request. getCommodityData sets it to 1, and setData3 adds one after
     * every successful list response. For example, after the first load it is 2, and after one
     * load-more call it is 3.
     */
    int page = 1;

    /**
     * Sends the page held in page at the moment of the call. A missing user_id or level is sent as
     * "0", both in the signed map and in the posted params.
     */
    private void loadMore() {
        String user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        String user_level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
        //商品列表

        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("uid", TextUtils.isEmpty(user_id) ? "0" : user_id);
        map.put("level", TextUtils.isEmpty(user_level) ? "0" : user_level);
        String md5 = Key_Utlis.key_sort(map);

        OkGo.<String>post("https://shop.example/api/btrgoods/recommend")
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("uid", TextUtils.isEmpty(user_id) ? "0" : user_id)
                .params("level", TextUtils.isEmpty(user_level) ? "0" : user_level)
                .params("sign", md5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final Home_Bean_03 bean = new Gson().fromJson(s, Home_Bean_03.class);
                        if (bean.status == 1) {
                            // page is 1 here only if the first load failed with a status other
                            // than 1. In that case paging was re-enabled without advancing, and
                            // this response replaces the list instead of appending to it.
                            boolean refresh = page == 1;
                            setData3(refresh, bean.datas);
                        } else {
                            // Marks the load-more attempt as failed. page is not advanced, so the
                            // next attempt asks for the same page again.
                            home_adapter_03.loadMoreFail();
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a transport error, the adapter's loading state is also ended as
                        // failed, with page left unchanged.
                        home_adapter_03.loadMoreFail();
                    }
                });
    }

    /**
     * Reloads the product grid from page 1. Load more is turned off while this request is in
     * flight, so the adapter cannot ask for another page before the first one arrives.
     */
    public void getCommodityData() {
        String user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        String user_level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
        //商品列表
        page = 1;
        home_adapter_03.setEnableLoadMore(false); //禁用加载更多功能
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("limit", Cfg.PAGE_SIZE);
        map.put("uid", TextUtils.isEmpty(user_id) ? "0" : user_id);
        map.put("level", TextUtils.isEmpty(user_level) ? "0" : user_level);
        String md5 = Key_Utlis.key_sort(map);

        OkGo.<String>post("https://shop.example/api/btrgoods/recommend")
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("uid", TextUtils.isEmpty(user_id) ? "0" : user_id)
                .params("level", TextUtils.isEmpty(user_level) ? "0" : user_level)
                .params("sign", md5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final Home_Bean_03 bean = new Gson().fromJson(s, Home_Bean_03.class);
                        if (bean.status == 1) {
                            setData3(true, bean.datas);
                            // Turned back on only after setData3 has advanced page. From then on,
                            // load-more requests start at page 2.
                            home_adapter_03.setEnableLoadMore(true);
                            //跳转商品详情
                            home_adapter_03.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
                                    // The position comes from the adapter's click callback and is
                                    // resolved with getItem, so the id is taken from the list the
                                    // adapter currently holds.
                                    Home_Bean_03.DatasBean datasBean = (Home_Bean_03.DatasBean) adapter.getItem(position);
                                    Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                    intent.putExtra("url", "https://shop.example/h5/#/goodsDetails/" + datasBean.id + "?isPhone=phone&tel=" + phone);
                                    intent.putExtra("share_url", "https://shop.example/h5/#/goodsDetails/" + datasBean.id);
                                    intent.putExtra("title", "商品详情");
                                    startActivityForResult(intent, 9);
                                }
                            });
                        } else {
                            // Load more is re-enabled even on failure, but page stays at 1. The
                            // next load-more call therefore fetches page 1 again and replaces the
                            // list.
                            home_adapter_03.setEnableLoadMore(true);
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is used for the commodity list, both goods detail pages and search. A
        // result code of 9 from any of them makes the host receive "GWC".
        if (requestCode == 9 && resultCode == 9) {
            listterner.home("GWC");
        }
    }

    /**
     * Replaces the category list when isRefresh is true. Otherwise it appends, but only when there
     * is at least one item. Its only caller passes true.
     */
    private void setData1(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            home_adapter_01.setNewData(data);
        } else {
            if (size > 0) {
                home_adapter_01.addData(data);
            }
        }


    }

    /**
     * Same rule as setData1, applied to the new-goods strip. Its only caller also passes true.
     */
    private void setData2(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            home_adapter_02.setNewData(data);
        } else {
            if (size > 0) {
                home_adapter_02.addData(data);
            }
        }
    }

    private void setData3(boolean isRefresh, List data) {
        // page advances before the size check, even for an empty page. A later load therefore asks
        // for the page after the one just received.
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            home_adapter_03.setNewData(data);
        } else {
            if (size > 0) {
                home_adapter_03.addData(data);
            }
        }
        // A page shorter than Cfg.PAGESIZE ends paging; a full page lets the adapter request
        // another. For example, with a page size of 10, receiving 7 items calls loadMoreEnd, while
        // receiving 10 calls loadMoreComplete. isRefresh is passed on to loadMoreEnd, so a short
        // first page and a short later page are told apart.
        if (size < Cfg.PAGESIZE) {
            home_adapter_03.loadMoreEnd(isRefresh);
        } else {
            home_adapter_03.loadMoreComplete(); //显示加载完成，请手动控制加载更多。
        }

    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Runs only on an entering animation while the guard is false. The guard is set before the
        // phone check, so with no saved phone nothing is sent until the guard is reset.
        if (enter && !isGetData) {
            String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
            isGetData = true;
            if (!TextUtils.isEmpty(phone)) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("tel", phone);
                String md5 = Key_Utlis.key_sort(map);

                // Posts the saved phone as tel, together with the value from Key_Utlis.key_sort
                // built over that single pair.
                OkGo.<String>post("https://shop.example/api/btrbasic/stageBalance")
                        .params("tel", phone)
                        .params("md5", md5)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                final Update_Bean bean = new Gson().fromJson(s, Update_Bean.class);
                            }
                        });
            }
        }else {
            // A non-entering animation re-arms the guard, so the next entry sends the request
            // again.
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also re-arms the guard, so coming back to this fragment after a pause triggers
        // the request on its next entering animation.
        isGetData = false;
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Search is launched under request code 9, so a result of 9 from it also leads to the
            // "GWC" switch in onActivityResult.
            case R.id.ll_search:
                //搜索跳转
                Intent intent = new Intent(BaseApplication.getContext(), Search_List_Activity.class);
                startActivityForResult(intent, 9);
                break;
        }
    }

    /**
     * Callback the host activity must implement. This fragment passes "home", "my", "Nearby" or
     * "GWC" to ask the host to change what it shows.
     */
    public interface FragmentInteraction {
        void home(String value);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //判断activity是否实现了对应的接口
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        } else {
            listterner = (FragmentInteraction) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference lets getInstance build a new fragment next time instead of
        // handing back a destroyed one.
        fragment = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listterner = null;
    }

    /**
     * 自定义图片的holder */
    public class NetImageHolderView extends Holder<String> {
        /**
         * Looked up in initView within the item_image layout. updateUI loads each page's URL
         * string from mBannerList into it with Glide.
         */
        private ImageView mImageView;

        public NetImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mImageView = itemView.findViewById(R.id.item_image);
        }

        @Override
        public void updateUI(String data) {
            Glide.with(BaseApplication.getContext()).load(data).into(mImageView);
        }
    }
}
