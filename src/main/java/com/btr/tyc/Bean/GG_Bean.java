/*
 * Response describing selectable specs for a goods entry. tree lists groups with a key k, an id
 * and option entries v. list holds entries with id, price, stock_num and unit_price, next to a
 * top-level price and stock_num.
 */
package com.btr.tyc.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GG_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String price;
        public int stock_num;
        public List<ListBean> list;
        public List<TreeBean> tree;

        public static class ListBean {

            @SerializedName("0")
            public int zero;
            public int id;
            public String price;
            public int stock_num;
            public String unit_price;
        }

        public static class TreeBean {

            public String k;
            public int id;
            public String k_s;
            public List<VBean> v;

            public static class VBean {

                public int id;
                public String name;
                public String previewImgUrl;
                /**
                 * imgUrl is typed Object, so Gson keeps whatever JSON shape arrives, while
                 * previewImgUrl is always read as a string.
                 */
                public Object imgUrl;
                public boolean status;
            }
        }
    }
}
