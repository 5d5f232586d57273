/*
 * Response whose single datas object holds a logo string and an integer id.
 */
package com.btr.tyc.Bean;

public class Home_Bean_04 {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String logo;
        public int id;
    }
}
