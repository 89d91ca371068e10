/*
 * Holds two balances, money and seashell, both as text behind read-only getters.
 */
package com.ixvavel.sixninexiu.bean;

public class CoinInfo {
    private String money;
    private String seashell;

    public String getMoney() {
        return money;
    }

    public String getSeashell() {
        return seashell;
    }
}
