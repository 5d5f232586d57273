/*
 * Shows a two-pane category screen: the left list holds top-level categories fetched when the view
 * is created, and picking one fetches that category's sub-lists into the right list. getData loads
 * the left pane, marks its first entry selected and at once requests the right pane for it, then
 * installs a click listener that moves the selection and requests again. The right-pane request is
 * signed by passing its params through Key_Utlis.key_sort in a sorted TreeMap. A static field
 * caches one instance for getInstance until onDestroy clears it, and the host activity must
 * implement FragmentInteraction, which receives "GWC" when a child activity returns result code 9.
 */
package com.btr.tyc.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Activity.Search_List_Activity;
import com.btr.tyc.Adapter.Classify_Adapter1;
import com.btr.tyc.Adapter.Classify_Adapter2;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Base.BaseFragment;
import com.btr.tyc.Bean.Classify_Bean_01;
import com.btr.tyc.Bean.Classify_Bean_02;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Classify_Fragment extends BaseFragment {

    private Classify_Adapter1 classify_adapter1;
    private Classify_Adapter2 classify_adapter2;
    /**
     * Static cache: getInstance hands back the same fragment object every time after the first
     * call, until that fragment is destroyed.
     */
    private static Classify_Fragment fragment;

    /**
     * Set in onAttach; onActivityResult calls it with no null check, so it depends on onAttach
     * having run first.
     */
    private FragmentInteraction listterner; // 实现Callbacks接口
    /**
     * Set from getActivity() in onCreateView and passed to Classify_Adapter2, so that adapter gets
     * the activity rather than the application context.
     */
    private Context context;

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    public static Classify_Fragment getInstance() {
        if (fragment == null) {
            fragment = new Classify_Fragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.classify_fragment, null);
        // Binding must come before initView, which dereferences rv1 and rv2.
        ButterKnife.bind(this, view);
        // Must be set before initView, because Classify_Adapter2 is built with it.
        context = getActivity();
        initView();
        // getData must follow initView: its callback calls setData1 and sets a listener on
        // classify_adapter1, both created there.
        getData();
        return view;
    }

    protected void initView() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        classify_adapter1 = new Classify_Adapter1();
        rv1.setAdapter(classify_adapter1);
        rv2.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        classify_adapter2 = new Classify_Adapter2(context);
        rv2.setAdapter(classify_adapter2);
    }

    protected void getData() {
        OkGo.get(Cfg.API_URL_BASE + "btrbasic/getOneTypeList")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson throws JsonSyntaxException on a malformed body, so nothing below
                        // runs in that case.
                        Classify_Bean_01 classify_bean_01 = new Gson().fromJson(s, Classify_Bean_01.class);
                        // Status 1 means success; any other status only shows the server's msg as
                        // a toast.
                        if (classify_bean_01.status == 1) {
                            // With an empty or missing list nothing is shown, no right-pane
                            // request is sent and no click listener is installed.
                            if (classify_bean_01.datas != null && classify_bean_01.datas.size() > 0) {
                                // Marks the first category before handing the list over, so it
                                // renders highlighted; e.g. for [A, B, C], A shows as selected and
                                // A's id is requested for the right pane.
                                classify_bean_01.datas.get(0).isSelect = true;
                                // true replaces any earlier rows rather than appending to them.
                                setData1(true, classify_bean_01.datas);
                                //默认触发逻辑
                                getTwoData(classify_bean_01.datas.get(0).id);
                                // The listener is set only inside a successful response, so taps
                                // do nothing before the first load, and it reads the flags through
                                // classify_bean_01.datas captured here.
                                classify_adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Clears every flag first, so only the tapped row ends up
                                        // selected.
                                        for (int i = 0; i < classify_bean_01.datas.size(); i++) {
                                            classify_bean_01.datas.get(i).isSelect = false;
                                        }
                                        Classify_Bean_01.DatasBean classify_bean = (Classify_Bean_01.DatasBean) adapter.getItem(position);
                                        classify_bean.isSelect = true;
                                        // A full refresh, because both the previously selected row
                                        // and the tapped row change.
                                        classify_adapter1.notifyDataSetChanged();//刷新
                                        //右侧数据
                                        getTwoData(classify_bean.id);
                                    }
                                });
                            }
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), classify_bean_01.msg);
                        }
                    }
                });
    }

    private void getTwoData(String id) {
        // The map holds the same params posted below and key_sort turns them into the sign value,
        // so a param added to the post should be added here too or the sign will not cover it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        String sign = Key_Utlis.key_sort(map);

        OkGo.post(Cfg.API_URL_BASE + "btrbasic/getTwoThreeTypeList")
                .params("id", id)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Classify_Bean_02 classify_bean_02 = new Gson().fromJson(s, Classify_Bean_02.class);
                        if (classify_bean_02.status == 1) {
                            // An empty or missing list empties the right pane too.
                            setData2(true, classify_bean_02.datas);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), classify_bean_02.msg);
                        }
                    }
                });
    }

    /**
     * With isRefresh the given list replaces the rows, null included; otherwise only a non-empty
     * list is appended, so size only guards the append.
     */
    private void setData1(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            classify_adapter1.setNewData(data);
        } else {
            if (size > 0) {
                classify_adapter1.addData(data);
            }
        }
    }

    /**
     * Same replace-or-append rule as setData1, applied to the right pane's adapter.
     */
    private void setData2(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            classify_adapter2.setNewData(data);
        } else {
            if (size > 0) {
                classify_adapter2.addData(data);
            }
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        // Only ll_search is routed here by the generated binding.
        switch (view.getId()) {
            case R.id.ll_search:
                // Launched with startActivity rather than startActivityForResult, so this launch
                // delivers no onActivityResult call here.
                startActivity(new Intent(BaseApplication.getContext(), Search_List_Activity.class));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("============requestCode " + requestCode + "  resultCode  " + resultCode);
        // Result code 9 makes the host act on "GWC"; any other result is only logged.
        if (resultCode == 9) {
            listterner.cao("GWC");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static cache, so the next getInstance builds a fresh fragment instead of
        // returning this destroyed one.
        fragment = null;
    }

    //------------------父activity和子Fragment通信------------------------------
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 这里判断activity和接口是否关联了
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Implemented by the host activity; cao receives a short message string, here "GWC".
     */
    public interface FragmentInteraction {
        void cao(String msg);
    }
}
