/*
 * Response for one entry with title, content, looks and created_at; unlike Information_Bean items,
 * id here is an int.
 */
package com.btr.tyc.Bean;

public class Information_Details_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public int id;
        public String title;
        public String content;
        public String looks;
        public String created_at;
    }
}
