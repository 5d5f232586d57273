/*
 * Shows a QR image and lets the user save it to the gallery. initData fetches the image source
 * from the wxImg endpoint and loads it into ivEwm with Glide. The save button then reads the
 * bitmap back out of that ImageView. On Android 6.0 and later it checks storage permissions first,
 * then passes the bitmap to ImageUtil.saveImageToGallery.
 */
package com.btr.tyc.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Tx_Qr_Code_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.ImageUtil;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class TX_QR_Code_Activity extends BaseActivity {

    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    private Bitmap qrcode_bitmap;
    /**
     * Request code passed to EasyPermissions to tag the storage permission request.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx__qr__code);
        ButterKnife.bind(this);
        initView();
        initData();
        getData();
    }

    protected void initView() {

    }

    protected void initData() {
        // Plain GET with no sign. On status 1, datas is the image source handed to Glide; on any
        // other status msg is shown as a toast.
        OkGo.get("https://api.shop.example/api/btrbasic/wxImg")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Tx_Qr_Code_Bean bean = new Gson().fromJson(s, Tx_Qr_Code_Bean.class);
                        if (bean.status == 1) {
                            Glide.with(BaseApplication.getContext()).load(bean.datas).into(ivEwm);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    protected void getData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the picture is saved without a second tap.
        if (requestCode == REQUEST_CODE_SAVE_IMG && EasyPermissions.hasPermissions(this, permissions)) {
            getJurisdiction();
        }
    }

    /**
     * The binding class routes both ids here, and the view id picks the action.
     */
    @OnClick({R.id.ll_back, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_save:
                getJurisdiction();
                break;
        }
    }

    /**
     * Takes the bitmap from whatever Glide put in ivEwm; until the image is loaded as a
     * BitmapDrawable, save reports a failure. Below API 23 storage permissions are granted at
     * install, so it saves directly.
     */
    public void getJurisdiction() {
        Drawable drawable = ivEwm.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            Toast.makeText(BaseApplication.getContext(), "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bit = ((BitmapDrawable) drawable).getBitmap();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                saveImg(bit);
            } else {
                // When permissions are missing, this branch only shows the request with its
                // rationale and does not save here.
                EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_CODE_SAVE_IMG, perms);
            }
        } else {
            saveImg(bit);
        }
    }
    private void saveImg(Bitmap bit) {
        // The millisecond timestamp gives each save its own file name.
        String name = "Shl_qr_" + System.currentTimeMillis() + ".jpg";
        if (ImageUtil.saveImageToGallery(BaseApplication.getContext(), bit, name)) {
            // The success text is built from the external storage root plus QrGallery. It is only
            // a message and does not come from ImageUtil's result.
            Toast_Utlis.showToast(BaseApplication.getContext(), "图片已保存到" + Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "QrGallery");
        } else {
            Toast.makeText(BaseApplication.getContext(), "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }
}
