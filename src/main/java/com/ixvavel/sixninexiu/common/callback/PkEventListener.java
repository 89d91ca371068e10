/*
 * Only onPkResult and release must be written by each panel. Every other method has a default body
 * that does nothing or returns false, so an implementation overrides just what it needs. The alias
 * pairs route through one method: toggleAttentionView goes to setAttentionHidden and setCountdown
 * goes to setRemainTime.
 */
package com.ixvavel.sixninexiu.common.callback;

import android.os.Message;

import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.UserRewardBean;

/**
 * The PK panel that PKManager drives (anchor PK, PK controller, rank PK). Each panel handles only
 * the events it shows; the rest do nothing.
 */
public interface PkEventListener {

    /**
     * Required: every panel must handle the end result of a PK.
     */
    void onPkResult(PKResult result);

    /**
     * Required: gives each panel a place to drop what it holds when PKManager is done with it.
     */
    void release();

    default void sendToHandler(Message message) {
    }

    default void onRewardUpdate(String uid, String totalPrice, UserRewardBean reward) {
    }

    default void setAttentionHidden(boolean hide) {
    }

    default void onPkData(PKData data) {
    }

    default void onStart() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    /**
     * Returns a boxed Boolean, not a primitive, so an override may return null; unboxing that null
     * at the call site would throw.
     */
    default Boolean isPlaying() {
        return false;
    }

    default void refresh() {
    }

    default void updateState(int state) {
    }

    default void onPkStopped() {
    }

    default void resetPkState() {
    }

    default void resetPkView() {
    }

    default void clearPkInfo() {
    }

    default void hidePkInfo() {
    }

    default void hidePkViews() {
    }

    /**
     * Overriding only setAttentionHidden also covers callers that use this name.
     */
    default void toggleAttentionView(boolean hide) {
        setAttentionHidden(hide);
    }

    default void setRemainTime(int remainTime) {
    }

    /**
     * Seconds are passed straight to setRemainTime, so panels need to override just that one.
     */
    default void setCountdown(int seconds) {
        setRemainTime(seconds);
    }

    default void clearLastStreamUrl() {
    }

    default void resetVideoUrl() {
    }

    default void checkVideoDomain() {
    }

    default void resetDomain() {
    }

    default void switchToOtherAnchor() {
    }

    default void clearAnchors() {
    }

    default void refreshAnchors() {
    }

    /**
     * The three state queries below default to false, so a panel that doesn't track them reads as
     * not finished, not pending and not ended.
     */
    default boolean isForcedFinished() {
        return false;
    }

    default boolean isUpdatePending() {
        return false;
    }

    default boolean isPkEnded() {
        return false;
    }

    default void unregister() {
    }
}
