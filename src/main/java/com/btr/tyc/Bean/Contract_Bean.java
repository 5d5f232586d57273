/*
 * Response with status and msg; datas is a wildcard list, so its elements arrive as generic Gson
 * values.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Contract_Bean {

    public int status;
    public String msg;
    public List<?> datas;
}
