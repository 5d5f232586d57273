/*
 * Shows a QR code image loaded from the location passed in the intent_dhm extra and, on the save
 * button, writes the displayed bitmap to the gallery through ImageUtil. Saving first checks that
 * the image has loaded, then on Android 6.0 and later asks for storage read and write permission
 * through EasyPermissions. onRequestPermissionsResult restarts the save when the grant comes back
 * under REQUEST_CODE_SAVE_IMG. Success and failure both end in a toast.
 */
package com.btr.tyc.Activity;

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

public class DHM_QR_Code_Activity extends BaseActivity {
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhm__qr__code_);
        // Binding must follow setContentView so ivEwm is found in the inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
        getData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the picture is saved without a second tap.
        if (requestCode == REQUEST_CODE_SAVE_IMG && EasyPermissions.hasPermissions(this, permissions)) {
            // getJurisdiction runs its drawable and permission checks again before saving.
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
    protected void initData() {
    }
    protected void getData() {}
    protected void initView() {
        // The load is asynchronous, so ivEwm may hold no bitmap yet when save is tapped.
        Glide.with(BaseApplication.getContext())
                .load(getIntent().getStringExtra("intent_dhm"))
                .into(ivEwm);
    }
    public void getJurisdiction(){

        // Before the Glide load has finished, after it failed, or with a drawable of another type
        // there is no picture to save.
        if (!(ivEwm.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(BaseApplication.getContext(), "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap=((BitmapDrawable) ivEwm.getDrawable()).getBitmap();

        // Below API 23 storage permissions are granted at install, so the bitmap is saved
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            String[] perms = {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // If either permission is missing, the request is made and the save waits for
            // onRequestPermissionsResult.
            if (EasyPermissions.hasPermissions(this, perms)) {

                saveImg(bitmap);

            } else {

                //保存图片需要读取SD卡的权限
                EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_CODE_SAVE_IMG, perms);

            }

        } else {

            saveImg(bitmap);

        }
    }
    /**
     * This is the request code the permission prompt is issued with; onRequestPermissionsResult
     * saves the picture once it is granted.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    private void saveImg(Bitmap bitmap){

        // The millisecond timestamp gives each save its own file name, e.g. Shl_qr_<current
        // millis>.jpg, so repeated saves don't overwrite each other.
        String name = "Shl_qr_" + System.currentTimeMillis() + ".jpg";

        // saveImageToGallery reports success as a boolean, which picks the toast.
        if(ImageUtil.saveImageToGallery(BaseApplication.getContext(), bitmap, name)){

            // The toast names the folder ImageUtil writes the file to.
            Toast_Utlis.showToast(BaseApplication.getContext(), "图片已保存到" + Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ImageUtil.FOLDER);

        }else{

            Toast.makeText(BaseApplication.getContext(), "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();

        }

    }
}
