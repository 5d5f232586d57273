/*
 * Response for one place with name, logo, person, tel, address and content strings and integer
 * province, city and district codes. lat and lng are strings, so they must be parsed before any
 * numeric use.
 */
package com.btr.tyc.Bean;

public class Nearby_Details_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public int id;
        public String name;
        public String logo;
        public String person;
        public int province;
        public int city;
        public int district;
        public String tel;
        public String address;
        public String lat;
        public String lng;
        public String content;
    }
}
