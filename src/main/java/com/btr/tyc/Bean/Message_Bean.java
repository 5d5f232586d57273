/*
 * Response listing entries with id, title and created_at, all as strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Message_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String title;
        public String created_at;
    }
}
