/*
 * Response listing goods summaries with the same fields as Commodity_List_Bean, except that id
 * arrives as a string instead of an int.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Home_Bean_03 {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String name;
        public String title;
        public String logo;
        public String hb_num;
        public String high_price;
    }
}
