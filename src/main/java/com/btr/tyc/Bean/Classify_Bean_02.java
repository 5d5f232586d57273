/*
 * Response listing categories, each with an int id, a name and a threeType list of sub-entries
 * that add an imgurl string.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Classify_Bean_02 {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public String name;
        public List<ThreeTypeBean> threeType;

        public static class ThreeTypeBean {

            public int id;
            public String name;
            public String imgurl;
        }
    }
}
