package com.ixvavel.sixninexiu.view;

/**
 * State of the AR guide button in the live room; 1 shows the button.
 */
public final class ArGuideConfig {
    public static final ArGuideConfig INSTANCE = new ArGuideConfig();

    private int arButtonState;

    private ArGuideConfig() {
    }

    public int getArButtonState() {
        return arButtonState;
    }
}
