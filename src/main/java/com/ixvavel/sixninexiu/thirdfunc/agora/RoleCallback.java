package com.ixvavel.sixninexiu.thirdfunc.agora;

/**
 * Result codes of the engine calls that switch the client role and mute the local audio
 * (0 or more is success).
 */
public interface RoleCallback {
    void onRoleResult(int code);

    void onMuteResult(int code);
}
