/*
 * Shows a QR-code image whose URL comes with the launching intent and saves it to the gallery on
 * request. The save button and the permission callback both call getJurisdiction, which takes the
 * bitmap shown in the ImageView, asks for storage permissions on Android 6.0 and later if needed,
 * and then calls saveImg. If permission has to be requested, the save resumes in
 * onRequestPermissionsResult when the same request code returns granted.
 */
package com.btr.tyc.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.btr.tyc.R;
import com.btr.tyc.Utlis.ImageUtil;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.bumptech.glide.Glide;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class SKM_QR_Code_Activity extends BaseActivity {


    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    /**
     * The same value goes out with the permission request and is checked in
     * onRequestPermissionsResult to recognise its result.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;

    private Bitmap qrcode_bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skm__qr__code_);
        ButterKnife.bind(this);
        // Called after binding, so ivEwm is already set when initView loads the image into it.
        initView();
        initData();
        getData();
    }

    @Override
    protected void initView() {
        //获取二维码图片的地址
        String img_url = getIntent().getStringExtra("intent_skm");
        Glide.with(BaseApplication.getContext()).load(img_url).into(ivEwm);
    }

    @Override
    protected void initData() {
    }

    @Override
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

    public void getJurisdiction() {
        //图片还没加载出来(或加载失败)时没有可保存的图片
        if (!(ivEwm.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(BaseApplication.getContext(), "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断是否有存储卡的权限
        Bitmap bitmap = ((BitmapDrawable) ivEwm.getDrawable()).getBitmap();
        // 6.0以下不用动态请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(SKM_QR_Code_Activity.this, perms)) {
                saveImg(bitmap);// 有存储卡权限,直接保存图片
            } else {
                // Shows the rationale text and asks for both storage permissions; the save
                // continues in onRequestPermissionsResult.
                EasyPermissions.requestPermissions(SKM_QR_Code_Activity.this, "保存图片需要读取SD卡的权限", REQUEST_CODE_SAVE_IMG, perms);
            }
        } else {
            // 默认都获取了权限
            saveImg(bitmap);
        }
    }

    private void saveImg(Bitmap bitmap) {
        // The millisecond timestamp gives each save its own name, "Shl_qr_<millis>.jpg", so later
        // saves do not overwrite earlier ones.
        String filename = "Shl_qr_" + System.currentTimeMillis() + ".jpg";
        boolean isSucceed = ImageUtil.saveImageToGallery(BaseApplication.getContext(), bitmap, filename);
        if (isSucceed) {
            // The toast names the target folder, built from the external storage path and
            // ImageUtil.FOLDER, not the file itself.
            Toast_Utlis.showToast(BaseApplication.getContext(), "图片已保存到" + Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ImageUtil.FOLDER);
        } else {
            Toast.makeText(BaseApplication.getContext(), "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
