/*
 * Extends BaseBean with a data object whose areas list holds the AreasBean region tree.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class CityPickerBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<AreasBean> areas;

    }
}
