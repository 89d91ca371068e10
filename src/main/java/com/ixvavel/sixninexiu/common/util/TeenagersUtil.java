package com.ixvavel.sixninexiu.common.util;

/**
 * Teen-mode state (TeensModeManager) under the name the login screen reads.
 */
public class TeenagersUtil {

    public static final TeenagersUtil instance = new TeenagersUtil();

    /** True while teen mode is on. */
    public boolean isOpen() {
        return TeensModeManager.INSTANCE.isTeensMode();
    }
}
