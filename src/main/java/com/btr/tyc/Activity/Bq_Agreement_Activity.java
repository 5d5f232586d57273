/*
 * Drives the contract-signing screen through two requests. getData fetches the contract for the
 * stored user, shows its image and keeps three returned values. The confirm button then turns the
 * drawn signature into a compressed cache file through getFile, reads it back as Base64 in
 * fileToBase64, deletes the file and posts everything with NetWork. The confirm path needs storage
 * permission: when it is missing, EasyPermissions asks for it, and a grant re-enters the same
 * click path. A successful submit closes the screen.
 */
package com.btr.tyc.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Bq_Agreement_Bean;
import com.btr.tyc.Bean.Contract_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.SignatureView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Loads a contract image, takes a handwritten signature and posts it as Base64 PNG (JPEG when the
 * PNG is over 500 KB) together with the values the contract request returned. The image file is
 * kept in the app's cache and deleted once read.
 */
public class Bq_Agreement_Activity extends BaseActivity {

    @BindView(R.id.iv_ht)
    ImageView ivHt;
    @BindView(R.id.signature_pad)
    SignatureView signaturePad;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_qcqm)
    TextView tvQcqm;
    /**
     * User id from shared preferences, or empty when none is stored; both requests sign and send
     * it.
     */
    protected String uid;

    /**
     * yht, tel and level stay null until getData succeeds, and NetWork sends whatever they hold at
     * that point.
     */
    protected String yht;

    protected String tel;

    protected String level;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq__agreement_);
        ButterKnife.bind(this);
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        // CENTER shows the loaded image unscaled and centred in the view.
        ivHt.setScaleType(ImageView.ScaleType.CENTER);
        // The clear button is enabled only while the pad holds a signature.
        signaturePad.setOnSignedListener(new SignatureView.OnSignedListener() {
            @Override
            public void onSigned() {
                tvQcqm.setEnabled(true);
            }

            @Override
            public void onClear() {
                tvQcqm.setEnabled(false);
            }
        });
        // Returning false lets the pad still receive the touch and draw; the listener only hides
        // the hint.
        signaturePad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                tvHint.setVisibility(View.GONE);
                return false;
            }
        });


        getData();
    }
    /**
     * Only saleman_id is signed and sent. On success the image URL is loaded and yht, tel and
     * level are stored for NetWork.
     */
    public void getData(){
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("saleman_id", uid);
        String key_sort = Key_Utlis.key_sort(stringStringTreeMap);
        com.lzy.okgo.OkGo.<String>post(
                "https://app.example/api/btrexchange/getSaleContract"
        )
                .params("saleman_id", uid, new boolean[0])
                .params("sign", key_sort, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Bq_Agreement_Bean bq_agreement_bean = new Gson().fromJson(s, Bq_Agreement_Bean.class);
                        if (bq_agreement_bean.status==1){
                            Glide.with(BaseApplication.getContext()).load(bq_agreement_bean.datas.ht).into(ivHt);
yht=bq_agreement_bean.datas.yht;
tel=bq_agreement_bean.datas.tel;
level=bq_agreement_bean.datas.level;
                        }else {
                            Toast_Utlis.showToast(BaseApplication.getContext(),bq_agreement_bean.msg);
                        }

                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the signature is sent without a second tap.
        if (requestCode == REQUEST_CODE_SAVE_IMG && EasyPermissions.hasPermissions(this, permissions)) {
            onViewClicked(findViewById(R.id.tv_qrqm));
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_qcqm, R.id.tv_qrqm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_qcqm:
                signaturePad.clear();
                break;
            // The bitmap is written to a file, read back as Base64, and the file is deleted before
            // sending. s is null when the file could not be opened or read, for example when
            // getFile deleted it after a failed write.
            case R.id.tv_qrqm:

           String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                File file = getFile(signaturePad.getSignatureBitmap());
                String s = fileToBase64(file);
                file.delete();
                if (s == null) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "保存图片失败，请稍后重试");
                    break;
                }
                NetWork(s);
            } else {//没有动态权限，申请
                // Request code 10 routes the result back to onRequestPermissionsResult.
                EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_CODE_SAVE_IMG, perms);
            }




                break;
        }
    }
    /**
     * Returns the whole file as one line of Base64 (NO_WRAP adds no line breaks), or null if
     * opening or reading fails. The buffer is sized from available() and filled by a single read.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }
    /**
     * Signs tel, ht, saleman_id, sign_img and level, then posts them together with the sign.
     * Success shows a toast and finishes the activity; any other status shows the server message.
     */
    public void NetWork(String ims) {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("tel", tel);
        stringStringTreeMap.put("ht", yht);
        stringStringTreeMap.put("saleman_id", uid);
        stringStringTreeMap.put("sign_img", ims);
        stringStringTreeMap.put("level", level);

        String key_sort = Key_Utlis.key_sort(stringStringTreeMap);
        OkGo.<String>post("https://app.example/api/btrexchange/signSaleContract")
                .params("tel", tel, new boolean[0])
                .params("ht", yht, new boolean[0])
                .params("saleman_id", uid, new boolean[0])
                .params("sign_img", ims, new boolean[0])
                .params("level", level, new boolean[0])
                .params("sign", key_sort, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Contract_Bean contract_bean = new Gson().fromJson(s, Contract_Bean.class);
                        if (contract_bean.status==1){
                            Toast_Utlis.showToast(BaseApplication.getContext(),"提交成功");
                Bq_Agreement_Activity.this.finish();
                        }else {
                            Toast_Utlis.showToast(BaseApplication.getContext(),contract_bean.msg);
                        }

                    }
                });

    }
    /**
     * 根据Bitmap对象创建File对象
     */
    public File getFile(Bitmap bitmap) {
        // options is the JPEG quality, lowered in steps of 10 only when the PNG is too large.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(
                Bitmap.CompressFormat.PNG, 100, baos);
        // PNG ignores the quality value, so a PNG over 500 KB is made smaller as JPEG.
        while (baos.toByteArray().length / 1024 > 500 && options > 0) {
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        }
        // The name is the current time to the second with a .png suffix, even when the bytes are
        // JPEG.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String str = formatter.format(date);
        File f = new File(getCacheDir(), str
                + ".png");
        FileOutputStream fos = null;
        try {
            // The stream is only closed when write and flush succeed; a partial file is deleted,
            // so the caller reads nothing.
            fos = new FileOutputStream(f);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                f.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled here even if writing failed, so callers must not use it
        // afterwards.
        recycleBitmap(bitmap);
        return f;
    }
    /**
     * Passed to EasyPermissions and checked again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;

    /** 循环回收bitmap */
    public static void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }
}
