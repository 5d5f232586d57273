/*
 * Builds an image page at runtime. onCreate empties llItem and posts once to getCompanyDesc. On
 * status 1, each entry of the reply's datas gets its own inflated gywm_image_item, whose
 * ResizableImageView Glide fills, and the items are appended in list order. Any other status shows
 * the server message instead.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Gywm_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.ResizableImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class Gywm_Activity extends BaseActivity {

    @BindView(R.id.ll_item)
    LinearLayout llItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gywm);
        ButterKnife.bind(this);
        // Clears any children the layout puts in ll_item, so that only fetched images appear.
        llItem.removeAllViews();
        OkGo.<String>post("https://api.shop.example/api/btrbasic/getCompanyDesc").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gywm_Bean gywm_bean = new Gson().fromJson(s, Gywm_Bean.class);
                if (gywm_bean.status == 1) {
                    LayoutInflater lf=LayoutInflater.from(BaseApplication.getContext());
                    // Items are appended in the order of datas, so the first entry shows at the
                    // top.
                    for (int i = 0; i <gywm_bean. datas.size(); i++) {
                        // With a null parent, layout attributes on the item's root are not
                        // applied, and addView gives the item llItem's default layout params.
                        View item = lf.inflate(R.layout.gywm_image_item,null);
                        ResizableImageView iv_gywm=item.findViewById(R.id.iv_gywm);
                        // Glide loads the entry into the image view asynchronously, so the item is
                        // added before its picture arrives.
                        Glide.with(BaseApplication.getContext()).load(gywm_bean.datas.get(i)).into(iv_gywm);
                        llItem.addView(item);
                    }
                } else {
                    Toast_Utlis.showToast(BaseApplication.getContext(), gywm_bean.msg);
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only ll_back is bound to this method, and the check makes only that view close the
        // screen.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
