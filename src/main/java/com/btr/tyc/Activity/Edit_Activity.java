/*
 * Lets the user edit the profile: it shows the nickname and avatar passed in the head and nickname
 * extras, saves a new nickname, uploads a newly picked avatar, logs out, and opens the password
 * and address screens. Each request signs tel and level read from SharePreference_Utlis, plus
 * nickname where it is sent, using Key_Utlis.key_sort over a TreeMap. The caller gets result code
 * 10 after a saved nickname or avatar and 5 after logout. Picking an avatar goes through
 * ImagePicker and comes back to onActivityResult, which does the upload.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Submit_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.GlideLoader;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.LastInputEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Edit_Activity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_name)
    LastInputEditText etName;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Must match the check in onActivityResult, which ignores results for any other code,
     * including the address screen's 7.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    private ArrayList<String> mImagePaths;

    String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
        initView();

    }

    public void initView() {
        String head = getIntent().getStringExtra("head");
        String nickname = getIntent().getStringExtra("nickname");
        // A missing nickname extra leaves the field empty.
        etName.setText(nickname);
        Glide.with(BaseApplication.getContext())
                .load(head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);
    }


    @OnClick({R.id.ll_back, R.id.ll_ok, R.id.iv_head, R.id.ll_tcdl, R.id.ll_dlmm, R.id.ll_txmm, R.id.ll_site})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_ok: {
                // Trimmed first, so a name of spaces only is rejected as empty.
                String nickname = etName.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "昵称不能为空");
                    return;
                }
                String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
                String level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
                // The sign covers the same three values sent with it: level, nickname and tel, in
                // key order.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("nickname", nickname);
                map.put("tel", phone + "");
                map.put("level", level + "");
                String sign = Key_Utlis.key_sort(map);
                // A status of 1 closes the screen; any other status shows the server's msg and
                // keeps the user here to retry.
                OkGo.<String>post("https://shop.example/api/btrbasic/appNickname")
                        .params("tel", phone + "")
                        .params("level", level + "")
                        .params("nickname", nickname)
                        .params("sign", sign)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Submit_Bean submit_bean = new Gson().fromJson(s, Submit_Bean.class);
                                if (submit_bean.status == 1) {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), "保存成功");
                                    // Result code 10 is set just before finish, so the caller
                                    // receives it.
                                    setResult(10);
                                    finish();
                                } else {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), submit_bean.msg);
                                }
                            }
                        });
            }
            break;
            case R.id.iv_head:
                // With setMaxCount(1) the picker returns at most one path in selectItems.
                ImagePicker.getInstance()
                        .showCamera(true) // 显示拍照按钮
                        .showImage(true) // 显示图片
                        .showVideo(false) // 显示视频
                        .setSingleType(true) // 单独拍摄或视频
                        .setMaxCount(1) // 最多选择图片数量
                        .setImageLoader(new GlideLoader()) // 图片加载方式
                        .start(Edit_Activity.this, REQUEST_SELECT_IMAGES_CODE);
                break;
            case R.id.ll_tcdl:
                // Stored preferences are cleared before finishing; result code 5 is what the
                // calling screen receives for a logout.
                SharePreference_Utlis.clear(BaseApplication.getContext());
                setResult(5);
                Toast_Utlis.showToast(BaseApplication.getContext(), "已退出登录");
                finish();
                break;
            case R.id.ll_dlmm:
                // The password screens are started without a result, so this screen stays under
                // them.
                startActivity(new Intent(BaseApplication.getContext(), Login_PassWord_Activity.class));
                break;
            case R.id.ll_txmm:
                startActivity(new Intent(BaseApplication.getContext(), Withdraw_deposit_Pssword_Activity.class));
                break;
            case R.id.ll_site://修改地址
                String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
                Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                // The stored phone goes into the page URL as tel; it is empty when none is stored.
                intent.putExtra("url", "https://shop.example" + "/shl/#/userAddressList/0?isPhone=phone&tel=" + phone);
                intent.putExtra("title", "收货地址");
                startActivityForResult(intent, 7);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // A RESULT_OK with no intent carries no selection, so nothing is uploaded.
            if (data == null) {
                return;
            }
            progressbar.setVisibility(View.VISIBLE);
            mImagePaths = data.getStringArrayListExtra("selectItems");
            StringBuffer stringBuffer = new StringBuffer();
            // The selected paths are joined with no separator. With a single selection, e.g.
            // ["/sdcard/DCIM/a.jpg"] becomes "/sdcard/DCIM/a.jpg", which Uri.parse and getPath
            // turn back into the same file path.
            for (int i = 0; i < mImagePaths.size(); i++) {
                stringBuffer.append(mImagePaths.get(i));
            }
            // 文件路径
            Uri uri = Uri.parse(stringBuffer.toString());
            File file = new File(uri.getPath());
            String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
            String level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
            TreeMap<String, String> map = new TreeMap<>();
            map.put("tel", phone);
            map.put("level", level);
            // Only tel and level are signed; the image file is sent alongside them but is not in
            // the sign map.
            String sign = Key_Utlis.key_sort(map);
            //发送请求
            OkGo.<String>post("https://shop.example/api/btrbasic/appHeadimgurl")
                    .params("tel", phone)
                    .params("level", level)
                    .params("headimgurl", file)
                    .params("sign", sign)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Submit_Bean submit_bean = new Gson().fromJson(s, Submit_Bean.class);
                            if (submit_bean.status == 1) {
                                // On success the local file is shown at once with the same circle
                                // crop, and its path, not a server URL, is stored under
                                // headimgurl.
                                Glide.with(BaseApplication.getContext())
                                        .load(stringBuffer.toString())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(ivHead);
                                SharePreference_Utlis.put(BaseApplication.getContext(),"headimgurl",stringBuffer.toString());
                                Toast_Utlis.showToast(BaseApplication.getContext(), "提交成功");
                                // Unlike the nickname save, the screen stays open after setting
                                // result 10.
                                setResult(10);
                                // The progress bar shown before the upload is hidden on success,
                                // on a non-1 status and in onError.
                                progressbar.setVisibility(View.GONE);
                            } else {
                                Toast_Utlis.showToast(BaseApplication.getContext(), submit_bean.msg);
                                progressbar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            progressbar.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
