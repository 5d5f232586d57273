/*
 * Response listing id and name entries; isSelect stays false after parsing unless the JSON
 * supplies it.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Classify_Bean_01 {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String name;
        public boolean isSelect;
    }
}
