/*
 * Wraps a list of Account objects, and getAccounts returns the held list itself, not a copy.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class Accounts {
    private ArrayList<Account> accounts;

    public ArrayList<Account> getAccounts() {
        return accounts;
    }
}
