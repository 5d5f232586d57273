/*
 * Backs a GridView with a list of maps, one cell per map, inflating each cell once and reusing it
 * through a ViewHolder kept in the view's tag.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.btr.tyc.R;

import java.util.List;
import java.util.Map;

//我的 - 功能菜单,每项的 "image" 是mipmap图标id,"title" 是文字
public class My_GridView_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Each map needs an Integer under "image" and a String under "title"; getView casts both, so
     * another type throws ClassCastException and a missing image fails when it is unboxed.
     */
    private List<Map<String, Object>> list;

    public My_GridView_Adapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the maps carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled cell is at hand: the layout is inflated without
        // being attached, since the grid attaches it, and its two views are looked up once and
        // stored in the tag. A recycled cell reuses that holder and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.iv_image = convertView.findViewById(R.id.iv_grid_image);
            holder.tv_title = convertView.findViewById(R.id.tv_grid_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> map = list.get(position);
        holder.iv_image.setImageResource((Integer) map.get("image"));
        holder.tv_title.setText((String) map.get("title"));
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_image;
        TextView tv_title;
    }
}
