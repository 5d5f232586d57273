/*
 * Holds a status, a message and a list of records, each with an id, a name, timestamps and its own
 * isSelect boolean.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Search_List_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public String name;
        public String created_at;
        public String updated_at;
        public boolean isSelect;
    }
}
