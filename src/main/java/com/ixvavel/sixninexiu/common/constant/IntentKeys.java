package com.ixvavel.sixninexiu.common.constant;

/**
 * Intent extra and Bundle keys, with the key text as value (the same keys as BundleKeys).
 */
public enum IntentKeys {
    CHAT_INFO(BundleKeys.ExtraKeys.getChatInfoKey());

    private final String value;

    IntentKeys(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
