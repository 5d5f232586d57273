/*
 * Loads the shop's contract and then submits the signed image for it. getData fetches the
 * contract, shows its image in ivHt and stores yht, tel and level in the inherited fields. NetWork
 * later sends yht and tel back together with the signature image, so it relies on a successful
 * getData reply having filled them first. Both requests are signed by Key_Utlis.key_sort over a
 * TreeMap that holds exactly the posted parameters other than sign.
 */
package com.btr.tyc.Activity;

import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Bq_Agreement_Bean;
import com.btr.tyc.Bean.Contract_Bean;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The merchant's agreement: the same screen as the partner's, but the contract belongs to the
 * shop (uid is the shop id) and is signed through signShopContract, as Contract_Activity does.
 */
public class Bq_Agreement_Sj_Activity extends Bq_Agreement_Activity {

    @Override
    public void getData() {
        // A TreeMap keeps its keys sorted, so key_sort sees the parameters in key order whatever
        // order they were put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("shop_id", uid);
        OkGo.<String>post("https://api.shop.example/api/btrexchange/getShopContract")
                .params("shop_id", uid)
                .params("sign", Key_Utlis.key_sort(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Bq_Agreement_Bean bean = new Gson().fromJson(s, Bq_Agreement_Bean.class);
                        // Any status other than 1 leaves the inherited fields as they were and
                        // only shows the server's msg.
                        if (bean.status == 1) {
                            Glide.with(BaseApplication.getContext()).load(bean.datas.ht).into(ivHt);
                            yht = bean.datas.yht;
                            tel = bean.datas.tel;
                            level = bean.datas.level;
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    @Override
    public void NetWork(String ims) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("tel", tel);
        // The contract goes under the key ht with the yht value stored by getData, and the map
        // holds the same four pairs that are posted, so the sign is computed over exactly what is
        // sent.
        map.put("ht", yht);
        map.put("shop_id", uid);
        map.put("sign_img", ims);
        OkGo.<String>post("https://api.shop.example/api/btrexchange/signShopContract")
                .params("shop_id", uid)
                .params("ht", yht)
                .params("tel", tel)
                .params("sign_img", ims)
                .params("sign", Key_Utlis.key_sort(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Contract_Bean bean = new Gson().fromJson(s, Contract_Bean.class);
                        // On status 1 the screen closes; otherwise it stays open with the server's
                        // msg shown.
                        if (bean.status == 1) {
                            Toast_Utlis.showToast(BaseApplication.getContext(), "提交成功");
                            finish();
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }
}
