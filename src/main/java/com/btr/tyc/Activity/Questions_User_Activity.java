/*
 * Builds a list screen for one question type and fills it from a single signed POST request with
 * no paging. The RecyclerView and back button are bound by ButterKnife before the adapter is
 * attached and the request is sent. The reply is parsed with Gson and, when its status is 1 and it
 * carries data, handed to setData, which replaces the adapter's rows. Any other status shows the
 * server's message as a toast.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Questions_User_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Questions_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows the question list for type() (users: 0) in a single request, with no paging.
 */
public class Questions_User_Activity extends BaseActivity {

    /**
     * Assigned by the generated binding during ButterKnife.bind, so it is usable only after that
     * call in onCreate.
     */
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    private Questions_User_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions__user_);
        ButterKnife.bind(this);
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new Questions_User_Adapter();
        rv1.setAdapter(adapter);
        // A TreeMap keeps the keys sorted, which the signing helper receives. Only "type" goes in,
        // matching the posted params.
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("type",type());
        // The sign is computed over the same key and value that are posted, so the two must stay
        // in step if a parameter is added.
        String sign = Key_Utlis.key_sort(treeMap);
        OkGo.<String>post("https://api.example/api/btrexchange/questionsList")
                .params("type",type())
                .params("sign",sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("========="+s);
                        Questions_Bean questions_bean=new Gson().fromJson(s,Questions_Bean.class);
                        // Only status 1 with non-null datas fills the list. Status 1 with null
                        // datas leaves the list unchanged and shows no message.
                        if (questions_bean.status==1){
                            if (questions_bean.datas!=null){
                                setData(true,questions_bean.datas);
                                adapter.setEnableLoadMore(true);
                            }
                        }else {
                            adapter.setEnableLoadMore(true);
                            Toast_Utlis.showToast(BaseApplication.getContext(),questions_bean.msg);
                        }
                    }
                });
    }

    /**
     * The question type asked for: "0" for users.
     */
    protected String type() {
        // Both the signed map and the posted params call this method, so an override changes both
        // together.
        return "0";
    }

    /**
     * A refresh replaces the rows, even with null. Otherwise only a non-empty list is appended.
     * For example, 3 rows then 2 rows without refresh gives 5, but here it is only called with
     * isRefresh true.
     */
    private void setData(boolean isRefresh, List datas) {
        int size = datas == null ? 0 : datas.size();
        if (isRefresh){
            adapter.setNewData(datas);
        }else {
            if (size>0){
                adapter.addData(datas);
            }
        }
    }


    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // Only the back view is registered for this handler, so the id check always matches when
        // ButterKnife calls it.
        if (view.getId()==R.id.ll_back){
            finish();
        }
    }
}
