/*
 * Writes a bitmap as a JPEG into a fixed folder on external storage and then asks the media
 * scanner to index it, so that gallery apps can list it.
 */
package com.btr.tyc.Utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the QR code images to a folder on external storage.
 */
public class ImageUtil {

    public static final String FOLDER = "QrGallery";

    //保存图片到相册,成功返回true
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), FOLDER);
        // Creates the folder, with any missing parents, on first use; a failed mkdirs makes the
        // save report false.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // A file that already has this name is overwritten.
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100; if compress reports failure or writing throws, false is
            // returned and the media scanner is never called.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            return false;
        }
        //通知图库扫描新文件
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }
}
