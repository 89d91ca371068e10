package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.PkUserThmeBean;

import java.util.ArrayList;

/**
 * The kinds used by the PK panels: which side, the colour of a side's users, the side of the
 * screen, how many MVP users are asked for, and the video layout.
 */
public class PKEnumUtils {

    /** The own anchor's side or the opponent's. */
    public enum PKTypeEnum {
        ONESELF, OPPOSITE
    }

    /** How a side's users are drawn: normal, grey (lost) or MVP (won). */
    public enum ColorTypeEnum {
        DEFAULT, GRAY, MVP
    }

    public enum OrienTation {
        LEFT, RIGHT, EXCEPTION
    }

    /** How many top users a request asks for. */
    public enum UserNumber {
        THREE, TEN, EXCEPTION
    }

    public enum PhoneVideoType {
        SCREEN, FULLSCREEN
    }

    /** Told which side won (MVP colours) and which lost (grey). */
    public interface PkThemeListener {
        void showMvp(PKTypeEnum pkType, ColorTypeEnum colorType, ArrayList<PkUserThmeBean> userThemes);

        void showGray(PKTypeEnum pkType, ColorTypeEnum colorType, ArrayList<PkUserThmeBean> userThemes);
    }

    /** The same listener, as the PK controller names it. */
    public interface ColorsCallback extends PkThemeListener {
    }
}
