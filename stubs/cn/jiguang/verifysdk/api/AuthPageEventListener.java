// Stand-in for JIGUANG JVerification one-tap login (cn.jiguang.verifysdk), which no registry serves
// here: the authorization page never opens, so no event is ever reported.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
