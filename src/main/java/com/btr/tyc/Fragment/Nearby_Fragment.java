/*
 * Shows the shops near the device in a pull-to-refresh list and lets the user open a map app at
 * any one of them. onCreateView binds the views, wires the refresh gesture and the list, then
 * calls getData; the refresh gesture and a granted permission call getData again. getData checks
 * that both location permissions are held, takes the newest last-known fix from the enabled
 * providers and posts it with a sign from Key_Utlis. The reply either replaces the adapter's list
 * or shows the server's message. getInstance hands out a single instance kept in a static field.
 */
package com.btr.tyc.Fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.btr.tyc.Adapter.Nearby_Shops_Adapter;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Nearby_Shops_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Nearby tab: the shops nearest first, with their distance from the device's last known position;
 * pull to refresh asks again, "到这去" opens a map at the shop.
 */
public class Nearby_Fragment extends BaseFragment {

    private static final int REQUEST_CODE_LOCATION = 11;
    private static final String[] PERMS = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The one instance getInstance creates on its first call and returns on every later call, so
     * the same fragment object is reused for each use of the tab.
     */
    private static Nearby_Fragment fragment;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    private Nearby_Shops_Adapter adapter;

    public static Nearby_Fragment getInstance() {
        if (fragment == null) {
            fragment = new Nearby_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nearby_fragment, null);
        // Must run before the listener and initView below, since both use swipeLayout and rv1,
        // which stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        initView();
        // The first load happens here, right after the adapter exists; later loads come from the
        // refresh gesture or from a permission grant.
        getData();
        return view;
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new Nearby_Shops_Adapter(BaseApplication.getContext());
        rv1.setAdapter(adapter);
        // Shown by the adapter whenever its list is empty, for example before the first reply or
        // when the server returns no shops.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) rv1.getParent(), false));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //到这去: any map app that takes a geo address
                Nearby_Shops_Bean.DatasBean item = (Nearby_Shops_Bean.DatasBean) adapter.getItem(position);
                // Builds a geo URI that centres on the shop and drops a labelled pin; for lat
                // 31.2, lng 121.4 and name "A B" it gives geo:31.2,121.4?q=31.2,121.4(A%20B), with
                // the name encoded so spaces or brackets cannot break the query.
                Uri uri = Uri.parse("geo:" + item.lat + "," + item.lng + "?q=" + item.lat + "," + item.lng + "(" + Uri.encode(item.name) + ")");
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), "到这去"));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the shops are loaded without waiting for a pull.
        if (requestCode == REQUEST_CODE_LOCATION && EasyPermissions.hasPermissions(BaseApplication.getContext(), PERMS)) {
            getData();
        }
    }

    /**
     * Without the location permission it is asked for, and the shops load once it is granted.
     * Without a known position the server's message is shown.
     */
    protected void getData() {
        if (!EasyPermissions.hasPermissions(BaseApplication.getContext(), PERMS)) {
            // Stops the spinner a pull may have started; otherwise it would keep turning while the
            // permission dialog is up, because no request is sent.
            swipeLayout.setRefreshing(false);
            EasyPermissions.requestPermissions(this, "查看附近商家需要定位权限", REQUEST_CODE_LOCATION, PERMS);
            return;
        }
        // When no provider has a fix, these stay empty and are still sent, which is the case in
        // which the server answers with a message instead of shops.
        String lat = "";
        String lng = "";
        LocationManager manager = (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are asked, and the newest fix wins; for example a GPS fix at time
        // 1000 loses to a network fix at 2000. On equal times the provider seen first is kept,
        // because the comparison is strict.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
        // Holds the same two params as the request, because the sign covers exactly them:
        // Key_Utlis sorts the keys into "lat=…&lng=…&", appends today's date and takes the MD5.
        // Changing the params means changing this map too.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        OkGo.<String>post("https://shop.example/api/btrbasic/nearbyShops")
                .params("lat", lat)
                .params("lng", lng)
                .params("sign", Key_Utlis.key_sort(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Stops the pull spinner on every successful reply, whether or not the
                        // status is 1.
                        swipeLayout.setRefreshing(false);
                        Nearby_Shops_Bean bean = new Gson().fromJson(s, Nearby_Shops_Bean.class);
                        // Status 1 replaces the whole list with the returned shops; any other
                        // status leaves the current list in place and shows bean.msg as a toast.
                        if (bean.status == 1) {
                            adapter.setNewData(bean.datas);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }
}
