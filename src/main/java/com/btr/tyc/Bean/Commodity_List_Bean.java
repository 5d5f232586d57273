/*
 * Response listing goods summaries with an integer id and string name, title, logo, hb_num and
 * high_price.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Commodity_List_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public String name;
        public String title;
        public String logo;
        public String hb_num;
        public String high_price;
    }
}
