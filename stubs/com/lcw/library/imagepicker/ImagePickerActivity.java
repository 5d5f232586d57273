// Stand-in for ImagePicker's picker screen: a grid of the device's pictures (MediaStore, or the
// files under the public Pictures folder when that finds none); a tap returns that picture's path.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_LOADER = "imageLoader";
    private ImageLoader loader;
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = (ImageLoader) getIntent().getSerializableExtra(EXTRA_LOADER);
        findImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        grid.setEmptyView(empty);
        setContentView(root);

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(ImagePickerActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                }
                loader.loadImage(image, paths.get(position));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap returns that one picture at once, while ImagePicker has the user mark
                // pictures and hands them back through a confirm button.
                ArrayList<String> selected = new ArrayList<>();
                selected.add(paths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, selected));
                finish();
            }
        });
    }

    private void findImages() {
        Cursor cursor = null;
        try {
            // All pictures form one list, newest first, with no folder chooser, unlike
            // ImagePicker, which lets the user switch between folders.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    paths.add(cursor.getString(0));
                }
            }
        } catch (RuntimeException e) {
            // No storage permission or no media provider: the folder below is searched instead.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (paths.isEmpty()) {
            addImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        }
    }

    private void addImageFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImageFiles(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (loader != null) {
            loader.clearMemoryCache();
        }
        super.onDestroy();
    }
}
