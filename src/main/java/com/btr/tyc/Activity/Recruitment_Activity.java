/*
 * Fetches a list of recruitment image addresses with one unsigned POST and stacks one image view
 * per entry into a vertical container. Each entry is inflated from an item layout and loaded with
 * Glide, then appended in list order. A status other than 1 shows the server's message instead.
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
import com.btr.tyc.Bean.Recruitment_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.ResizableImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 招聘截图
 */
public class Recruitment_Activity extends BaseActivity {
    /**
     * The container that receives one inflated row per image, and is filled only by the request in
     * onCreate.
     */
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_);
        ButterKnife.bind(this);

        // Unlike the other list screens, this request posts no parameters and no sign.
        OkGo.<String>post("https://api.example/api/btrbasic/getRecruitImage")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Recruitment_Bean recruitment_bean = new Gson().fromJson(s, Recruitment_Bean.class);
                        if (recruitment_bean.status == 1) {
                            LayoutInflater layoutInflater = LayoutInflater.from(BaseApplication.getContext());
                            // One row is added per entry in datas, in order. For example, 3
                            // addresses give 3 stacked images.
                            for (int k = 0; k < recruitment_bean.datas.size(); k++) {
                                // Inflating with a null parent drops the item root's layout
                                // attributes, and addView then applies the container's default
                                // layout parameters.
                                View view = layoutInflater.inflate(R.layout.gywm_image_item, null);
                                ResizableImageView iv_gywm = view.findViewById(R.id.iv_gywm);
                                // Glide loads each entry asynchronously, so rows appear at once
                                // and images fill in as they arrive.
                                Glide.with(BaseApplication.getContext())
                                        .load(recruitment_bean.datas.get(k))
                                        .into(iv_gywm);
                                llItem.addView(view);
                            }
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), recruitment_bean.msg);
                        }
                    }
                });

    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // The back view is the only one registered, so this check always passes for clicks routed
        // here.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
