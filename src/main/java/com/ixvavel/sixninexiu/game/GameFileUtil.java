/*
 * Maps a downloaded game's URL or path to a local APK file under the app's ZalvoTiaGame folder,
 * creates that file, and compares a server version code with the installed package's version.
 * isCreateFileSucess starts true and createFile only ever sets it to false.
 */
package com.ixvavel.sixninexiu.game;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GameFileUtil {
	public static int UNINSTALLED = 1;	//未安装
	public static int INSTALLED = 0;	//已安装
	public static int INSTALLED_UPDATE = 2;	//可更新
	
	public static boolean isApkDownload = false;	//apk文件是否已下载
	public static boolean isCreateFileSucess = true;	//创建文件是否成功
	public static void createFile(String fileName){
		// Parent folder; it is created first so that createNewFile on the child path has a
		// directory to write into.
		File fileOld = new File(AppPaths.Companion.getInstance().getPath("ZalvoTiaGame/"));
		File file = new File(getApkLocalPath(fileName));
        if (!fileOld.exists()) {
            fileOld.mkdirs();
        }
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				// Stays false for the rest of the process, because nothing here resets it to true.
				isCreateFileSucess = false;
				e.printStackTrace();
			}
		}
	}
	/**
	 *  已安装且服务器版本不高于本地返回 INSTALLED(0)，服务器版本高于本地返回 INSTALLED_UPDATE(2)，未安装返回 UNINSTALLED(1)
	 */
	public static int doType (PackageManager pm, String packageName, int versionCode) {
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		// Walks every installed package and returns at the first name match; e.g. server 5 against
		// installed 3 gives INSTALLED_UPDATE, and server 5 against installed 7 gives INSTALLED.
		for (int i = 0; i < pinfo.size(); i++) {
			String usepackageName = pinfo.get(i).packageName;
			int usapkcode = pinfo.get(i).versionCode;
			if (packageName.equals(usepackageName)) {
				if (versionCode == usapkcode) {//已安装
					return INSTALLED;
				} else if (versionCode > usapkcode) {//不是最新包
					return INSTALLED_UPDATE;
				}else if (versionCode < usapkcode){//本地版本较新
					return INSTALLED;
				}
			}
		}
		return UNINSTALLED;
	}
	/**
	 * 获取本地apk存放的路径
	 */
	public static String getApkLocalPath(String localpath){
		String path = "";
		if (!TextUtils.isEmpty(localpath) && localpath.contains("/")) {
			String str = localpath.substring(localpath.lastIndexOf("/") + 1);
			path = AppPaths.Companion.getInstance().getPath("ZalvoTiaGame/") + "/" +str;
		}
		return path;
	}
}
