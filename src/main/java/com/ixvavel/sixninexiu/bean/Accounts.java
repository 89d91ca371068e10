package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class Accounts {
    private List<Account> accounts;

    public List<Account> getAccounts() {
        return accounts;
    }
}
