package com.btr.tyc.Cfg;

public class Cfg {


    /**
     * Every request path in the fragments is appended to this base, so it must end in a slash.
     */
    public static final String API_URL_BASE = "https://shop.example/api/";


    public static final int PAGESIZE = 10;
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String WEB = "web";
    public static final String SHARE_URL = "share_url";

    //微信id
    public static final String Wechat_ID = "";
    /**
     * String twin of PAGESIZE for the "limit" request params, so change both together.
     */
    public static final String PAGE_SIZE = "10";
}
