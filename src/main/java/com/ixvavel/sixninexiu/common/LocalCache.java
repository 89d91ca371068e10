package com.ixvavel.sixninexiu.common;

/**
 * Cached server lists that the chat reads; they are stored in AppConfig (the car list is saved
 * there by the gift resource download).
 */
public class LocalCache {
    private static final LocalCache INSTANCE = new LocalCache();

    public static LocalCache getInstance() {
        return INSTANCE;
    }

    public String getCarListJson() {
        return AppConfig.getInstance().getLiveCarList();
    }
}
