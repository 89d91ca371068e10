/*
 * Checks how PkStateController picks the side to mark as MVP and the side to grey once a PK ends.
 * Its inputs are two lists of scored users, the screen orientation and the MVP uid. The helper run
 * records each listener call as a line of text, so a test compares the exact calls and their
 * order.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.PkUserThmeBean;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.ColorTypeEnum;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.OrienTation;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.PKTypeEnum;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watching a PK: after the result, PkController hands the MVP uid to PkStateController to colour the winning side. */
@RunWith(RobolectricTestRunner.class)
public class PkStateControllerTest {

    private static ArrayList<PkUserThmeBean> side(String json) {
        // Parses a JSON array into beans as a server reply would be parsed, the scores staying
        // strings as sent.
        return new Gson().fromJson(json, new TypeToken<ArrayList<PkUserThmeBean>>() {}.getType());
    }

    private static List<String> run(ArrayList<PkUserThmeBean> self, ArrayList<PkUserThmeBean> opponent,
                                    OrienTation orientation, String mvpUid) {
        // The controller reports from its constructor, since calls is returned right after
        // construction.
        List<String> calls = new ArrayList<>();
        new PkStateController(self, opponent, orientation, mvpUid, new PKEnumUtils.PkThemeListener() {
            @Override
            public void showMvp(PKTypeEnum pkType, ColorTypeEnum colorType, ArrayList<PkUserThmeBean> users) {
                calls.add("mvp " + pkType + " " + colorType + " " + users.get(0).getUid());
            }

            @Override
            public void showGray(PKTypeEnum pkType, ColorTypeEnum colorType, ArrayList<PkUserThmeBean> users) {
                calls.add("gray " + pkType + " " + colorType + " " + users.get(0).getUid());
            }
        });
        return calls;
    }

    @Test
    public void mvpOnBothSidesGoesToTheHigherTotalOnTheScreenSideOfThatList() {
        // Uid 7 is in both lists; the totals are 300+20=320 on the left and 100+50=150 on the
        // right, so the left list wins. With RIGHT orientation the left list is shown as OPPOSITE,
        // hence MVP 7 on OPPOSITE and the right list's first user, 9, greyed on ONESELF.
        ArrayList<PkUserThmeBean> left = side("[{\"uid\":\"7\",\"score\":\"300\"},{\"uid\":\"8\",\"score\":\"20\"}]");
        ArrayList<PkUserThmeBean> right = side("[{\"uid\":\"9\",\"score\":\"100\"},{\"uid\":\"7\",\"score\":\"50\"}]");

        assertEquals(List.of("mvp OPPOSITE MVP 7", "gray ONESELF GRAY 9"), run(left, right, OrienTation.RIGHT, "7"));
    }

    @Test
    public void mvpOnlyInTheOpponentListWinsThatListAndATieDispatchesNothing() {
        ArrayList<PkUserThmeBean> left = side("[{\"uid\":\"1\",\"score\":\"10\"}]");
        ArrayList<PkUserThmeBean> right = side("[{\"uid\":\"2\",\"score\":\"10\"}]");

        // Uid 2 is only in the right list, so that list wins outright; with LEFT orientation it is
        // the OPPOSITE side.
        assertEquals(List.of("mvp OPPOSITE MVP 2", "gray ONESELF GRAY 1"), run(left, right, OrienTation.LEFT, "2"));
        ArrayList<PkUserThmeBean> tiedRight = side("[{\"uid\":\"2\",\"score\":\"10\"},{\"uid\":\"1\",\"score\":\"0\"}]");
        // Uid 1 is in both lists and the totals tie at 10 against 10+0, so neither side is marked
        // and no call is made.
        assertEquals(List.of(), run(left, tiedRight, OrienTation.LEFT, "1"));
    }
}
