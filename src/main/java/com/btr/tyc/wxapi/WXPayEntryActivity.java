package com.btr.tyc.wxapi;

/**
 * Called back by the WeChat app after a payment; WXEntryActivity handles its result.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
