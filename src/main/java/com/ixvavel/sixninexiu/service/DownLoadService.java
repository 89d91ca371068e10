/*
 * Refreshes cached gift images and carlist resources in the directory returned by
 * DialogUtils.getZipDir. A start intent with isReload true goes straight to the gift list request,
 * first wiping the image caches and the directory if it already holds PNGs. Otherwise the remote
 * resource version is requested. GiftListThread downloads one image per gift and then posts
 * GroupResourceRunnable on the main thread. GroupResourceThread downloads each car resource, saves
 * remoteGiftVersion and stops the service. isRunning is cleared on its exit paths and on a JSON
 * error in GiftListThread.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpClient;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.GiftCacheManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.Logger;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadService extends Service {

	/**
	 * Download target directory, captured once in onCreate.
	 */
	private File cache;
	private Handler handler = new Handler();
	public static final String GET_GIFT_LIST = "com.ixvavel.sixninexiu.service.DownLoadService.getgiftlist";
	/**
	 * localGiftVersion is read from the gift_version preferences on each accepted start;
	 * remoteGiftVersion is written back there only when non-zero.
	 */
	long localGiftVersion, remoteGiftVersion;
	/**
	 * Passed to every download call; true only after a reload that found existing PNGs and wiped
	 * the directory.
	 */
	boolean needupdate = false;
	boolean isRunning;

	/**
	 * Empties a directory recursively but keeps the directory itself. Returns true only if at
	 * least one subdirectory was found, so a folder holding only files gives false. Missing paths
	 * and plain files also give false.
	 */
	final boolean delAllFile(String path) {
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		// list() returns null on an I/O error, which is treated like a non-directory.
		String[] tempList = file.list();
		if (tempList == null) {
			return false;
		}
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
				delFolder(path + "/" + tempList[i]);// 再删除空文件夹
				flag = true;
			}
		}
		return flag;
	}

	// 删除文件夹
	// param folderPath 文件夹完整绝对路径
	private void delFolder(String folderPath) {
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			String filePath = folderPath.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null){
			// A second start while a refresh is in progress is dropped; isRunning is reset by the
			// worker threads, not here.
			if (isRunning){
				return super.onStartCommand(intent, flags, startId);
			}
			SharedPreferences giftversion = getSharedPreferences("gift_version", Context.MODE_PRIVATE);
			localGiftVersion = giftversion.getLong("giftversion", 0L);
			isRunning = true;
			boolean isupdate = intent.getBooleanExtra("isReload", false);
			if (isupdate) {
				// A reload with existing PNGs forces a re-download: the memory and disk image
				// caches are cleared and the zip directory is emptied before the list is
				// requested.
				boolean havePng = isHavePng(DialogUtils.getZipDir(this).getAbsolutePath());
				if (havePng) {
					needupdate = true;
					ImageLoader.getInstance().clearMemoryOnMainThread(getApplicationContext());
					ImageLoader.getInstance().clearCacheAsync(getApplicationContext());
					if (DialogUtils.getZipDir(this) != null) {
						delAllFile(DialogUtils.getZipDir(this).getAbsolutePath());
					}
					loadGiftList();
				} else {
					needupdate = false;
					loadGiftList();
				}
			} else {
				getRemoteGiftVersion();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		cache = DialogUtils.getZipDir(this);
		isRunning = false;
	}

	private void getRemoteGiftVersion() {
		AsyncHttpClient client = NSAsyncHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		client.get(DomainConfigManager.Companion.getInstance().resolveUrl("https://api.9xiu.com/common/resourceversion"), new GiftVersionHandler(this));
	}
	
	

	/**
	 * Checks only top-level names, and any name containing ".png" counts, e.g. "a.png.bak".
	 */
	private boolean isHavePng(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
		if (!file.isDirectory()) {
			return false;
		}
		String[] tempList = file.list();
		if (tempList == null) {
			return false;
		}
		for (int i = 0; i < tempList.length; i++) {
			if (tempList[i].contains(".png")) {
				return true;
			}
		}
		return false;
	}


	final void loadGiftList() {
		NSAsyncHttpClient nsClient = NSAsyncHttpClient.getInstance();
		nsClient.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("type", "1");
		nsClient.getWithParams("https://api.9xiu.com/index.php/common/getgiftlist", params, new GiftConfigHandler(this));
	}

	final void loadGroupResourceList() {
		AsyncHttpClient client = NSAsyncHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		client.get("https://api.9xiu.com/index.php/common/getresource", new MusicConfigHandler(this));
	}

	class GiftListThread extends Thread {

		final DownLoadService service = DownLoadService.this;
		private int attempt = 0;
		private String json;

		public GiftListThread(String json) {
			this.json = json;
		}

		@Override
		public void run() {
			try {
				// Expects a top-level "data" array; a missing key or malformed JSON ends the run
				// and stops the service without loading car resources.
				JSONObject root = new JSONObject(json);
				
				JSONArray jsonArr =  root.getJSONArray("data");

				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject childObj = jsonArr.getJSONObject(i);
					GiftInfo gift = parseGiftJson(childObj);
					
					GiftCacheManager cacheManager = GiftCacheManager.Companion.getInstance();
					// The gift id is the cache key. The returned version string is used both as
					// the v query and in the file name, e.g. gid 12 with version "3" saves as
					// mgift12_3.
					String giftVersion = "" + gift.getGid();

					String isCache = cacheManager.getGiftVersion(giftVersion);
					DialogUtils.downloadFileForce(cache, DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.9xiu.com/resource/mobile/image/chat/mgift") + gift.getGid() + ".png?v=" + isCache, "mgift" + gift.getGid() + "_" + isCache, needupdate);
				}
				Logger.print("load gift json success");
				// The next stage is posted to the main-thread handler.
				handler.post(new GroupResourceRunnable(this));
			} catch (JSONException e) {
				e.printStackTrace();
				isRunning = false;
				stopSelf();
			}
		}
	}

	class GroupResourceThread extends Thread {

		private String json;

		public GroupResourceThread(String json) {
			this.json = json;
		}

		@Override
		public void run() {
			try {
				JSONObject root = new JSONObject(json);
				int retCode = root.optInt("code");
				// Any code other than 200, including a missing code read as 0, stops the service
				// without downloading.
				if (retCode != 200) {
					isRunning = false;
					stopSelf();
					return;
				}
				
				Logger.logData("Other","座驾资源  = " + json);

				JSONObject dobjject = root.getJSONObject("data");
				JSONArray jsonArr2 = dobjject.getJSONArray("carlist");

				for (int i = 0; i < jsonArr2.length(); i++) {
					JSONObject childObj = jsonArr2.getJSONObject(i);
					DialogUtils.downloadFile(cache, childObj.getString("src"), needupdate);
				}
				Logger.print("load group json success");
				// The version is saved only after the carlist loop completes and only if one was
				// received, so a failed run keeps the stored version.
				if (remoteGiftVersion != 0){
					SharedPreferences giftversion = getSharedPreferences("gift_version",Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = giftversion.edit();
					edit.putLong("giftversion",remoteGiftVersion);
					edit.commit();
				}
				isRunning = false;
				stopSelf();
			} catch (JSONException e) {
				e.printStackTrace();
				isRunning = false;
				stopSelf();
			}
		}
	}

	/**
	 * 转换JSON数据为GiftInfo对象
	 * 
	 * @param json
	 *            子JSON对象
	 * @return GiftInfo对象，json为null时返回null
	 */

	private GiftInfo parseGiftJson(JSONObject json) {
		// Missing fields fall back to 0 or an empty string through optInt and optString. restype 1
		// yields a PNG resource URL, 2 a ZIP URL, and any other value leaves the resource unset.
		// Returns null only for a null argument.
		GiftInfo gift = null;
		if (json != null) {
			gift = new GiftInfo();
			gift.setGid(json.optInt("gid"));
			gift.setName(json.optString("name"));
			gift.setType(json.optInt("type"));
			gift.setPrice(json.optInt("price"));
			gift.setProfit(json.optInt("profit"));
			gift.setTab(json.optInt("tab"));
			gift.setNewtab(json.optInt("newtab"));
			gift.setRestype(json.optInt("restype"));
			gift.setIsshow(json.optInt("isshow"));
			gift.setAddtime(json.optLong("addtime"));
			gift.setDesc(json.optString("desc"));
			gift.setStreamer_num(json.optInt("streamer_num"));
			gift.setStreamer_level(json.optInt("streamer_level"));
			gift.setX(json.optInt("x"));
			gift.setY(json.optInt("y"));
			gift.setTarget(json.optInt("target"));
			gift.setUsemeans(json.optInt("usemeans"));
			gift.setQuantity(json.optInt("quantity"));
			gift.setPosition(json.optInt("position"));

			if (gift.getRestype() == 1) {// png格式
				gift.setResource(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.9xiu.com/resource/mobile/image/sendgift/mgift") + gift.getGid() + ".png");
			} else if (gift.getRestype() == 2) {// zip格式
				gift.setResource(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.9xiu.com/resource/mobile/Package/mgift") + gift.getGid() + ".zip");
			}
		}
		return gift;
	}

}
