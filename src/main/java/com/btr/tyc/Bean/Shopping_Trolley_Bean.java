/*
 * Holds a status, a message, a list-wide isallSelect flag and a list of item records, each with
 * its own isSelect flag; num, stock and the price fields are Strings, so totals need parsing.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Shopping_Trolley_Bean {

    public int status;
    public String msg;
    public boolean isallSelect;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String goods_id;
        public String num;
        public boolean isSelect;
        public String stock;
        public String amount;
        public String title;
        public String name;
        public String spec;
        public String logo;
        public String jd_price;
        public String express_amount;
        public String goods_status;
        public String spec_details;
    }
}
