/*
 * Response for one goods entry. datas carries text fields, prices and counts, a banners list of
 * strings, and a goodsLike list of short entries with id, name, logo and hb_num.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Commodity_Details_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String id;
        public String title;
        public String name;
        public String logo;
        public String content;
        public String express_amount;
        public String hb_num;
        /**
         * Only stock, cate1, is_specs, is_part_send and times are ints; values such as hb_num,
         * sales and high_price stay strings, so callers must parse them before any arithmetic.
         */
        public int stock;
        public String brand_id;
        public int cate1;
        public int is_specs;
        public String marks;
        public int is_part_send;
        /**
         * send_areas is typed Object, so Gson fills it with a map, list, string, number or boolean
         * depending on the JSON shape.
         */
        public Object send_areas;
        public String high_price;
        public int times;
        public String sales;
        public List<String> banners;
        public List<GoodsLikeBean> goodsLike;

        public static class GoodsLikeBean {

            public String id;
            public String name;
            public String logo;
            public String hb_num;
        }
    }
}
