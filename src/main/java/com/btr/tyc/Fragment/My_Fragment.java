/*
 * Builds the account screen. On creation, on show/hide and after some actions, it posts the saved
 * phone and role level to the user-info endpoint. It stores the returned id, balance, avatar,
 * agreement status and WeChat openid in SharePreference_Utlis, then Update_layout rebuilds the
 * shortcut grid from those stored values. The role level ("0", "1" or "2") and the agreement
 * status choose which entries of the parallel image/title arrays reach the grid, and the item
 * click handler maps grid positions back to screens by the same rules, so the two must change
 * together. WeChat binding runs in two halves: bindingWechat sends an authorization request to the
 * WeChat app, and onResume later exchanges a code found under the "code" preference for an openid
 * and posts it to the binding endpoint.
 */
package com.btr.tyc.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Activity.Balance_Bg_Activity;
import com.btr.tyc.Activity.Bq_Agreement_Activity;
import com.btr.tyc.Activity.Bq_Agreement_Sj_Activity;
import com.btr.tyc.Activity.Club_Card_Activity;
import com.btr.tyc.Activity.Collection_Record_Activity;
import com.btr.tyc.Activity.DHM_QR_Code_Activity;
import com.btr.tyc.Activity.Djq_Activity;
import com.btr.tyc.Activity.Edit_Activity;
import com.btr.tyc.Activity.For_Record_Activity;
import com.btr.tyc.Activity.For_Record_Merchant_Activity;
import com.btr.tyc.Activity.Login_Activity;
import com.btr.tyc.Activity.MyWebViewActivity;
import com.btr.tyc.Activity.My_Merchant_Activity;
import com.btr.tyc.Activity.My_Order_Activity;
import com.btr.tyc.Activity.My_Team_Activity;
import com.btr.tyc.Activity.Records_Of_Consumption_Activity;
import com.btr.tyc.Activity.SKM_QR_Code_Activity;
import com.btr.tyc.Activity.Sign_In_Activity;
import com.btr.tyc.Activity.Sklb_Activity;
import com.btr.tyc.Activity.Sktclb_Activity;
import com.btr.tyc.Activity.Withdraw_Deposit_Activity;
import com.btr.tyc.Activity.Withdraw_Deposit_Price_Activity;
import com.btr.tyc.Activity.Withdraw_deposit_Pssword_Activity;
import com.btr.tyc.Adapter.My_GridView_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.My_Bean;
import com.btr.tyc.Bean.Submit_Bean;
import com.btr.tyc.Bean.Wechat_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的
 */
public class My_Fragment extends BaseFragment {
    /**
     * Single shared instance handed out by getInstance; nothing in this class resets it, so every
     * caller receives the same fragment object.
     */
    private static My_Fragment fragment = null;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.fl_dh)
    FrameLayout flDh;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_qhsf)
    ImageView ivQhsf;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.gl_item)
    GridView glItem;
    @BindView(R.id.tv_hb)
    TextView tvHb;
    @BindView(R.id.tv_tx_dh)
    TextView tvTxDh;

    private ArrayList<Integer> list = new ArrayList<>();
    private FragmentInteraction listterner;
    private int unreadMsgCount;
    /**
     * uid, phone and level mirror the "user_id", "phone" and "level" preferences; getData and
     * Update_layout reload them, and the click handlers read these copies rather than the
     * preferences.
     */
    private String uid;
    private String phone;
    private String level;
    /**
     * Last parsed user-info response, null until the first response is parsed; the edit and
     * withdraw/sign-in handlers check it before reading datas.
     */
    private My_Bean my_bean;
    private String openid;//微信ID
    /**
     * Read back from preferences in Update_layout; the value "0" collapses the team-leader and
     * merchant grids to the single agreement tile.
     */
    private String agreement_status;//补签状态

    //GridView的小图标
    private int[] image = {
            R.mipmap.my_hyk,
            R.mipmap.my_dhjl,
            R.mipmap.my_xfjl,
            R.mipmap.my_bqxy,
            R.mipmap.my_sjrz,
            R.mipmap.my_wdsj,
            R.mipmap.my_wdtd,
            R.mipmap.my_yebgjl,
            R.mipmap.my_txjl,
            R.mipmap.my_skm,
            R.mipmap.my_dhm,
            R.mipmap.my_dhjl,
            R.mipmap.my_skjl,
            R.mipmap.my_txjl,
            R.mipmap.my_sktclb,
            R.mipmap.my_sklb,
            R.mipmap.my_bqxy,
            R.mipmap.my_djq,
            R.mipmap.bdwx,
    };
    //GridView的标题文字
    private String[] title = {"会员卡", "兑换记录", "消费记录", "补签协议", "商家入驻", "我的商家", "我的团队", "余额变更记录", "提现记录", "收款码", "兑换码", "兑换记录", "收款记录", "提现记录", "锁客提成列表", "锁客列表", "补签协议", "代金券记录", "绑定微信"};

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static My_Fragment getInstance() {
        if (fragment == null) {
            fragment = new My_Fragment();
        }
        return fragment;
    }

    /**
     * Inflates my_fragment without a parent, binds the ButterKnife views, then starts the first
     * user-info request; binding must come first because the request callback writes to tv_name,
     * ivHead, tvPrice and the grid.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment, null);
        ButterKnife.bind(this, view);
        getData();
        return view;
    }

    //请求接口获取信息
    public void getData() {
        // Reloads phone, level and uid from preferences before each request. The request is
        // skipped only when both uid and phone are empty; uid serves only as this gate and is not
        // sent.
        phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
        level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(phone)) {
            return;
        } else {
            // TreeMap keeps the signed keys sorted ("level" before "tel"), so Key_Utlis.key_sort
            // receives the same order for the same inputs; the same tel and level values are
            // posted next to the resulting sign.
            TreeMap<String, String> stringMap = new TreeMap<>();
            stringMap.put("tel", phone);
            stringMap.put("level", level);
            String sign = Key_Utlis.key_sort(stringMap);//生成签名
            OkGo.post("https://app.example/api/btrbasic/appGetUserInfo")
                    .params("tel", phone)
                    .params("level", level)
                    .params("sign", sign)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            my_bean = gson.fromJson(s, My_Bean.class);
                            // Status 1 with a non-null datas updates the screen and preferences;
                            // status 1 with null datas changes nothing; any other status shows the
                            // server's msg as a toast.
                            if (my_bean.status == 1) {//请求成功
                                if (my_bean.datas != null) {
                                    tv_name.setText(my_bean.datas.nickname);
                                    //头像图片展示
                                    Glide.with(BaseApplication.getContext())
                                            .load(my_bean.datas.headimgurl)
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .error(R.mipmap.my_head)
                                            .placeholder(R.mipmap.my_head)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(ivHead);
                                    // Each preference below is written as value + "", which turns
                                    // any field into text; a null field would therefore be stored
                                    // as the text "null".
                                    tvPrice.setText(my_bean.datas.balance);
                                    //保存用户ID
                                    SharePreference_Utlis.put(BaseApplication.getContext(), "user_id", my_bean.datas.id + "");
                                    //保存用户余额
                                    SharePreference_Utlis.put(BaseApplication.getContext(), "balance", my_bean.datas.balance + "");
                                    //保存用户头像
                                    SharePreference_Utlis.put(BaseApplication.getContext(), "headimgurl", my_bean.datas.headimgurl + "");
                                    //保存用户补签状态
                                    SharePreference_Utlis.put(BaseApplication.getContext(), "agreement_status", my_bean.datas.status + "");
                                    //保存用户微信ID
                                    if (my_bean.datas.bindingwx == null) {
                                        // bindingwx is checked for null first because null + ""
                                        // would store "null", a non-empty openid that would make
                                        // Update_layout show the unbind tile.
                                        SharePreference_Utlis.put(BaseApplication.getContext(), "openid", "");
                                    } else {
                                        SharePreference_Utlis.put(BaseApplication.getContext(), "openid", my_bean.datas.bindingwx + "");
                                    }
                                    // Runs only after the preferences above are written, because
                                    // Update_layout reads openid, agreement_status and level back
                                    // from preferences rather than from my_bean.
                                    Update_layout();//更新布局
                                }
                            } else {
                                Toast_Utlis.showToast(BaseApplication.getContext(), my_bean.msg);
                            }
                        }
                    });
        }
    }

    //绑定点击监听事件
    @OnClick({R.id.iv_head, R.id.fl_dh, R.id.iv_qhsf, R.id.ll_dfk, R.id.ll_dfh, R.id.ll_dsh, R.id.ll_ywc, R.id.iv_edit, R.id.ll_wddd, R.id.ll_ygb})
    public void onViewClicked(View view) {
        // Handles clicks on the header image, the withdraw/sign-in button, the identity switch,
        // the edit button and the six order-status links.
        switch (view.getId()) {
            case R.id.iv_head:
                System.out.println(1);
                System.out.println(9);
                System.out.println(1);
                System.out.println(9);
                System.out.println(1);
                System.out.println("============");
                System.out.println(1.0);
                System.out.println(9.0);
                System.out.println(1.0);
                System.out.println(9.0);
                System.out.println(1.0);
                break;
            case R.id.iv_edit:
                // Needs a loaded profile for the nickname, while the avatar comes from the
                // "headimgurl" preference saved by getData; request code 5 is matched in
                // onActivityResult.
                if (my_bean == null || my_bean.datas == null) return;
                //获取当前用户头像
                String headimgurl = SharePreference_Utlis.get(BaseApplication.getContext(), "headimgurl", "");
                Intent intent2 = new Intent(BaseApplication.getContext(), Edit_Activity.class);
                intent2.putExtra("head", headimgurl);
                intent2.putExtra("nickname", my_bean.datas.nickname);
                startActivityForResult(intent2, 5);
                break;
            case R.id.fl_dh:
                //点击提现/签到
                if (TextUtils.isEmpty(uid)) {//未登录
                    //跳转至登录界面
                    Intent intent = new Intent(BaseApplication.getContext(), Login_Activity.class);
                    startActivity(intent);
                    return;
                }
                // Past the login check a loaded profile is required. Level "1" or "2" leads to
                // withdrawal; any other level, including "0" or an empty one, leads to sign-in
                // with the current balance.
                if (my_bean == null || my_bean.datas == null) return;
                if ("1".equals(level) || "2".equals(level)) {
                    // A non-empty tx counts as an existing withdrawal password: with it the
                    // balance goes to the amount screen, without it the user is sent to set a
                    // password first.
                    if (!TextUtils.isEmpty(this.my_bean.datas.tx)) {
                        //已经设置密码，跳转到提现界面
                        Intent intent = new Intent(BaseApplication.getContext(), Withdraw_Deposit_Price_Activity.class);
                        intent.putExtra("balance", this.my_bean.datas.balance);
                        startActivity(intent);
                    } else {
                        //跳转至提现密码设置界面
                        Intent intent = new Intent(BaseApplication.getContext(), Withdraw_deposit_Pssword_Activity.class);
                        startActivity(intent);
                    }
                } else {
                    //跳转至签到界面
                    Intent intent = new Intent(BaseApplication.getContext(), Sign_In_Activity.class);
                    intent.putExtra("balance", this.my_bean.datas.balance);
                    startActivity(intent);
                }
                break;
            case R.id.iv_qhsf:
                // Toggles between a saved role and the plain user role "0". Roles "1" and "2" are
                // parked in "other_identity" and the level becomes "0"; from "0" the parked role
                // is restored. Example: level "2" sets other_identity "2" and level "0"; a second
                // press sets level back to "2", while other_identity stays "2". Any other level
                // does nothing.
                if ("0".equals(level)) {
                    //普通用户：切换回保存的其他身份
                    String other_identity = SharePreference_Utlis.get(BaseApplication.getContext(), "other_identity", "");
                    if (TextUtils.isEmpty(other_identity)) {
                        Toast_Utlis.showToast(BaseApplication.getContext(), "当前无身份可切换");
                    } else {
                        level = other_identity;
                        // The preference is written before getData because getData reloads level
                        // from it; otherwise the request and the grid would still use the old
                        // role.
                        SharePreference_Utlis.put(BaseApplication.getContext(), "level", level);
                        getData();
                    }
                } else if ("1".equals(level)) {
                    //团队长：切换成普通用户
                    SharePreference_Utlis.put(BaseApplication.getContext(), "other_identity", level);
                    level = "0";
                    SharePreference_Utlis.put(BaseApplication.getContext(), "level", level);
                    getData();
                } else if ("2".equals(level)) {
                    //商家：切换成普通用户
                    SharePreference_Utlis.put(BaseApplication.getContext(), "other_identity", level);
                    level = "0";
                    SharePreference_Utlis.put(BaseApplication.getContext(), "level", level);
                    getData();
                }
                break;
            // Each order link opens My_Order_Activity with its own state extra: ll_wddd "1",
            // ll_dfk "2", ll_dfh "3", ll_dsh "4", ll_ywc "5", ll_ygb "6".
            case R.id.ll_dfk:
                Intent intent_dfk = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                intent_dfk.putExtra("state", "2");
                startActivity(intent_dfk);
                break;
            case R.id.ll_dfh:
                Intent intent_dfh = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                intent_dfh.putExtra("state", "3");
                startActivity(intent_dfh);
                break;
            case R.id.ll_dsh:
                Intent intent_dsh = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                intent_dsh.putExtra("state", "4");
                startActivity(intent_dsh);
                break;
            case R.id.ll_ywc:
                Intent intent_ywc = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                intent_ywc.putExtra("state", "5");
                startActivity(intent_ywc);
                break;
            case R.id.ll_wddd:
                Intent intent_wddd = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                intent_wddd.putExtra("state", "1");
                startActivity(intent_wddd);
                break;
            case R.id.ll_ygb:
                Intent intent_ygb = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                intent_ygb.putExtra("state", "6");
                startActivity(intent_ygb);
                break;
        }
    }

    //Fragment显示或隐藏时刷新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        // hidden is not checked, so the profile is requested again both when the fragment is
        // hidden and when it is shown.
        super.onHiddenChanged(hidden);
        getData();
    }

    @Override
    public void onResume() {
        // Completes a WeChat binding. A non-empty "code" preference is exchanged at WeChat's OAuth
        // access_token endpoint for an openid. That openid is saved and then posted with tel and a
        // signature to the bindingwx endpoint; on status 1, getData reloads the profile so the
        // grid tile switches to unbind.
        super.onResume();
        String code = SharePreference_Utlis.get(BaseApplication.getContext(), "code", "");
        if (! TextUtils.isEmpty(code)) {
            OkGo.post("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            Wechat_Bean wechat_bean = gson.fromJson(s, Wechat_Bean.class);
                            // The openid is stored before the server confirms the binding; after a
                            // successful bind, getData overwrites it with the server's bindingwx
                            // value.
                            SharePreference_Utlis.put(BaseApplication.getContext(), "openid", wechat_bean.openid + "");
                            // Signed keys sort as "openid" then "tel"; phone is the copy last
                            // loaded by getData or Update_layout.
                            TreeMap<String, String> stringMap = new TreeMap<>();
                            stringMap.put("tel", phone);
                            stringMap.put("openid", wechat_bean.openid);
                            String sign = Key_Utlis.key_sort(stringMap);//生成签名
                            OkGo.post("https://app.example/api/btrbasic/bindingwx")
                                    .params("tel", phone)
                                    .params("openid", wechat_bean.openid)
                                    .params("sign", sign)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            Submit_Bean submit_bean = gson.fromJson(s, Submit_Bean.class);
                                            if (submit_bean.status == 1) {
                                                Toast_Utlis.showToast(BaseApplication.getContext(), "绑定成功");
                                                getData();
                                            } else {
                                                Toast_Utlis.showToast(BaseApplication.getContext(), submit_bean.msg);
                                            }
                                        }
                                    });
                        }
                    });
        }
        // Cleared on every resume, after the request has already been built with the code, so a
        // stored code is exchanged at most once and a later resume does not repeat the binding.
        SharePreference_Utlis.put(BaseApplication.getContext(), "code", "");
    }

    //更新布局
    public void Update_layout() {
        // Rebuilds the grid from preferences. Index 18 of the parallel image/title arrays becomes
        // bind or unbind depending on whether openid is empty; then level and agreement_status
        // choose which indices are copied, in array order, into dataList.
        phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
        level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
        openid = SharePreference_Utlis.get(BaseApplication.getContext(), "openid", "");
        agreement_status = SharePreference_Utlis.get(BaseApplication.getContext(), "agreement_status", "");
        if (TextUtils.isEmpty(openid)) {
            // The arrays are changed in place, so the index-18 label set here stays until the next
            // rebuild; for example, after a bind it reads "解绑微信".
            image[18] = R.mipmap.bdwx;
            title[18] = "绑定微信";
        } else {
            image[18] = R.mipmap.wxjb;
            title[18] = "解绑微信";
        }
        // The order row is hidden first and shown again only for level "0". Any level other than
        // "0", "1" or "2" leaves the grid empty and ivQhsf unchanged.
        llOrder.setVisibility(View.GONE);
        List<Map<String, Object>> dataList = new ArrayList<>();
        if ("0".equals(level)) {
            //普通用户
            for (int i = 0; i < image.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                // A plain user gets indices 0, 1, 2, 8, 17 and 18, which become grid positions 0–5
                // (会员卡, 兑换记录, 消费记录, 提现记录, 代金券记录 and the WeChat tile); onItemClick depends on
                // exactly that position order.
                if ((i == 0) || (i == 1) || (i == 2) || (i == 8) || (i == 17) || (i == 18)) {
                    map.put("image", image[i]);
                    map.put("title", title[i]);
                    ivQhsf.setVisibility(View.VISIBLE);
                    dataList.add(map);
                    tvTxDh.setText("签到");
                    tvHb.setText("红包(个)");
                    llOrder.setVisibility(View.VISIBLE);
                }
            }
        } else if ("1".equals(level)) {
            //团队长
            for (int i = 0; i < image.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                // With agreement_status "0", the team leader sees only index 3 (补签协议) at position
                // 0 and the identity switch is hidden. Otherwise indices 4, 5, 6, 7, 8 and 18
                // become positions 0–5.
                if ("0".equals(agreement_status)) {
                    if (i == 3) {
                        map.put("image", image[i]);
                        map.put("title", title[i]);
                        ivQhsf.setVisibility(View.GONE);
                    } else {
                        // continue skips both dataList.add and the label updates, so the labels
                        // are set only by the tiles that were kept.
                        continue;
                    }
                } else {
                    if ((i == 4) || (i == 5) || (i == 6) || (i == 7) || (i == 8) || (i == 18)) {
                        map.put("image", image[i]);
                        map.put("title", title[i]);
                        ivQhsf.setVisibility(View.VISIBLE);
                    } else {
                        continue;
                    }
                }
                dataList.add(map);
                tvTxDh.setText("提现");
                tvHb.setText("余额(元)");
            }
        } else if ("2".equals(level)) {
            //商家
            for (int i = 0; i < image.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                // With agreement_status "0", the merchant sees only index 16 (the second 补签协议
                // entry) at position 0. Otherwise indices 9–15 and 18 become positions 0–7, ending
                // with the WeChat tile.
                if ("0".equals(agreement_status)) {
                    if (i == 16) {
                        map.put("image", image[i]);
                        map.put("title", title[i]);
                        ivQhsf.setVisibility(View.GONE);
                    } else {
                        continue;
                    }
                } else {
                    if ((i == 9) || (i == 10) || (i == 11) || (i == 12) || (i == 13) || (i == 14) || (i == 15) || (i == 18)) {
                        map.put("image", image[i]);
                        map.put("title", title[i]);
                        ivQhsf.setVisibility(View.VISIBLE);
                    } else {
                        continue;
                    }
                }
                dataList.add(map);
                tvTxDh.setText("提现");
                tvHb.setText("余额(元)");
            }
        }
        //将数据填充到GridView中
        My_GridView_Adapter adapter = new My_GridView_Adapter(BaseApplication.getContext(), dataList);
        glItem.setAdapter(adapter);
        //给GridView子项的点击事件
        glItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(level)) {
                    //普通用户
                    switch (position) {
                        case 0://会员卡
                            Intent intent = new Intent(BaseApplication.getContext(), Club_Card_Activity.class);
                            startActivity(intent);
                            break;
                        case 1://兑换记录
                            startActivity(new Intent(BaseApplication.getContext(), For_Record_Activity.class));
                            break;
                        case 2://消费记录
                            startActivity(new Intent(BaseApplication.getContext(), Records_Of_Consumption_Activity.class));
                            break;
                        case 3://提现记录
                            startActivity(new Intent(BaseApplication.getContext(), Withdraw_Deposit_Activity.class));
                            break;
                        case 4://代金券记录
                            startActivity(new Intent(BaseApplication.getContext(), Djq_Activity.class));
                            break;
                        case 5://绑定/解绑微信
                            // Position 5 is the WeChat tile for a plain user because index 18 is
                            // the sixth selected index.
                            bindingWechat();
                            break;
                    }
                } else if ("1".equals(level)) {
                    //团队长
                    if ("0".equals(agreement_status)) {
                        if (position == 0) {
                            //补签协议
                            startActivity(new Intent(BaseApplication.getContext(), Bq_Agreement_Activity.class));
                        }
                    } else {
                        switch (position) {
                            case 0://商家入驻
                                Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                // The registration page URL carries the current phone as its tel
                                // query value.
                                intent.putExtra("url", "https://app.example/h5/#/shopRegister/?isPhone=phone&tel=" + phone);
                                intent.putExtra("title", "商家入驻");
                                startActivity(intent);
                                break;
                            case 1://我的商家
                                startActivity(new Intent(BaseApplication.getContext(), My_Merchant_Activity.class));
                                break;
                            case 2://我的团队
                                startActivity(new Intent(BaseApplication.getContext(), My_Team_Activity.class));
                                break;
                            case 3://余额变更记录
                                //余额变更记录：记录当前用户的余额变更情况
                                startActivity(new Intent(BaseApplication.getContext(), Balance_Bg_Activity.class));
                                break;
                            case 4://提现记录
                                startActivity(new Intent(BaseApplication.getContext(), Withdraw_Deposit_Activity.class));
                                break;
                            case 5://绑定/解绑微信
                                bindingWechat();
                                break;
                        }
                    }
                } else if ("2".equals(level)) {
                    //商家
                    if ("0".equals(agreement_status)) {
                        if (position == 0) {
                            //补签协议
                            startActivity(new Intent(BaseApplication.getContext(), Bq_Agreement_Sj_Activity.class));
                        }
                    } else {
                        switch (position) {
                            case 0://收款码
                                Intent intent_skm = new Intent(BaseApplication.getContext(), SKM_QR_Code_Activity.class);
                                // The grid is built only after a profile with datas arrives, so
                                // my_bean.datas is read here without a check; qrcode_pay is passed
                                // under the extra key "intent_skm".
                                intent_skm.putExtra("intent_skm", my_bean.datas.qrcode_pay);
                                startActivity(intent_skm);
                                break;
                            case 1://兑换码
                                Intent intent_dhm = new Intent(BaseApplication.getContext(), DHM_QR_Code_Activity.class);
                                // qrcode_goods from the loaded profile is passed under the extra
                                // key "intent_dhm".
                                intent_dhm.putExtra("intent_dhm", my_bean.datas.qrcode_goods);
                                startActivity(intent_dhm);
                                break;
                            case 2://兑换记录
                                startActivity(new Intent(BaseApplication.getContext(), For_Record_Merchant_Activity.class));
                                break;
                            case 3://收款记录
                                startActivity(new Intent(BaseApplication.getContext(), Collection_Record_Activity.class));
                                break;
                            case 4://提现记录
                                startActivity(new Intent(BaseApplication.getContext(), Withdraw_Deposit_Activity.class));
                                break;
                            case 5://锁客提成列表
                                startActivity(new Intent(BaseApplication.getContext(), Sktclb_Activity.class));
                                break;
                            case 6://锁客列表
                                startActivity(new Intent(BaseApplication.getContext(), Sklb_Activity.class));
                                break;
                            case 7://绑定/解绑微信
                                // Position 7 is the WeChat tile for a merchant because index 18 is
                                // the eighth selected index.
                                bindingWechat();
                                break;
                        }
                    }
                }
            }
        });
    }

    //绑定微信,解绑定微信
    public void bindingWechat() {
        // Re-reads openid so the dialog matches the stored binding: empty asks to bind, otherwise
        // it asks to unbind. Choosing 是 either sends a WeChat authorization request or posts the
        // unbind; choosing 否 only closes the dialog.
        openid = SharePreference_Utlis.get(BaseApplication.getContext(), "openid", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String str = TextUtils.isEmpty(openid) ? "是否绑定微信!" : "是否解绑微信!";
        builder.setMessage(str)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(openid)) {
                            //绑定微信
                            IWXAPI api = BaseApplication.getWxApi();
                            // Without the WeChat app installed, no request is sent and only a
                            // toast is shown.
                            if (api.isWXAppInstalled()) {//检测手机有没有安装微信客户端
                                //跳转微信第三方登录授权界面
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";//应用授权作用域:获取用户信息
                                req.state = "wechat_shl";
                                // Only sends the request; the code exchange and the server binding
                                // happen in onResume through the "code" preference.
                                api.sendReq(req);//向微信客户端发送请求
                            } else {
                                Toast_Utlis.showToast(BaseApplication.getContext(), "您还未安装微信客户端");
                            }
                        } else {
                            //解绑微信
                            TreeMap<String, String> stringMap = new TreeMap<>();
                            stringMap.put("tel", phone);
                            // Only tel is signed and posted for unbinding; the openid is not sent.
                            String sign = Key_Utlis.key_sort(stringMap);//生成签名
                            OkGo.post("https://app.example/api/btrbasic/untyingwx")
                                    .params("tel", phone)
                                    .params("sign", sign)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            Submit_Bean submit_bean = gson.fromJson(s, Submit_Bean.class);
                                            if (submit_bean.status == 1) {
                                                Toast_Utlis.showToast(BaseApplication.getContext(), "解绑成功");
                                                // getData reloads the profile; a null bindingwx then
                                                // stores an empty openid, which turns the tile back
                                                // into bind.
                                                getData();
                                            } else {
                                                Toast_Utlis.showToast(BaseApplication.getContext(), submit_bean.msg);
                                            }
                                        }
                                    });
                        }

                    }
                })
                .setNegativeButton("否", null).show();
    }

    //处理编辑页面返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles only request code 5 from the edit screen: result 5 forwards "str" to the host's
        // process, result 10 reloads the profile, and any other result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == 5) {
            listterner.process("str");
        } else if (requestCode == 5 && resultCode == 10) {
            getData();
        }
    }

    //创建接口解决Activity与Fragment传值的问题
    public interface FragmentInteraction {
        /**
         * Implemented by the host activity, which receives "str" when the editor returns result 5.
         */
        void process(String value);
    }

    //绑定宿主Activity的回调接口
    @Override
    public void onAttach(Activity activity) {
        // Throws IllegalArgumentException when the host does not implement FragmentInteraction, so
        // a successful attach always leaves listterner set to the host.
        super.onAttach(activity);
        //判断宿主Activity是否实现了FragmentInteraction,如果是,就建立通信,否则抛出异常
        if (activity instanceof My_Fragment.FragmentInteraction) {
            listterner = (My_Fragment.FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    //与Activity解除关联时释放回调
    @Override
    public void onDetach() {
        super.onDetach();
        // Released on detach so the fragment keeps no reference to the activity it has left.
        listterner = null;
    }
}
