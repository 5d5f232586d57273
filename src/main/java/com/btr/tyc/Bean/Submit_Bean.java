/*
 * Holds a status and a message; datas is an untyped List<?>.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Submit_Bean {

    public int status;
    public String msg;
    public List<?> datas;
}
