/*
 * Shows a search screen with server-provided hot search terms in one list and the user's past
 * searches in another, and opens the product result screen for a typed, hot or past term. onCreate
 * builds both adapters, reloads history from shared preferences into the shared list field, then
 * requests the first page of hot terms. Every new search appends to that list, redraws the history
 * adapter with it and writes it back under "search_record". Deleting or clearing entries keeps the
 * stored copy in step. Result screens are opened with request code 9, and a result code 9 from
 * them closes this screen too.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Search_List_Adapter;
import com.btr.tyc.Adapter.Search_Record_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Search_List_Bean;
import com.btr.tyc.Bean.Search_Record_Bean;
import com.btr.tyc.Cfg.Cfg;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.AutoLineFeedLayoutManager;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.NetWork_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Search_List_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    /**
     * Adapter for the hot search terms shown in rv1.
     */
    private Search_List_Adapter search_list_adapter;
    /**
     * Adapter for the search history shown in rv2.
     */
    private Search_Record_Adapter search_record_adapter;
    /**
     * In-memory search history. The same list is handed to the history adapter and written to
     * preferences, so adapter positions index straight into it.
     */
    private List<Search_Record_Bean> list;
    /**
     * Page of hot terms to request. It starts at 1 and grows by one on each tap of the ll_hyp
     * control.
     */
    int page = 1;
    /**
     * Scratch buffer for the text that is hashed into the request signature. getData fills it and
     * empties it again after each request.
     */
    String hot_search_keybody = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search__list_);
        ButterKnife.bind(this);

        // Created before initData so history actions work even when nothing was stored; initData
        // may replace it with the stored list.
        list = new ArrayList<>();
        initView();//初始化布局
        initData();//初始化数据
        getData();//获取接口数据
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; every other action reaches return
                // false and gets default handling.
                switch (i){
                    case EditorInfo.IME_ACTION_SEARCH:
                        String name = etSearch.getText().toString().trim();
                        // An empty or all-space term shows a toast and still reaches return false,
                        // so the keyboard action is not consumed.
                        if (name.length()>0) {
                            //跳转到商品搜索结果界面
                            Intent intent = new Intent(BaseApplication.getContext(), Commodity_List_Activity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", "0");
                            startActivityForResult(intent, 9);
                            // The term is appended even if it is already in the history, so a
                            // repeated search leaves a duplicate entry.
                            Search_Record_Bean record = new Search_Record_Bean();
                            record.setName(name);
                            list.add(record);
                            setData2(true, list);
                            // Persisted at once so the history survives leaving the screen.
                            SharePreference_Utlis.setDataList(BaseApplication.getContext(), "search_record", list);
                            return true;
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), "搜索不能为空");
                        }
                }
                return false;
            }
        });
    }

    /**
     * 初始化布局
     */
    protected void initView() {
        // Hot terms flow like words across wrapping lines, while the history is a plain vertical
        // list.
        rv1.setLayoutManager(new AutoLineFeedLayoutManager());
        search_list_adapter = new Search_List_Adapter();
        rv1.setAdapter(search_list_adapter);
        rv2.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        search_record_adapter = new Search_Record_Adapter();
        rv2.setAdapter(search_record_adapter);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Reads the stored history as JSON text from the "flie_data" preferences file; the result
        // is null when nothing was saved.
        String search_record = getSharedPreferences("flie_data", MODE_PRIVATE).getString("search_record", null);
        // When nothing is stored (null or empty), the empty list created in onCreate stays in
        // place.
        if (!TextUtils.isEmpty(search_record) && !search_record.equals("")) {
            Gson gson = new Gson();
            // The parsed list replaces the field, so later adds and deletes act on the stored
            // history.
            list = gson.fromJson(search_record, new TypeToken<List<Search_Record_Bean>>() {
            }.getType());
            setData2(true, list);
        }
            // Registered with or without stored history, so entries added later can be tapped and deleted.
            search_record_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.fl_delete:
                            // position comes from the adapter, which shows this same list, so it
                            // removes the tapped entry.
                            list.remove(position);
                            setData2(true, list);
                            SharePreference_Utlis.setDataList(BaseApplication.getContext(), "search_record", list);
                            // Once the last entry is gone, the key is removed outright instead of
                            // keeping an empty list stored.
                            if (list.size() == 0) {
                                SharePreference_Utlis.remove(BaseApplication.getContext(), "search_record");
                                list.clear();
                                setData2(true, list);
                            }
                            break;
                    }
                }
            });
            search_record_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转到商品搜索结果界面
                    Intent intent = new Intent(BaseApplication.getContext(), Commodity_List_Activity.class);
                    // Takes the term from the history list at the tapped position and opens the
                    // same result screen as a typed search.
                    intent.putExtra("name", list.get(position).name);
                    intent.putExtra("id", "0");
                    startActivityForResult(intent, 9);
                }
            });
    }

    /**
     * 获取接口数据
     */
    protected void getData() {
        // Keys are sorted in ascending String order, so the signature text always lists "limit"
        // before "page".
        Map<String, String> params = new TreeMap<>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        params.put("page", page + "");
        params.put("limit", Cfg.PAGE_SIZE);
        Set<String> keysets = params.keySet();
        for (String keyName : keysets) {
            // Adds "key=value&" for each key; with page 1 the buffer becomes
            // "limit=<PAGE_SIZE>&page=1&".
            hot_search_keybody += keyName + "=" + params.get(keyName) + "&";
        }
        // The value from NetWork_Utlis.getDate() goes last, and the MD5 of the whole text is sent
        // as "sign" alongside the same page and limit parameters.
        hot_search_keybody += NetWork_Utlis.getDate();
        String sign_text = MD5Utils.MD5(hot_search_keybody);
        OkGo.<String>post("https://api.shop.example/api/basic/popularSearch")
                .params("page", page + "")
                .params("limit", Cfg.PAGE_SIZE)
                .params("sign", sign_text)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Gson gson = new Gson();
                        Search_List_Bean bean = gson.fromJson(body, Search_List_Bean.class);
                        // Status 1 means success; any other value shows the server's msg.
                        if (bean.status == 1) {
                            // Replaces the whole hot list, so each new page swaps out the old
                            // terms instead of adding to them.
                            setData(true, bean.datas);
                            if (bean.datas != null && bean.datas.size() > 0) {
                                // Marks the first term as selected. The guard keeps an empty or
                                // missing datas list from throwing.
                                bean.datas.get(0).isSelect = true;
                            }
                            // The click listener is set again on every successful load, and each
                            // set replaces the previous listener.
                            search_list_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    //跳转到商品搜索结果界面
                                    Search_List_Bean.DatasBean datasBean = (Search_List_Bean.DatasBean) adapter.getItem(position);
                                    Intent intent = new Intent(BaseApplication.getContext(), Commodity_List_Activity.class);
                                    intent.putExtra("name", datasBean.name);
                                    intent.putExtra("id", "0");
                                    startActivityForResult(intent, 9);
                                }
                            });
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
        // The reset runs as soon as the request is queued, not after the reply, so the next
        // getData starts from an empty buffer instead of appending to the old text.
        hot_search_keybody = "";
    }

    /**
     * Refresh replaces the hot list; otherwise data is appended only when it is non-empty. A null
     * list gives size 0, so nothing is appended.
     */
    private void setData(final boolean isRefresh, final List data) {

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            search_list_adapter.setNewData(data);
        } else {
            if (size > 0) {
                search_list_adapter.addData(data);
            }
        }
    }

    /**
     * Same replace-or-append logic as setData, applied to the history adapter.
     */
    private void setData2(final boolean isRefresh, final List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            search_record_adapter.setNewData(data);
        } else {
            if (size > 0) {
                search_record_adapter.addData(data);
            }
        }
    }

    @OnClick({R.id.ff_back, R.id.ff_search, R.id.ll_hyp, R.id.ll_qbqc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ff_back:
                finish();
                break;
            // The search button repeats the keyboard path: it validates the term, opens results,
            // then appends the term to history and persists it.
            case R.id.ff_search:
                String name = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "搜索不能为空");
                } else {
                    //跳转到商品搜索结果界面
                    Intent intent = new Intent(BaseApplication.getContext(), Commodity_List_Activity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("id", "0");
                    startActivityForResult(intent, 9);
                    Search_Record_Bean record = new Search_Record_Bean();
                    record.setName(name);
                    list.add(record);
                    setData2(true, list);
                    SharePreference_Utlis.setDataList(BaseApplication.getContext(), "search_record", list);
                }
                break;
            case R.id.ll_hyp:
                // Moves to the next page of hot terms and reloads them; page keeps growing with
                // each tap.
                page = page + 1;
                getData();
                break;
            case R.id.ll_qbqc:
                // Drops the stored key and the in-memory list, then redraws an empty history.
                SharePreference_Utlis.remove(BaseApplication.getContext(), "search_record");
                list.clear();
                setData2(true, list);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 9 from a screen opened with request code 9 closes this one, and the 9
        // is passed on to this screen's own caller.
        if (requestCode == 9 && resultCode == 9) {
            setResult(9);
            finish();
        }
    }
}
