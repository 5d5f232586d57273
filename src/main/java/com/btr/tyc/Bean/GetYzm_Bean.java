/*
 * Response with status and msg; datas is a wildcard list whose elements carry no declared type.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class GetYzm_Bean {

    public int status;
    public String msg;
    public List<?> datas;
}
