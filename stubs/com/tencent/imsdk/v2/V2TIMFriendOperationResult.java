// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

/** The outcome for one user of a blacklist change (the callers read nothing of it). */
public class V2TIMFriendOperationResult {
}
