/*
 * Single-callback interface for moving on to the next step.
 */
package com.ixvavel.sixninexiu.common.util.listener;

public interface StepListener {
    void onNext();
}
