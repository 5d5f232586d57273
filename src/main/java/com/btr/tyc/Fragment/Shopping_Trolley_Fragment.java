/*
 * Shows the signed-in user's shopping cart and lets them select, change, delete and check out
 * items. Each resume calls getData, which signs the user id, loads the cart from the server, hands
 * the item list to the adapter and resets the selection. The ids of selected items are kept in
 * list, and the running total is held as text in gwcHjje, which is parsed back before each change.
 * Every quantity change or delete is posted to the server and followed by a full getData reload. A
 * "level" flag in shared preferences of "1" or "2" triggers appGetUserInfo, which stores the
 * user's data and then reloads the cart.
 */
package com.btr.tyc.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Activity.Commodity_List_Activity;
import com.btr.tyc.Activity.Confirm_Order_Activity;
import com.btr.tyc.Adapter.Shopping_Trolley_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.My_Bean;
import com.btr.tyc.Bean.Shopping_Trolley_Bean;
import com.btr.tyc.Bean.Submit_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.LastInputEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Shopping_Trolley_Fragment extends BaseFragment {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.gwc_all_select)
    ImageView gwcAllSelect;
    @BindView(R.id.gwc_hjje)
    TextView gwcHjje;
    @BindView(R.id.gwc_bt_js)
    TextView gwcBtJs;
    @BindView(R.id.gwc_payment)
    LinearLayout gwcPayment;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.tv_delect)
    TextView tvDelect;
    private Shopping_Trolley_Adapter adapter;
    /**
     * One instance shared through a static field, created on first use by getInstance.
     */
    private static Shopping_Trolley_Fragment fragment;
    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static Shopping_Trolley_Fragment getInstance() {
        if(fragment==null){
            fragment = new Shopping_Trolley_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent; ButterKnife then fills the @BindView fields from this root,
        // so no bound view may be touched before this bind.
        View rootView = inflater.inflate(R.layout.shopping_trolley_fragment, null);
        ButterKnife.bind(this,rootView);
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new Shopping_Trolley_Adapter(BaseApplication.getContext());
        rv1.setAdapter(adapter);
        // The empty-cart view uses the RecyclerView's parent only for layout params and is not
        // attached there; the adapter shows it while its data list is empty.
        notDataView = getLayoutInflater().inflate(R.layout.gwc_empty_view, (ViewGroup) rv1.getParent(), false);
        TextView tv_qgg = notDataView.findViewById(R.id.tv_qgg);
        tv_qgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseApplication.getContext(),Commodity_List_Activity.class);
                // Opens the commodity list with id "0" so the user can start shopping from an
                // empty cart.
                intent.putExtra("id","0");
                startActivity(intent);
            }
        });
        adapter.setEmptyView(notDataView);
        // The level flag is reset to "0" before the user-info request, so one value of "1" or "2"
        // triggers a single refresh, not one per screen creation.
        level = SharePreference_Utlis.get(BaseApplication.getContext(),"level","");
        if("1".equals(level)||"2".equals(level)){
            SharePreference_Utlis.put(BaseApplication.getContext(),"level","0");
            appGetUserInfo();
        }
        return rootView;
    }
    /**
     * Loads the cart and rebinds the item click handler. The uid is put in a TreeMap so
     * Key_Utlis.key_sort sees the keys in sorted order when it builds the sign sent with the
     * request.
     */
    public void getData(){
        String uid = SharePreference_Utlis.get(BaseApplication.getContext(),"user_id","");
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("uid",uid);
        String sign = Key_Utlis.key_sort(stringStringTreeMap);
        OkGo.<String>post("https://shop.example/api/btrorder/getShoppingCart")
                .params("uid",uid)
                .params("sign",sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        Shopping_Trolley_Bean reply = gson.fromJson(s, Shopping_Trolley_Bean.class);
                        // Only a status of 1 replaces the cached bean and the adapter's data; any
                        // other status shows the server message and leaves the old items in place.
                        if(reply.status==1){
                           bean = reply;
                           setData(true,bean.datas);
                        }else {
                            Toast_Utlis.showToast(BaseApplication.getContext(),reply.msg);
                        }
                        // Runs on every response, whatever the status: the selection, all-select
                        // icon, total and count go back to empty, because isSelect comes from
                        // freshly parsed items.
                        list.clear();
                        gwcAllSelect.setImageResource(R.mipmap.no_selected);
                        all_price=0.0;
                        gwcHjje.setText("0.00");
                        gwcBtJs.setText("0");

                        // The listener is set again on each response. It reads the tapped item
                        // from the adapter and branches on the id of the child view that was
                        // tapped.
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            private Dialog import_num;
                            private LastInputEditText et_input_num;
                            private int input_num;

                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Missing amounts count as "0.00". num is parsed as a double, and
                                // the current total is read from the text shown in gwcHjje, so
                                // that text has to stay a plain number.
                                Shopping_Trolley_Bean.DatasBean datasBean = (Shopping_Trolley_Bean.DatasBean) adapter.getItem(position);
                                String price = datasBean.amount;
                                if(price==null){
                                    price = "0.00";
                                }
                                double j_price = Double.parseDouble(price);
                                double num = Double.parseDouble(datasBean.num);
                                double zje = Double.parseDouble(gwcHjje.getText().toString());

                                // Toggling selection only changes local state. The total is
                                // adjusted by amount × num, for example 12.50 plus 3.20 × 2 gives
                                // "18.90", or minus that amount on deselect.
                                if(view.getId()==R.id.fl_select){
                                    // Only items whose goods_status is "0" can be selected,
                                    // changed or counted; taps on other items are ignored.
                                    if(!datasBean.goods_status.equals("0")){
                                        return;
                                    }
                                    if(datasBean.isSelect){
                                        datasBean.isSelect = false;
                                        gwcHjje.setText(totalMoney(zje-j_price*num));
                                        // Removes the first matching id, so the count label goes
                                        // down by one.
                                        list.remove(datasBean.id);

                                        // Deselecting any item turns off the all-select state.
                                        if(bean.isallSelect){
                                            bean.isallSelect = false;
                                            gwcAllSelect.setImageResource(R.mipmap.no_selected);
                                        }
                                    }else {
                                        datasBean.isSelect = true;
                                        gwcHjje.setText(totalMoney(zje+j_price*num));
                                        list.add(datasBean.id);

                                        // Counts all selected items in the scratch field yes. When
                                        // the count equals the item count, every item is selected
                                        // and all-select is switched on.
                                        for (int i = 0; i < bean.datas.size(); i++) {
                                            if(bean.datas.get(i).isSelect){
                                                yes ++;
                                            }
                                        }
                                        if(yes==bean.datas.size()){
                                            bean.isallSelect = true;
                                            gwcAllSelect.setImageResource(R.mipmap.yes_selected);
                                        }
                                    }

                                    gwcBtJs.setText(""+ list.size());

                                    // yes is reset here so the next count starts from zero.
                                    yes=0;
                                    adapter.notifyItemChanged(position);
                                }else if(view.getId()==R.id.fl_jia){
                                    if(!datasBean.goods_status.equals("0")){
                                        return;
                                    }
                                    TreeMap<String, String> stringStringTreeMap1 = new TreeMap<>();
                                    stringStringTreeMap1.put("cid",datasBean.id);
                                    stringStringTreeMap1.put("num",""+(num+1));
                                    String sign1 = Key_Utlis.key_sort(stringStringTreeMap1);
                                    OkGo.<String>post("https://shop.example/api/btrorder/asShoppingCart")
                                            .params("cid",datasBean.id)
                                            .params("num",""+(num+1))
                                            .params("sign",sign1)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    Submit_Bean bean = new Gson().fromJson(s,Submit_Bean.class);
                                                    if(bean.status==1){
                                                        // On success the whole cart is reloaded, which also
                                                        // clears the local selection.
                                                        getData();
                                                    }else {
                                                        Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                                    }
                                                }
                                            });
                                }else if(view.getId()==R.id.fl_jian){
                                    if(!datasBean.goods_status.equals("0")){
                                        return;
                                    }
                                    // A quantity of 1 cannot go lower. Items are removed only
                                    // through the delete control.
                                    if(num==1){
                                        Toast_Utlis.showToast(BaseApplication.getContext(),"不能再减了");
                                        return;
                                    }
                                    TreeMap<String, String> stringStringTreeMap1 = new TreeMap<>();
                                    stringStringTreeMap1.put("cid",datasBean.id);
                                    stringStringTreeMap1.put("num",""+(num-1));
                                    String sign1 = Key_Utlis.key_sort(stringStringTreeMap1);
                                    OkGo.<String>post("https://shop.example/api/btrorder/asShoppingCart")
                                            .params("cid",datasBean.id)
                                            .params("num",""+(num-1))
                                            .params("sign",sign1)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    Submit_Bean bean = new Gson().fromJson(s,Submit_Bean.class);
                                                    if(bean.status==1){
                                                        getData();
                                                    }else {
                                                        Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                                    }
                                                }
                                            });
                                }else if(view.getId()==R.id.gwc_num){
                                    if(!datasBean.goods_status.equals("0")){
                                        return;
                                    }
                                    import_num = new Dialog(activity, R.style.BottomDialog);
                                    View contentView = LayoutInflater.from(activity).inflate(R.layout.gwc_import_num, null);

                                    FrameLayout gwc_jian_fl = contentView.findViewById(R.id.gwc_jian_fl);
                                     et_input_num = contentView.findViewById(R.id.et_input_num);
                                    FrameLayout gwc_jia_fl = contentView.findViewById(R.id.gwc_jia_fl);
                                    TextView cancel = contentView.findViewById(R.id.cancel);
                                    TextView confirm = contentView.findViewById(R.id.confirm);
                                    // Parsed as an int here, whereas the branches above parse the
                                    // same value as a double.
                                    input_num = Integer.parseInt(datasBean.num);
                                    et_input_num.setText(""+ input_num);
                                    gwc_jian_fl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Same lower bound as the minus button on the row: 1.
                                            // The plus button has no upper bound.
                                            if(input_num==1){
                                                Toast_Utlis.showToast(BaseApplication.getContext(),"不能再减了");
                                                return;
                                            }
                                            --input_num;
                                            et_input_num.setText(""+ input_num);
                                        }
                                    });
                                    gwc_jia_fl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ++input_num;
                                            et_input_num.setText(""+ input_num);
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Hides the keyboard before dismissing while the
                                            // dialog window still exists.
                                            KeyBoardCancle(import_num, et_input_num);
                                            import_num.dismiss();
                                        }
                                    });
                                    confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Sends the trimmed field text as typed, not
                                            // input_num, so manual edits in the field are
                                            // submitted as well.
                                            String num = et_input_num.getText().toString().trim();
                                            TreeMap<String, String> stringStringTreeMap1 = new TreeMap<>();
                                            stringStringTreeMap1.put("cid",datasBean.id);
                                            stringStringTreeMap1.put("num",num);
                                            String sign1 = Key_Utlis.key_sort(stringStringTreeMap1);
                                            OkGo.<String>post("https://shop.example/api/btrorder/asShoppingCart")
                                                    .params("cid",datasBean.id)
                                                    .params("num",num)
                                                    .params("sign",sign1)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String s, Call call, Response response) {
                                                            Submit_Bean bean = new Gson().fromJson(s,Submit_Bean.class);
                                                            if(bean.status==1){
                                                                // The dialog is dismissed only on success. On
                                                                // failure it stays open with the server message so
                                                                // the user can correct the value.
                                                                getData();
                                                                import_num.dismiss();
                                                            }else {
                                                                Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                    import_num.setContentView(contentView);
                                    import_num.show();
                                    // Waits one second after show so the dialog window is in place
                                    // before focusing the field and asking for the keyboard.
                                    et_input_num.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            et_input_num.requestFocus();
                                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (imm != null) {
                                                imm.showSoftInput(et_input_num, 0);
                                            }
                                        }
                                    },1000);
                                }else if(view.getId()==R.id.view_delect){
                                    TreeMap<String, String> stringStringTreeMap1 = new TreeMap<>();
                                    stringStringTreeMap1.put("id",datasBean.id);
                                    String sign1 = Key_Utlis.key_sort(stringStringTreeMap1);
                                    OkGo.<String>post("https://shop.example/api/btrorder/delShopingCart")
                                            .params("id",datasBean.id)
                                            .params("sign",sign1)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    Submit_Bean bean = new Gson().fromJson(s,Submit_Bean.class);
                                                    if(bean.status==1){
                                                        getData();
                                                    }else {
                                                        Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }
                });

    }
    /**
     * Hides the soft keyboard using the window token of the dialog's decor view. If the decor view
     * has not been created yet, peekDecorView returns null and nothing is done.
     */
    public static void KeyBoardCancle(Dialog dialog, EditText et_input_num) {
        //输入法
        View view = dialog.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) et_input_num.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Rounds to two places half-up and then formats with exactly two decimals. For example
     * 18.899999 becomes "18.90" and 5 becomes "5.00". Negative inputs are formatted the same way
     * with a minus sign.
     */
    public static String totalMoney(double totalMoneys) {
        BigDecimal b2 = new BigDecimal(totalMoneys);
        //保留两位小数，使用ROUND_HALF_UP四舍五入方式
        double totalMoney = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        //格式化显示,小数点固定为"."(合计金额还会被读回计算)
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
        return df.format(totalMoney);
    }
    /**
     * Ids of the selected cart items in the order they were selected. Its size is the count shown
     * on the checkout button.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Sum built up only by the select-all handler. Single-item toggles update the total text
     * directly instead.
     */
    private double all_price;
    /**
     * Last cart response with status 1. It holds the item list shared with the adapter and the
     * isallSelect flag.
     */
    private Shopping_Trolley_Bean bean;
    private int yes;
    /**
     * Replaces the adapter data when refreshing and otherwise appends non-empty pages. The only
     * call here passes true, so the adapter ends up holding bean.datas itself.
     */
    private void setData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
    }

    @OnClick({R.id.tv_delect,R.id.gwc_payment, R.id.all_select})
    public void onViewClicked(View view) {
        // Handles the bottom bar. Delete and checkout both need at least one selected item.
        // Select-all needs a loaded, non-empty cart.
        switch (view.getId()) {
            case R.id.tv_delect:
                if(list.size()==0){
                    Toast_Utlis.showToast(BaseApplication.getContext(),"还未勾选商品!");
                    return;
                }
                new AlertDialog.Builder(activity).setMessage("是否删除!")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Joins ids by prepending, so [a, b, c] gives "c,b,a,". Dropping
                                // the last character then leaves "c,b,a", with the ids in reverse
                                // selection order.
                                String cods = "";
                                for (int i = 0; i < list.size(); i++) {
                                    cods = list.get(i)+","+cods;
                                }
                                String brandcode = cods.substring(0, cods.length() - 1);
                                TreeMap<String, String> stringStringTreeMap1 = new TreeMap<>();
                                stringStringTreeMap1.put("id",brandcode);
                                String sign1 = Key_Utlis.key_sort(stringStringTreeMap1);
                                OkGo.<String>post("https://shop.example/api/btrorder/delShopingCart")
                                        .params("id",brandcode)
                                        .params("sign",sign1)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                Submit_Bean bean = new Gson().fromJson(s,Submit_Bean.class);
                                                if(bean.status==1){
                                                    // A successful bulk delete reloads the cart, which
                                                    // also empties the selection.
                                                    getData();
                                                }else {
                                                    Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                                }
                                            }
                                        });
                            }
                        }).setNegativeButton("否", null) .show();
                break;
            case R.id.gwc_payment:
                if(list.size()==0){
                    Toast_Utlis.showToast(BaseApplication.getContext(),"还未勾选商品!");
                    return;
                }
                String cods = "";
                for (int i = 0; i < list.size(); i++) {
                    cods = list.get(i)+","+cods;
                }
                String brandcode = cods.substring(0, cods.length() - 1);

                // Passes the joined ids to order confirmation. num is the number of selected
                // entries, not the total of their quantities.
                Intent gngwc_intent = new Intent(BaseApplication.getContext(), Confirm_Order_Activity.class);
                gngwc_intent.putExtra("cid",brandcode);
                gngwc_intent.putExtra("num",""+list.size());
                startActivity(gngwc_intent);
                break;

            case R.id.all_select:
               if(bean==null||bean.datas==null||bean.datas.size()==0){
                   Toast_Utlis.showToast(BaseApplication.getContext(),"先添加几件商品进来吧!");
                   return;
               }
                // Selection is rebuilt from scratch on every tap, so ids that were already in list
                // are never added twice.
                list.clear();
                all_price = 0;

                // If everything is currently selected, each purchasable item is deselected and the
                // total and count go back to zero.
                if(bean.isallSelect){
                    for (int i = 0; i < bean.datas.size(); i++) {
                        if(bean.datas.get(i).goods_status.equals("0")){
                            bean.datas.get(i).isSelect = false;
                            all_price = 0;
                            gwcHjje.setText("0.00");
                            gwcBtJs.setText("0");
                        }
                    }
                    bean.isallSelect = false;
                    gwcAllSelect.setImageResource(R.mipmap.no_selected);
                }else {
                    // Otherwise every purchasable item is selected and quantity × amount is added
                    // up. Items (2, 5.00) and (1, 3.50) give 13.50. A missing num counts as 1 and
                    // a missing amount as 0.00.
                    for (int i = 0; i < bean.datas.size(); i++) {
                        if(bean.datas.get(i).goods_status.equals("0")){
                            bean.datas.get(i).isSelect=true;

                            // adapter.getItem(i) and bean.datas.get(i) refer to the same item
                            // because setData gave the adapter bean.datas.
                            String num = adapter.getItem(i).num;
                            int number = Integer.parseInt(num==null?"1":num);
                            String price = adapter.getItem(i).amount;
                            double jia = Double.parseDouble(price==null?"0.00":price);
                            all_price += number*jia;
                            list.add(bean.datas.get(i).id);
                        }
                    }
                    bean.isallSelect = true;
                    gwcAllSelect.setImageResource(R.mipmap.yes_selected);
                    gwcHjje.setText(totalMoney(all_price));
                    gwcBtJs.setText(""+list.size());
                }
                // A full refresh is needed because any number of rows may have changed their check
                // state.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Latest value read from the "level" preference. Only "1" and "2" trigger a user-info refresh.
     */
    private String level;
    /**
     * Empty-cart view built in onCreateView and kept for the adapter.
     */
    private View notDataView;
    /**
     * Fetches the user profile by phone, sending level "0" with a sorted-key sign. It returns
     * early when both the stored user id and the phone are empty.
     */
    public void appGetUserInfo(){
        String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
        String user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        SharePreference_Utlis.get(BaseApplication.getContext(),"level","");
        if(TextUtils.isEmpty(user_id)&&TextUtils.isEmpty(phone)){
            return;
        }
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("tel",phone);
        stringStringTreeMap.put("level","0");
        String sign = Key_Utlis.key_sort(stringStringTreeMap);
        OkGo.<String>post("https://shop.example/api/btrbasic/appGetUserInfo")
                .params("tel",phone)
                .params("level","0")
                .params("sign",sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        My_Bean bean = gson.fromJson(s, My_Bean.class);
                        if(bean.status==1){
                            if(bean.datas!=null){
                                // Stores the returned id, balance, avatar URL and agreement status
                                // in preferences, with each value converted to a string first.
                                SharePreference_Utlis.put(BaseApplication.getContext(),"user_id",""+bean.datas.id);
                                SharePreference_Utlis.put(BaseApplication.getContext(),"balance",""+bean.datas.balance);
                                SharePreference_Utlis.put(BaseApplication.getContext(),"headimgurl",""+bean.datas.headimgurl);
                                SharePreference_Utlis.put(BaseApplication.getContext(),"agreement_status",""+bean.datas.status);//协议
                                String bindingwx = (String) bean.datas.bindingwx;
                                // A null WeChat binding is stored as an empty openid instead of
                                // the text "null".
                                if(bindingwx==null){
                                    SharePreference_Utlis.put(BaseApplication.getContext(),"openid","");
                                }else {
                                    SharePreference_Utlis.put(BaseApplication.getContext(),"openid",""+bean.datas.bindingwx);
                                }
                                // The cart is reloaded only after a successful profile response
                                // that includes data, so it uses the user id just stored.
                                getData();
                            }
                        }else {
                            Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                        }
                    }
                });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println("=======   Hi ");
        // The level flag is checked on every hidden-state change, whether the fragment is being
        // shown or hidden, and reset to "0" before the request.
        level = SharePreference_Utlis.get(BaseApplication.getContext(),"level","");
        if("1".equals(level)||"2".equals(level)){
            SharePreference_Utlis.put(BaseApplication.getContext(),"level","0");
            appGetUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The same level check runs when the fragment becomes visible inside a pager.
        if (isVisibleToUser) {
            //这是可见的
            level = SharePreference_Utlis.get(BaseApplication.getContext(),"level","");
            if("1".equals(level)||"2".equals(level)){
                SharePreference_Utlis.put(BaseApplication.getContext(),"level","0");
                appGetUserInfo();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cart is reloaded on every resume. This also resets any selection made before the
        // fragment was paused.
        getData();
    }
}
