// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

/** Options of initSDK; the in-process service has none. */
public class V2TIMSDKConfig {
}
