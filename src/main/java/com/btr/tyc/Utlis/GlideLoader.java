/*
 * Plugs Glide into the image picker: thumbnails are cropped to fill their cells, previews are
 * loaded without cropping, and clearing the cache frees Glide's memory cache.
 */
package com.btr.tyc.Utlis;

import android.widget.ImageView;

import com.btr.tyc.Base.BaseApplication;
import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * The image picker's loader, done with Glide.
 */
public class GlideLoader implements ImageLoader {

    //列表缩略图
    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // centerCrop fills the cell and cuts off whatever overflows, so pictures of any shape fit
        // the grid evenly.
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    //大图预览
    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context, so it clears Glide's shared in-memory cache rather than
        // anything tied to one screen.
        Glide.get(BaseApplication.getContext()).clearMemory();
    }
}
