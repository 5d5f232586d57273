/*
 * Response listing entries with id, title, img_url and an integer jump_type; content and param are
 * Object, so Gson fills them with any JSON shape.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Home_Bean_01 {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public String title;
        public Object content;
        public String img_url;
        public Object param;
        public int jump_type;
    }
}
