/*
 * Holds access_token, refresh_token, openid, scope and unionid as Strings, plus an int expires_in.
 */
package com.btr.tyc.Bean;

public class Wechat_Bean {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
