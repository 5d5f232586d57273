/*
 * Base response whose code and msg default to 0 and an empty string when the JSON omits them.
 */
package com.btr.tyc.Bean;

public class BaseBean {

    public int code = 0;
    public String msg = "";

}
