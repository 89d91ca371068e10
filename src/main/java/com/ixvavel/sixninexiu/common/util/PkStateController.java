/*
 * Decides which team in a PK is shown as MVP and which as gray, and reports the choice through a
 * PkThemeListener. The constructor looks up the given uid in each list and calls dispatchPosition
 * at once, so the listener must be usable before construction ends. If the uid is in both lists,
 * the team score totals decide. If it is in only one list, that list's team wins. Orientation
 * picks which PKTypeEnum value each team is reported as.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.PkUserThmeBean;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.ColorTypeEnum;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.OrienTation;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.PKTypeEnum;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.PkThemeListener;

import java.util.ArrayList;

public class PkStateController {

    private ArrayList<PkUserThmeBean> selfList;
    private ArrayList<PkUserThmeBean> opponentList;
    /**
     * Index of the uid in each list, or -1 when absent; if the uid appears more than once, the
     * last match wins.
     */
    private int selfIndex, opponentIndex;
    private OrienTation orientation;
    private PkThemeListener listener;


    public PkStateController(ArrayList<PkUserThmeBean> selfList, ArrayList<PkUserThmeBean> opponentList, OrienTation orientation, String uid, PkThemeListener listener) {
        this.listener = listener;


        this.selfList = selfList;
        this.opponentList = opponentList;
        this.orientation = orientation;

        selfIndex = -1;
        opponentIndex = -1;
        // A null or empty list leaves its index at -1, and an entry whose getUid() is null throws
        // here.
        if (selfList != null && selfList.size() > 0){
            for (int i = 0 ; i < selfList.size() ; i++){
                if (selfList.get(i).getUid().equals(uid)){
                    selfIndex = i;
                }
            }
        }

        if (opponentList != null && opponentList.size() > 0){
            for (int i = 0 ; i < opponentList.size() ; i++){
                if (opponentList.get(i).getUid().equals(uid)){
                    opponentIndex = i;
                }
            }
        }
        LogUtil2.print("打印UID"+selfIndex+","+opponentIndex);
        dispatchPosition();

    }


    /**
     * Sums each team's score strings with Integer.parseInt, so a null or non-numeric score throws
     * NumberFormatException. For example, self scores "30" and "20" give 50 against an opponent
     * total of 40, so the self list becomes MVP. A tie, including 0 to 0, dispatches nothing.
     */
    private void dispatchByScore() {
        int selfScore = 0;
        int opponentScore = 0;
        for (int i = 0; i < selfList.size(); i++) {
            selfScore += Integer.parseInt(selfList.get(i).getScore());
        }
        for (int i = 0; i < opponentList.size(); i++) {
            opponentScore += Integer.parseInt(opponentList.get(i).getScore());
        }

        if (selfScore != 0 && selfScore > opponentScore) {
            // With LEFT the winning self list is reported as ONESELF, and with RIGHT as OPPOSITE.
            // Any other orientation calls no listener method.
            if (orientation == OrienTation.LEFT) {
                listener.showMvp(PKTypeEnum.ONESELF, ColorTypeEnum.MVP,selfList);
                listener.showGray(PKTypeEnum.OPPOSITE, ColorTypeEnum.GRAY,opponentList);
            } else if (orientation == OrienTation.RIGHT) {
                listener.showMvp(PKTypeEnum.OPPOSITE,ColorTypeEnum.MVP,selfList);
                listener.showGray(PKTypeEnum.ONESELF, ColorTypeEnum.GRAY,opponentList);
            } else {
                OrienTation state = OrienTation.EXCEPTION;
            }

        } else if (opponentScore != 0 && selfScore < opponentScore) {
            if (orientation == OrienTation.RIGHT) {
                listener.showMvp(PKTypeEnum.ONESELF, ColorTypeEnum.MVP,opponentList);
                listener.showGray(PKTypeEnum.OPPOSITE,ColorTypeEnum.GRAY,selfList);
            } else if (orientation == OrienTation.LEFT) {
                listener.showMvp(PKTypeEnum.OPPOSITE,ColorTypeEnum.MVP,opponentList);
                listener.showGray(PKTypeEnum.ONESELF,ColorTypeEnum.GRAY,selfList);
            } else {
                OrienTation state = OrienTation.EXCEPTION;
            }
        }
    }


    /**
     * Reruns the decision using the indexes fixed at construction and the current contents of the
     * held lists. A later call therefore reflects scores changed in those same bean objects.
     */
    public void dispatchPosition() {
        // When the uid is in neither list, no branch matches and the listener is not called.
        if (selfIndex != -1 && opponentIndex != -1) {
            dispatchByScore();
        } else if (selfIndex != -1 && opponentIndex == -1) {
            if (orientation == OrienTation.LEFT) {
                listener.showMvp(PKTypeEnum.ONESELF,ColorTypeEnum.MVP,selfList);
                listener.showGray(PKTypeEnum.OPPOSITE, ColorTypeEnum.GRAY,opponentList);
            } else if (orientation == OrienTation.RIGHT) {
                listener.showMvp(PKTypeEnum.OPPOSITE,ColorTypeEnum.MVP,selfList);
                listener.showGray(PKTypeEnum.ONESELF, ColorTypeEnum.GRAY,opponentList);
            }
        } else if (selfIndex == -1 && opponentIndex != -1) {

            if (orientation == OrienTation.RIGHT) {
                listener.showMvp(PKTypeEnum.ONESELF, ColorTypeEnum.MVP,opponentList);
                listener.showGray(PKTypeEnum.OPPOSITE,ColorTypeEnum.GRAY,selfList);
            } else if (orientation == OrienTation.LEFT) {
                listener.showMvp(PKTypeEnum.OPPOSITE,ColorTypeEnum.MVP,opponentList);
                listener.showGray(PKTypeEnum.ONESELF,ColorTypeEnum.GRAY,selfList);
            }
        }



    }




}
