package com.btr.tyc.Utlis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date that ends every signed string (see Key_Utlis).
 */
public class NetWork_Utlis {

    //当天日期,如 2024-01-31
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
