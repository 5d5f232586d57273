/*
 * Three-level region tree: each top-level area holds ChildrenBeanX entries, which hold leaf
 * ChildrenBean entries, and every node carries id, parent_id, name and is_hot.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class AreasBean {

    public int id;
    public int parent_id;
    public String name;
    public int is_hot;
    public List<ChildrenBeanX> children;

    @Override
    public String toString() {
        return name;
    }

    public static class ChildrenBeanX {

        public int id;
        public int parent_id;
        public String name;
        public int is_hot;
        public List<ChildrenBean> children;

        public static class ChildrenBean {
            public int id;
            public int parent_id;
            public String name;
            public int is_hot;
        }
    }
}
