/*
 * Builds push-related permission names from the application id. They are compile-time constants,
 * so they are inlined into the code that uses them and change only when that code is recompiled.
 */
package com.ixvavel.sixninexiu;

/**
 * 推送集成相关permission名称常量
 */
public final class PushPermissions {

	public static final class Names {
		/**
		 * Unlike the other names, this one appends the application id as a suffix instead of using
		 * it as a prefix.
		 */
		public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService." + BuildConfig.APPLICATION_ID;

		/** 信鸽推送接收权限 */
		public static final String XGPUSH_RECEIVE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.XGPUSH_RECEIVE";

		/** 小米推送接收权限 */
		public static final String MIPUSH_RECEIVE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";

		/**
		 * With APPLICATION_ID "com.ixvavel.xjj" this is
		 * "com.ixvavel.xjj.permission.PROCESS_PUSH_MSG".
		 */
		public static final String PROCESS_PUSH_MSG_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.PROCESS_PUSH_MSG";

		public static final String PUSH_PROVIDER_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.PUSH_PROVIDER";

		public static final String PUSH_WRITE_PROVIDER_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.PUSH_WRITE_PROVIDER";

		/**
		 * Uses a ".push.permission" segment, while the other prefixed names use ".permission".
		 */
		public static final String PUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".push.permission.MESSAGE";

		public static final String C2D_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
	}

}
