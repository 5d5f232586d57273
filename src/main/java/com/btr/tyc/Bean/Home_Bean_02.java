/*
 * Response listing entries with an integer id and string name, logo, hb_num and status.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Home_Bean_02 {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public String name;
        public String logo;
        public String hb_num;
        public String status;
    }
}
