/*
 * Shows a contract image and a signature pad, and posts the signature as a Base64 JPEG to sign the
 * shop contract. Confirming checks storage permissions first, and the permission result calls the
 * same click handler so the submit resumes once access is granted. The signature bitmap is written
 * to temp.jpg in the cache directory and read back as Base64. NetWork then deletes that file,
 * builds a sorted key=value string, hashes it with MD5 and posts the fields. The clear button
 * follows the pad's signed state.
 */
package com.btr.tyc.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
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
import com.btr.tyc.Bean.Contract_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.NetWork_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.SignatureView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class Contract_Activity extends BaseActivity {


    @BindView(R.id.iv_ht)
    ImageView ivHt;
    @BindView(R.id.signature_pad)
    SignatureView signaturePad;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_qcqm)
    TextView tvQcqm;
    /**
     * ht is the contract image URL shown on screen, while yht is the value posted under the key
     * "ht"; id is posted as shop_id.
     */
    private String ht;
    private String id;
    private String tel;
    private String yht;
    /**
     * Request code shared by the permission request and its result check.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_);
        ButterKnife.bind(this);
        ht = getIntent().getStringExtra("ht");
        id = getIntent().getStringExtra("id");
        tel = getIntent().getStringExtra("tel");
        yht = getIntent().getStringExtra("yht");
        //将合同放进去
        ivHt.setScaleType(ImageView.ScaleType.CENTER);
        Glide.with(BaseApplication.getContext()).load(ht).into(ivHt);
        //设置签名================

        signaturePad.setOnSignedListener(new SignatureView.OnSignedListener() {
            // The clear button is enabled only while the pad holds a signature.
            @Override
            public void onSigned() {
                //Event when the pad is signed
                tvQcqm.setEnabled(true);
            }

            @Override
            public void onClear() {
                tvQcqm.setEnabled(false);
            }
        });

        signaturePad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the hint on any touch; returning false leaves the event to the pad, so
                // drawing still works.
                tvHint.setVisibility(View.GONE);
                return false;
            }
        });

    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected void getData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the signature is sent without a second tap.
        if (requestCode == REQUEST_CODE_SAVE_IMG && EasyPermissions.hasPermissions(this, permissions)) {
            // Passing the confirm button's view makes the switch run the submit branch again once
            // both storage permissions are granted; a denial does nothing here.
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
            case R.id.tv_qrqm:
                //确认签名并提交合同
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both read and write storage permissions must be held before submitting;
                    // below Android 6.0 they are granted at install.
                    String[] mPermissionList = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE
                    };
                    if (EasyPermissions.hasPermissions(this, mPermissionList)) {
                        //有权限
                        NetWork(fileToBase64(getFile(signaturePad.getSignatureBitmap())));
                    } else {
                        EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_CODE_SAVE_IMG, mPermissionList);
                    }
                } else {
                    //执行保存操作
                    NetWork(fileToBase64(getFile(signaturePad.getSignatureBitmap())));
                }
                break;
        }
    }

    //提交签名合同
    public void NetWork(String base64) {
        //签名图片已读出,删除临时文件;没能写出的签名不提交
        new File(getCacheDir(), "temp.jpg").delete();
        // null means the file could not be written or read; getFile deletes a failed file, so
        // fileToBase64 cannot open it and returns null.
        if (base64 == null) {
            Toast_Utlis.showToast(BaseApplication.getContext(), "保存图片失败，请稍后重试");
            return;
        }
        // The comparator gives the same ascending key order as a plain TreeMap: ht, shop_id,
        // sign_img, tel.
        Map<String, String> maps = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        maps.put("tel", tel);
        maps.put("ht", yht);
        maps.put("shop_id", id);
        maps.put("sign_img", base64);

        // contract_body is rebuilt from empty on every submit, e.g.
        // "ht=Y&shop_id=7&sign_img=B&tel=T&", with the trailing ampersand kept before
        // NetWork_Utlis.getDate() is appended and the whole string is MD5-hashed.
        contract_body = "";
        Set<String> keys = maps.keySet();
        for (String s : keys) {
            contract_body = (contract_body + s + "=" + maps.get(s) + "&");
        }
        String sign = MD5Utils.MD5(contract_body + NetWork_Utlis.getDate());
        String url = "https://api.shop.example/api/btrexchange/signShopContract";
        OkGo.post(url)
                .params("shop_id", id)
                .params("ht", yht)
                .params("tel", tel)
                .params("sign_img", base64)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Contract_Bean bean = new Gson().fromJson(s, Contract_Bean.class);
                        // On success the screen closes; otherwise the server's msg is shown and
                        // the signature stays on the pad for a retry.
                        if (bean.status == 1) {
                            Toast_Utlis.showToast(BaseApplication.getContext(), "成功");
                            finish();
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }

                    }
                });

    }

    /**
     * Field shared across calls, used only to build the string that is signed.
     */
    String contract_body = "";

    public File getFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 50 keeps the posted image small; the bytes are then copied from memory to the
        // file in 100 KB chunks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        // 将图片保存到应用自己的缓存目录中
        File file = new File(getCacheDir(), "temp.jpg");
        try {
            file.createNewFile();
            // 将文件写入到缓存目录中
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            //没写成的文件不再读取提交
            file.delete();
        }
        // The file is returned even if writing failed and it was deleted; callers find out when
        // they read it back.
        return file;
    }

    //按比例压缩图片
    public Bitmap compressScale(Bitmap image) {
        // Re-encodes at quality 50 when the quality-100 JPEG exceeds 1024 KB, then decodes it
        // again at a reduced size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            //这里压缩50%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // This first decode reads only the dimensions, and the returned bitmap is null.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //目标高和宽
        float hh = 800f;
        float ww = 480f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        // Example: 1920x1080 is wider than tall and over 480, so be = 1920/480 = 4 and the image
        // decodes near 480x270; a square image matches neither branch and keeps be = 1. The
        // decoder may round be down to a power of two, so 3 acts as 2.
        if (w > h && w > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // available() on a file stream gives the remaining byte count, so the whole file is
            // read into one buffer; NO_WRAP keeps the Base64 on a single line for the form field.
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
        // null when the file is missing or cannot be read.
        return base64;
    }

}
