/*
 * Holds a numeric status, a message and a list of shop records, each keeping every value, lat and
 * lng included, as a String.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Nearby_Shops_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String name;
        public String logo;
        public String dis;
        public String dis_show;
        public String tel;
        public String province;
        public String city;
        public String district;
        public String address;
        public String lat;
        public String lng;
    }
}
