package com.ixvavel.sixninexiu.common.callback;

/**
 * Result of an input dialog: the entered text, or a cancel.
 */
public interface CancelCallback {
    void onInputConfirmed(String inputContent);

    void onCancel();
}
