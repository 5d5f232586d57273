/*
 * Address-entry screen: on creation it reads city.json from assets and builds three aligned lists
 * of provinces, cities and areas for a three-level region picker. The city.json data is parsed
 * into CityPickerBean, its areas list is turned back into JSON, and initJsonData parses that again
 * on a background thread. Tapping the region row, once that thread has ended, hides the soft
 * keyboard and opens the picker over those lists; the back row finishes the activity.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.AreasBean;
import com.btr.tyc.Bean.CityPickerBean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.GsonUtil;
import com.btr.tyc.Utlis.ReadAssetsFileUtil;
import com.btr.tyc.Utlis.Soft_keyboard_Utlis;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建地址
 */
public class Add_Site_Activity extends BaseActivity {

    @BindView(R.id.et_add_site_consignee)
    EditText etAddSiteConsignee;//收货人
    @BindView(R.id.et_add_site_phone)
    EditText etAddSitePhone;//联系方式
    @BindView(R.id.et_add_site_area)
    TextView etAddSiteArea;//所在地区
    @BindView(R.id.et_add_site_detailed_address)
    EditText etAddSiteDetailedAddress;//详细地址
    /**
     * Province level, replaced by the parsed list in initJsonData.
     */
    private List<AreasBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) holds the area names of city c in province i, so all three lists
     * share the same indices.
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * Fills the three lists; the picker opens only once it has ended.
     */
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__site_);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        CityPickerBean bean = GsonUtil.getBean(ReadAssetsFileUtil.getJson(BaseApplication.getContext(), "city.json"), CityPickerBean.class);
        // Only data.areas goes on, and it is turned back into a JSON string so it can be parsed as
        // a generic List<AreasBean> with a TypeToken.
        initJsonData(GsonUtil.getString(bean.data.areas));
    }

    @OnClick({R.id.ll_back, R.id.ll_xzdq, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_xzdq:
                if (thread.isAlive()) {//地区数据还在解析
                    return;
                }
                //弹出 地区 选择器
                Soft_keyboard_Utlis.hideInput(Add_Site_Activity.this);
                //选项选择器
                OptionsPickerView pvOptions = new OptionsPickerBuilder(Add_Site_Activity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).toString()
                                + options2Items.get(options1).get(option2)
                                + options3Items.get(options1).get(option2).get(options3);

                    }
                }).build();

                // The picker needs the nested lists to match: every province needs a city list,
                // and every city needs an area list.
                pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
                pvOptions.show();
                break;
            case R.id.bt_save:

                break;
        }
    }

    private void initJsonData(final String beanString) {//解析数据

        // Parsing and list building run off the UI thread; the three lists are filled from this
        // thread.
        thread = new Thread() {
            @Override
            public void run() {
                options1Items = GsonUtil.getBeanList(beanString, new TypeToken<List<AreasBean>>() {
                });
                for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                    ArrayList<String> cityList = new ArrayList<>();
                    ArrayList<List<String>> provinceAreaList = new ArrayList<>();

                    // Each province's children list is read without a null check, so every
                    // province in the data must have one.
                    for (int c = 0; c < options1Items.get(i).children.size(); c++) {//遍历该省份的所有城市
                        cityList.add(options1Items.get(i).children.get(c).name);//添加城市
                        ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                        //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                        if (options1Items.get(i).children.get(c).children == null
                                || options1Items.get(i).children.get(c).children.size() == 0) {
                            City_AreaList.add("");//添加空字符串
                        } else {
                            for (int d = 0; d < options1Items.get(i).children.get(c).children.size(); d++) {//该城市对应地区所有数据
                                City_AreaList.add(options1Items.get(i).children.get(c).children.get(d).name);//添加该城市所有地区数据
                            }
                        }
                        provinceAreaList.add(City_AreaList);//添加该省所有地区数据
                    }


                    // Added only after the inner loop, so index i in all three lists refers to the
                    // same province; a province with two cities, the second without areas, gives
                    // options3Items.get(i) = [[...], [""]].
                    options2Items.add(cityList);
                    options3Items.add(provinceAreaList);
                }
                super.run();
            }

        };
        thread.start();


    }
}
