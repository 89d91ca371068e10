/*
 * Maps several sets of setting names onto four flags held by AppConfig.getInstance(), and keeps no
 * state of its own. The base methods pair live message with the enter-room flag, shock with the
 * gift flag, sound with the gift vibrator effect flag, and blacklist with the prize flag. Every
 * other method delegates through one of these base methods. Changing a base mapping therefore
 * changes every alias built on it.
 */
package com.ixvavel.sixninexiu.data;

import com.ixvavel.sixninexiu.common.AppConfig;

public class SettingsBridge {
    /**
     * isCarEffectOpen, isEnterEffectEnabled and isEnterEffectOn all end up reading this enter-room
     * flag.
     */
    public boolean isLiveMessageEnabled() {
        return AppConfig.getInstance().getEnterRoomFlag();
    }

    /**
     * The gift flag sits behind this name; isGiftEffectOpen, isGiftEffectEnabled and
     * isGiftEffectOn all read it through here.
     */
    public boolean isShockEnabled() {
        return AppConfig.getInstance().getGiftFlag();
    }

    public boolean isSoundEnabled() {
        return AppConfig.getInstance().getGiftVibratorEffectFlag();
    }

    /**
     * The prize flag, reached by isWinningEffectOpen, isWinEffectEnabled and isWinEffectOn.
     */
    public boolean isBlacklistEnabled() {
        return AppConfig.getInstance().getPrizeFlag();
    }

    public void setLiveMessageEnabled(boolean enabled) {
        AppConfig.getInstance().setEnterRoomFlag(enabled);
    }

    public void setShockEnabled(boolean enabled) {
        AppConfig.getInstance().setGiftFlag(enabled);
    }

    public void setSoundEnabled(boolean enabled) {
        AppConfig.getInstance().setGiftVibratorEffectFlag(enabled);
    }

    public void setBlacklistEnabled(boolean enabled) {
        AppConfig.getInstance().setPrizeFlag(enabled);
    }

    // The effects dialog's names for the same four flags: gift effect, winning (prize) effect,
    // car (enter room) effect and gift vibration.
    public boolean isGiftEffectOpen() {
        return isShockEnabled();
    }

    public boolean isWinningEffectOpen() {
        return isBlacklistEnabled();
    }

    public boolean isCarEffectOpen() {
        return isLiveMessageEnabled();
    }

    public boolean isGiftVibratorOpen() {
        return isSoundEnabled();
    }

    /**
     * Example chain: setGiftEffectEnabled(false) calls setShockEnabled(false), which calls
     * AppConfig's setGiftFlag(false). After that, isGiftEffectOn returns whatever getGiftFlag
     * returns.
     */
    public void setGiftEffectEnabled(boolean enabled) {
        setShockEnabled(enabled);
    }

    public void setWinningEffectEnabled(boolean enabled) {
        setBlacklistEnabled(enabled);
    }

    public void setCarEffectEnabled(boolean enabled) {
        setLiveMessageEnabled(enabled);
    }

    public void setGiftVibratorEnabled(boolean enabled) {
        setSoundEnabled(enabled);
    }

    // The live room's names for the gift, winning and enter-room (car) effect flags.
    public boolean isGiftEffectEnabled() {
        return isGiftEffectOpen();
    }

    public boolean isWinEffectEnabled() {
        return isWinningEffectOpen();
    }

    public boolean isEnterEffectEnabled() {
        return isCarEffectOpen();
    }

    public boolean isGiftEffectOn() {
        return isGiftEffectOpen();
    }

    public boolean isWinEffectOn() {
        return isWinningEffectOpen();
    }

    public boolean isEnterEffectOn() {
        return isCarEffectOpen();
    }
}
