/*
 * Class with no fields, so parsing into it keeps nothing from the JSON.
 */
package com.btr.tyc.Bean;

public class Merchant_Ysh_Bean {
}
