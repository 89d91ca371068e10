/*
 * Immutable triple of ints, set once by the constructor and then only read.
 */
package com.ixvavel.sixninexiu.bean;

public class UserReturnData {
    private int game_status;
    private int old_user_v3;
    private int is_come;

    /**
     * Parameter order is old_user_v3, game_status, is_come, which differs from the field order;
     * swapping the first two arguments mixes the values without any error.
     */
    public UserReturnData(int old_user_v3, int game_status, int is_come) {
        this.old_user_v3 = old_user_v3;
        this.game_status = game_status;
        this.is_come = is_come;
    }

    public int getGame_status() {
        return game_status;
    }

    public int getOld_user_v3() {
        return old_user_v3;
    }

    public int is_come() {
        return is_come;
    }
}
