/*
 * Runs a background-music player for an Agora RTC session. It keeps a saved playlist (musicList),
 * shows dialogs for the player, for adding music and for scanning storage, and plays songs through
 * RtcEngine audio mixing. Clicks and other callers build Bundles whose "musicState" code
 * handleCommand sends to the play, pause, next, previous, random and volume methods. PlayerHandler
 * starts the storage scan, closes the scan dialog when the walk goes quiet, and refreshes the play
 * button every second from playState. Playback calls do nothing until initRtcEngine, or
 * showPlayerDialog which calls it, has set rtcEngine.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MusicListAdapter;
import com.ixvavel.sixninexiu.adapter.MusicPlayListAdapter;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.data.NotificationSettings;
import com.ixvavel.sixninexiu.lib.view.IndicatorSeekBarNew;
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraManager;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GiftPanel extends BaseBroadcastReceiverHolder implements View.OnClickListener {

	Activity activity;
	AlertDialog playerDialog;
	AlertDialog addMusicDialog;
	AlertDialog scanDialog;
	/**
	 * The playlist that playback indexes with currentIndex. Entries whose file has vanished are
	 * removed from it and saved back through settings.
	 */
	ArrayList<SongInfo> musicList = new ArrayList<>();
	/**
	 * Songs offered in the add-music dialog. They come from the MediaStore query the first time
	 * the dialog opens, and the storage scan adds to them later.
	 */
	ArrayList<SongInfo> scannedMusicList = new ArrayList<>();
	/**
	 * Songs from scannedMusicList whose name contains the last search keyword.
	 */
	ArrayList<SongInfo> searchResultList = new ArrayList<>();
	MusicPlayListAdapter playerAdapter;
	MusicListAdapter scanListAdapter;
	private MediaMetadataRetriever metadataRetriever;
	private ArrayList<String> matchedPaths = new ArrayList<>();
	/**
	 * Every path already passed to addScannedSong, so a later scan skips files it has already
	 * seen.
	 */
	private ArrayList<String> scannedPaths = new ArrayList<>();

	private View playerView;
	NotificationSettings settings;
	private AudioMixingListener mixingListener;

	private boolean rtcInitialized = false;
	/**
	 * Playback state as the code reads it: 1 shows the stop icon and makes the middle button
	 * pause, 2 makes playIndex resume instead of restart, and 0 starts fresh.
	 */
	int playState = 0;
	boolean pendingStart = false;
	int currentIndex = 0;
	/**
	 * One of the LOOP_* values. LOOP_SINGLE passes cycle -1 to startAudioMixing, which repeats the
	 * song without end; the other modes pass 1 for a single play.
	 */
	private int loopMode = LOOP_ORDER;
	static final String TAG = "wl";
	RtcEngine rtcEngine;
	private Random random;
	public static final int LOOP_ORDER = 0;
	public static final int LOOP_SHUFFLE = 1;
	public static final int LOOP_SINGLE = 2;
	private View volumeControlView;
	private View addMusicTitleView;
	View playMusicView;
	private View singleCycleButton;
	View playMiddleButton;

	/**
	 * Starting position of the volume seek bar, whose maximum is set to 70.
	 */
	int volumeProgress = 35;

	/**
	 * Checked by scanDirectory on entry to each directory, so a cancel stops the walk at the next
	 * directory it enters.
	 */
	boolean scanCancelled = false;
	/**
	 * Set true only by stopPlayback and cleared by every call that starts or stops mixing
	 * elsewhere.
	 */
	boolean stoppedByUser = false;
	/**
	 * URL of the song that was current when the add-music dialog opened, so setupPlayerList can
	 * select it again in the rebuilt list.
	 */
	private String pendingSongPath;
	/**
	 * The CMD_* codes travel in a Bundle under "musicState", not as Message.what. So CMD_STOP and
	 * CMD_SET_VOLUME do not clash with MSG_START_SCAN and MSG_SCAN_DONE, which share their values.
	 */
	public static final int CMD_PLAY_INDEX = 101;
	public static final int CMD_PAUSE = 102;
	public static final int CMD_PLAY_PREVIOUS = 201;
	public static final int CMD_PLAY_NEXT = 202;
	public static final int CMD_STOP = 1001;
	public static final int CMD_SET_VOLUME = 1002;
	public static final int CMD_PLAY_RANDOM = 1;
	private final String storageRoot = "/storage/emulated/0";
	private int lastState = 0;
	public static final int MSG_START_SCAN = 1001;
	public static final int MSG_SCAN_DONE = 1002;
	protected final PlayerHandler handler;
	/**
	 * In bytes, 256 KiB. scanDirectory keeps only files strictly larger than this.
	 */
	int minFileSize = 262144;
	private int mixingVolume = 0;
	private float volumeRatio = 0.5f;
	/**
	 * Keeps initVolume to a single run per panel.
	 */
	private boolean volumeIndicationEnabled;

	/**
	 * Holds the panel and scan thread only through soft references, so queued messages do not keep
	 * the panel reachable. If the panel has been cleared, messages are dropped. It is built with
	 * the no-argument Handler constructor, so it runs on the looper of the thread that creates the
	 * panel.
	 */
	protected static class PlayerHandler extends Handler {
		private final SoftReference<GiftPanel> panelRef;
		private SoftReference<ScanThread> threadRef;

		public PlayerHandler(GiftPanel panel, ScanThread scanThread) {
			panelRef = new SoftReference<>(panel);
			threadRef = new SoftReference<>(scanThread);
		}

		@Override
		public void handleMessage(@NonNull Message message) {
			super.handleMessage(message);
			// Any exception thrown while handling a message is swallowed.
			try {
				GiftPanel panel = panelRef.get();
				if (panel != null) {
					switch (message.what) {
						// The first scan runs on the ScanThread held since construction, and a
						// later one on a new thread once the last has ended; a walk still running
						// goes on instead of a second one. scanCancelled
						// is reset here so that an earlier cancel does not stop the new walk at
						// its first directory.
						case MSG_START_SCAN:
							panel.scanCancelled = false;
							ScanThread scanThread = threadRef.get();
							if (scanThread == null || scanThread.getState() == Thread.State.TERMINATED) {
								scanThread = new ScanThread(panel);
								threadRef = new SoftReference<>(scanThread);
							}
							if (scanThread.getState() == Thread.State.NEW) {
								scanThread.start();
							}
							break;
						case MSG_SCAN_DONE:
							// Only closes the dialog and shows the toast while the scan dialog is
							// still on screen.
							if (panel.scanDialog != null && panel.scanDialog.isShowing()) {
								if (panel.activity != null) {
									panel.scanDialog.cancel();
									ToastUtil2.showToastWithContext(panel.activity, "扫描完成");
								}
							}
							break;
						case 1:
							// refreshes the play button once per second
							if (panel.handler != null) {
								// The next tick is posted before the button update, so the
								// once-a-second loop goes on until release clears the handler's
								// queue.
								panel.handler.sendEmptyMessageDelayed(1, 1000);
								if (panel.playState == 1) {
									panel.updatePlayButton(1);
								} else {
									panel.updatePlayButton(0);
								}
							}
							break;
					}
				}
			} catch (Exception ignored) {

			}
		}
	}

	/**
	 * Walks external storage from its root on a worker thread. Exceptions end the walk silently.
	 */
	protected static class ScanThread extends Thread {
		private final SoftReference<GiftPanel> panelRef;

		public ScanThread(GiftPanel panel) {
			panelRef = new SoftReference<>(panel);
		}

		@Override
		public void run() {
			try {
				GiftPanel panel = panelRef.get();
				if (panel != null) {
					File folder = new File("/storage/emulated/0");
					panel.scanDirectory(folder);
				}
			} catch (Exception ignored) {

			}
		}
	}

	public GiftPanel(Activity activity) {
		super();
		// The ScanThread is created here but not started; the first MSG_START_SCAN starts it.
		handler = new PlayerHandler(this, new ScanThread(this));
		this.activity = activity;
		settings = new NotificationSettings(activity);
		// Copies the saved playlist into the field list that the adapters and playback share. A
		// null or empty result leaves it empty.
		ArrayList<SongInfo> musicList = settings.getMusicList();
		this.musicList.clear();
		if (musicList != null && musicList.size() > 0) {
			this.musicList.addAll(musicList);
		}
		loopMode = AppConfig.getInstance().getVoiceBgmPlayMode();
		lastState = 0;
		if (handler != null) {
			// Starts the one-second play-button refresh loop handled by case 1 of PlayerHandler.
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	/**
	 * Steps back one song, wrapping from the first to the last: with 3 songs, index 0 becomes 2.
	 * Unlike playNext, it sets playState to 1 when it starts mixing.
	 */
	private void playPrevious() {
		if (musicList.size() <= 0) {
			return;
		}
		if (currentIndex == 0) {
			currentIndex = musicList.size() - 1;
		} else
			currentIndex -= 1;
		String play = musicList.get(currentIndex).getUrl();
		if (fileExists(play)) {
			if (rtcEngine != null) {
				stoppedByUser = false;
				playState = 1;
				int i = rtcEngine.startAudioMixing(play, false, false, loopMode == LOOP_SINGLE ? -1 : 1);
				pendingStart = false;
				Logger.log(TAG, "startAudioMixing      i   = " + i);
			}
		} else {
			ToastUtil2.showToastWithContext(AppGlobals.appContext, "音乐文件已经被删除掉了！");
			musicList.remove(currentIndex);
			settings.setMusicList(musicList);
			if (scanListAdapter != null) {
				scanListAdapter.notifyDataSetChanged();
			}
		}
	}

	private void initVolume() {
		if (rtcEngine == null) {
			return;
		}
		if (!volumeIndicationEnabled) {
			// Agora reports volumes every 1000 ms with smoothing 3 and voice detection on. The
			// mixing volume starts at 25.
			rtcEngine.enableAudioVolumeIndication(1000, 3, true);
			rtcEngine.adjustAudioMixingVolume(25);
			volumeIndicationEnabled = true;
		}
	}

	final void setupPlayerList() {
		if (playerView == null) {
			return;
		}
		ViewUtils.setVisibility2(addMusicTitleView, View.VISIBLE);
		ListView playerList = (ListView) playerView.findViewById(R.id.lv_music);
		// The adapter is given musicList itself, so removals from the playlist show up once the
		// adapter is notified.
		playerAdapter = new MusicPlayListAdapter(activity, musicList, new MusicItemClickListener(this), playerList);
		playerList.setAdapter(playerAdapter);
		if (!TextUtils.isEmpty(pendingSongPath)) {
			if (musicList != null && musicList.size() > 0) {
				// After the first match pendingSongPath becomes null, and equals(null) is false
				// for the later entries, so the first matching URL wins. With no match the path
				// stays pending.
				for (int i = 0; i < musicList.size(); i++) {
					if (musicList.get(i).getUrl().equals(pendingSongPath)) {
						currentIndex = i;
						pendingSongPath = null;
						playerAdapter.setSelectedPosition(currentIndex);
					}
				}
			}
		}
	}

	private void showScanDialog() {
		scanDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
		scanDialog.show();
		scanDialog.setCancelable(false);
		scanDialog.setCanceledOnTouchOutside(true);
		Window window = scanDialog.getWindow();
		View contentView = LayoutInflater.from(activity).inflate(R.layout.music_scan_dialog, null);
		WindowManager.LayoutParams params = scanDialog.getWindow().getAttributes();
		params.width = AppGlobals.getShortSide(activity);
		scanDialog.getWindow().setAttributes(params);
		window.setContentView(contentView);
		window.setGravity(Gravity.CENTER);
		// Clearing the flag lets text fields in the dialog bring up the soft keyboard, and the other
		// dialogs clear the same flag.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		View rotateView = contentView.findViewById(R.id.ptr_classic_header_rotate_view);
		contentView.findViewById(com.ixvavel.xjj.R.id.tv_cancel).setOnClickListener(new GiftPanelCloseListener(this));
		ObjectAnimator objectAnimator = ViewAnimations.startRotation(rotateView);
		scanDialog.setOnDismissListener(new DismissAnimatorCancelListener(this, objectAnimator));
		// Earlier queued starts are removed first, so several taps within the 500 ms delay queue
		// only one scan start.
		if (handler != null) {
			handler.removeMessages(MSG_START_SCAN);
			handler.sendEmptyMessageDelayed(MSG_START_SCAN, 500);
		}
	}

	private void toggleLoopMode() {
		// The mode is saved before it advances, so the stored value is the mode before this click
		// while the icon shows the new one. Cycle: ORDER to SHUFFLE to SINGLE and back to ORDER.
		AppConfig.getInstance().setVoiceBgmPlayMode(loopMode);
		switch (loopMode) {
			case LOOP_ORDER:
				singleCycleButton.setBackgroundResource(R.drawable.music_shuffle_play);
				loopMode = LOOP_SHUFFLE;
				break;
			case LOOP_SHUFFLE:
				singleCycleButton.setBackgroundResource(R.drawable.music_single_cycle);
				loopMode = LOOP_SINGLE;
				break;
			case LOOP_SINGLE:
				singleCycleButton.setBackgroundResource(R.drawable.music_play_order);
				loopMode = LOOP_ORDER;
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// The volume panel is hidden on every click, even one that the quick-click check rejects.
		ViewUtils.setVisibility2(volumeControlView, View.INVISIBLE);
		if (CommonUtil.isQuickClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.iv_scan:
				showScanDialog();
				break;
			case R.id.tv_runking_rule:
				addMusicDialog.cancel();
				break;
			case R.id.dismiss_view:
				addMusicDialog.cancel();
				break;
			case R.id.iv_control_the_volume:
				ViewUtils.setVisibility2(volumeControlView, 100);
				break;
			case R.id.add_music_title:
				showAddMusicDialog();
				break;
			case R.id.add_music:
				showAddMusicDialog();
				break;
			case R.id.iv_music_single_cycle:
				toggleLoopMode();
				break;
			case R.id.iv_play_last_bt:
				Bundle previousMusic = new Bundle();
				previousMusic.putInt("musicState", CMD_PLAY_PREVIOUS);
				handleCommand(previousMusic);
				break;
			case R.id.iv_play_middle_bt:
				if (musicList == null || musicList.size() <= 0) {
					ToastUtil2.showToastWithContext(activity, "当前播放列表为空");
					break;
				}
				playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
				// 0 and 2 both send CMD_PLAY_INDEX for currentIndex; with 2, playIndex resumes the
				// paused mixing.
				if (playState == 0 || playState == 2) {
					playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
					Bundle playMusic = new Bundle();
					playMusic.putInt("musicState", CMD_PLAY_INDEX);
					playMusic.putInt("musicNum", currentIndex);
					handleCommand(playMusic);
				} else if (playState == 1) {
					Bundle pauseMusic = new Bundle();
					pauseMusic.putInt("musicState", CMD_PAUSE);
					handleCommand(pauseMusic);
					playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
				}
				break;
			case R.id.iv_play_next_bt:
				Bundle nextMusic = new Bundle();
				nextMusic.putInt("musicState", CMD_PLAY_NEXT);
				handleCommand(nextMusic);
				break;
			default:
				break;
		}
	}

	@Override
	public void onReceive(String action, int code, Bundle bundle) {
		super.onReceive(action, code, bundle);
	}

	/**
	 * Stops mixing and drops the engine, unregisters the broadcast receiver through onRegistered,
	 * and closes the player dialog. It then clears every queued message, which ends the refresh
	 * loop and any pending scan start, and releases the metadata retriever.
	 */
	public void release() {
		playState = 0;
		if (rtcEngine != null) {
			stoppedByUser = false;
			int stopAudioMixing = rtcEngine.stopAudioMixing();
			Logger.debug(TAG, "stopAudioMixing  i = " + stopAudioMixing);
			if (playMiddleButton != null) {
				playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
			}
			rtcEngine = null;
		}
		onRegistered();
		if (playerDialog != null && playerDialog.isShowing()) {
			playerDialog.dismiss();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (metadataRetriever != null) {
			try {
				metadataRetriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			metadataRetriever = null;
		}
		if (activity != null) {
			activity = null;
		}
	}

	/**
	 * Fixes the index before use: -1 or an empty list does nothing, an index equal to the size
	 * becomes the last one, and one beyond the size becomes 0. With 4 songs, 4 becomes 3 and 7
	 * becomes 0.
	 */
	private void playIndex(int playNum) {
		if (playNum == -1 || musicList.size() == 0) {
			return;
		}
		currentIndex = playNum;
		if (musicList.size() == playNum) {
			playNum -= 1;
			currentIndex = playNum;
		} else if (musicList.size() < playNum) {
			playNum = 0;
			currentIndex = playNum;
		}
		if (musicList.get(playNum) == null) {
			return;
		}
		if (fileExists(musicList.get(playNum).getUrl())) {
			if (rtcEngine != null) {
				// When paused, the mixing already loaded is resumed, whatever playNum names;
				// selectMusic sets playState to 0 first when it wants a different song started.
				if (playState == 2) {
					int resumeAudioMixing = rtcEngine.resumeAudioMixing();
					Logger.debug(TAG, " resumeAudioMixing   i  = " + resumeAudioMixing);
				} else {
					playState = 1;
					stoppedByUser = false;
					int i = rtcEngine.startAudioMixing(musicList.get(playNum).getUrl(), false, false, loopMode == LOOP_SINGLE ? -1 : 1);
					pendingStart = false;
					Logger.debug(TAG, "startAudioMixing   i = " + i + "        play == " + musicList.get(playNum).getUrl());
				}
			}
		} else {
			ToastUtil2.showToastWithContext(AppGlobals.appContext, "音乐文件已经被删除掉了！");
			musicList.remove(currentIndex);
			settings.setMusicList(musicList);

			if (scanListAdapter != null) {
				scanListAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * playNum is not read, and CMD_STOP and CMD_PAUSE both end up here. While playing it pauses
	 * mixing without changing playState; in any other state it stops mixing and sets playState to
	 * 2.
	 */
	private void pauseMusic(int playNum) {
		if (rtcEngine != null) {
			if (playState == 1) {
				rtcEngine.pauseAudioMixing();
			} else {
				playState = 2;
				rtcEngine.stopAudioMixing();
				if (playMiddleButton != null) {
					playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
				}
				Logger.debug(TAG, "stop play == stopMusicPlay");
			}
		}
	}

	final void selectMusic(int position) {
		// A different, in-range row starts that song. Tapping the current row, or any position at
		// or past the end, toggles play and pause for the current song.
		boolean b = currentIndex != position && musicList.size() > position;
		if (b) {
			// Resetting to 0 makes playIndex start the new file instead of resuming the old one.
			playState = 0;
			Bundle startPlaying = new Bundle();
			startPlaying.putInt("musicState", CMD_PLAY_INDEX);
			startPlaying.putInt("musicNum", position);
			startPlaying.putString("musicName", musicList.get(position).getSongName());
			handleCommand(startPlaying);
			playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
			currentIndex = position;
			playerAdapter.setSelectedPosition(position);
		} else {
			if (playState == 0 || playState == 2) {
				Bundle resumePlaying = new Bundle();
				resumePlaying.putInt("musicState", CMD_PLAY_INDEX);
				resumePlaying.putInt("musicNum", currentIndex);
				handleCommand(resumePlaying);
				playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
			} else {
				Bundle pausePlaying = new Bundle();
				pausePlaying.putInt("musicNum", position);
				pausePlaying.putInt("musicState", CMD_PAUSE);
				handleCommand(pausePlaying);
				playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
			}
		}
	}

	/**
	 * Reads the device's audio library from MediaStore, sorted by title key.
	 */
	public List<SongInfo> queryLocalMusic() {
		Cursor cursor2 = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
		ArrayList<SongInfo> allSongs = new ArrayList<>();
		if (cursor2.moveToFirst()) {
			for (int i = 0; i < cursor2.getCount(); i++) {
				final SongInfo song = new SongInfo();
				song.setId2(cursor2.getLong(cursor2
						.getColumnIndex(MediaStore.Audio.Media._ID)));
				String title = cursor2.getString(cursor2
						.getColumnIndex(MediaStore.Audio.Media.TITLE));
				String artist = cursor2.getString(cursor2
						.getColumnIndex(MediaStore.Audio.Media.ARTIST));
				long duration = cursor2.getLong(cursor2
						.getColumnIndex(MediaStore.Audio.Media.DURATION));// 时长
				long size = cursor2.getLong(cursor2
						.getColumnIndex(MediaStore.Audio.Media.SIZE)); // 文件大小
				String url = cursor2.getString(cursor2
						.getColumnIndex(MediaStore.Audio.Media.DATA)); // 文件路径
				int album1 = cursor2
						.getInt(cursor2
								.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
				String album2 = cursor2.getString(cursor2
						.getColumnIndex(MediaStore.Audio.Media.ALBUM));
				long id = cursor2.getLong(cursor2
						.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
				// Whole 30-second units: 29999 ms gives 0 and is dropped, while 30000 ms gives 1
				// and is kept.
				int second = (int) (duration / 30000);
				// only music entries of at least 30 seconds
				if (album1 != 0 && (second >= 1)) {
					song.setSongName(title);
					song.setSingerName(artist);
					// The setters take values unlike their names: position gets the duration in
					// ms, duration the size in bytes, lyric the album name and id the album id,
					// while id2 holds the media row id.
					song.setPosition(duration);
					song.setDuration(size);
					song.setUrl(url);
					song.setLyric(album2);
					song.setId(id);
					allSongs.add(song);
				}
				cursor2.moveToNext();
			}
		}
		cursor2.close();
		return allSongs;
	}

	public int getLoopMode() {
		return loopMode;
	}

	public void hidePlayer() {
		if (playerDialog != null && playerDialog.isShowing()) {
			playerDialog.dismiss();
		}
	}

	public void initRtcEngine() {
		rtcEngine = AgoraManager.getInstance().getRtcEngine();
		// AgoraManager holds the mixing listener softly, so the panel keeps it.
		mixingListener = new AudioMixingListener(this);
		AgoraManager.getInstance().setMediaCallback(mixingListener);
		initVolume();
		rtcInitialized = true;
	}

	public void playNext() {
		if (musicList.size() == 0) {
			return;
		}
		if (currentIndex >= musicList.size() - 1) {
			currentIndex = 0;
		} else
			currentIndex += 1;
		String play = musicList.get(currentIndex).getUrl();
		if (fileExists(play)) {
			Logger.debug(TAG, "play == " + play);
			if (rtcEngine != null) {
				stoppedByUser = false;
				int i = rtcEngine.startAudioMixing(play, false, false, loopMode == LOOP_SINGLE ? -1 : 1);
				pendingStart = false;
				Logger.log(TAG, "startAudioMixing  i = " + i);
			}
		} else {
			ToastUtil2.showToastWithContext(AppGlobals.appContext, "音乐文件已经被删除掉了！");
			musicList.remove(currentIndex);
			settings.setMusicList(musicList);
			if (scanListAdapter != null) {
				scanListAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * With zero or one song it asks for index 0, and playIndex ignores an empty list. The random
	 * index may be the current song again.
	 */
	public void playRandom() {
		if (musicList.size() <= 1) {
			playIndex(0);
		} else {
			if (random == null) {
				random = new Random();
			}
			int next = random.nextInt(musicList.size());
			playIndex(next);
		}
	}

	public void showAddMusicDialog() {
		// Remembers the current song's URL before the dialog is built, so setupPlayerList can
		// select it again by URL.
		if (currentIndex != -1 && musicList.size() > 0 && currentIndex < musicList.size()) {
			pendingSongPath = musicList.get(currentIndex).getUrl();
		}
		addMusicDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
		addMusicDialog.show();
		addMusicDialog.setCancelable(false);
		addMusicDialog.setCanceledOnTouchOutside(true);
		Window window = addMusicDialog.getWindow();
		View contentView = LayoutInflater.from(activity).inflate(R.layout.mb_live_scann_music, null);
		WindowManager.LayoutParams params = addMusicDialog.getWindow().getAttributes();
		params.width = AppGlobals.getShortSide(activity);
		addMusicDialog.getWindow().setAttributes(params);
		window.setContentView(contentView);
		window.setWindowAnimations(R.style.bottomAnimation);
		window.setGravity(Gravity.BOTTOM);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		contentView.findViewById(R.id.tv_runking_rule).setOnClickListener(this);
		contentView.findViewById(R.id.dismiss_view).setOnClickListener(this);
		ListView listView = (ListView) contentView.findViewById(R.id.lv_scann_music);
		// MediaStore is queried only while the list is empty, so later openings reuse the list,
		// including songs the storage scan has added.
		if (scannedMusicList == null || scannedMusicList.size() == 0) {
			List<SongInfo> song = queryLocalMusic();
			scannedMusicList.addAll(song);
		}
		contentView.findViewById(R.id.iv_scan).setOnClickListener(this);
		// Songs already in the playlist are marked locked before the adapter is built.
		List<SongInfo> markedMusics = markExistingSongs(scannedMusicList);
		setupScanList(listView, markedMusics);
		View searchWrapper = contentView.findViewById(R.id.search_edit_layout);
		contentView.findViewById(R.id.iv_hall_search).setOnClickListener(new ShowViewClickListener(this, searchWrapper));
		searchWrapper.findViewById(R.id.cacle_btn).setOnClickListener(new SearchCancelListener(this, searchWrapper));
		contentView.findViewById(R.id.iv_dismiss).setOnClickListener(new AddMusicCloseClickListener(this));
		bindSearchInput(searchWrapper);
	}

	public void showPlayerDialog() {
		// Opening the player is enough to set up the engine, so later playback calls find
		// rtcEngine set.
		if (rtcEngine == null) {
			initRtcEngine();
		}
		// The dialog and its views are built once and shown again on later calls. playMiddleButton
		// and singleCycleButton exist only after bindPlayerControls has run here.
		if (playerDialog == null) {
			playerDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
			playerDialog.show();
			playerDialog.setCancelable(false);
			playerDialog.setCanceledOnTouchOutside(true);
			Window window = playerDialog.getWindow();
			playerView = LayoutInflater.from(activity).inflate(R.layout.mb_live_play_music, null);
			WindowManager.LayoutParams params = playerDialog.getWindow().getAttributes();
			params.width = AppGlobals.getShortSide(activity);
			playerDialog.getWindow().setAttributes(params);
			window.setContentView(playerView);
			window.setWindowAnimations(R.style.bottomAnimation);
			window.setGravity(Gravity.BOTTOM);
			window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			volumeControlView = playerView.findViewById(R.id.rl_volume_control);
			addMusicTitleView = playerView.findViewById(R.id.add_music_title);
			playMusicView = playerView.findViewById(R.id.rl_play_music);
			playerView.findViewById(R.id.iv_control_the_volume).setOnClickListener(this);
			playerView.findViewById(R.id.add_music).setOnClickListener(this);
			addMusicTitleView.setOnClickListener(this);
			setupPlayerList();
			ViewUtils.setVisibilityPair(addMusicTitleView, playMusicView, View.VISIBLE);
			playerDialog.setOnDismissListener(new DismissListener(this));
			playerView.findViewById(R.id.iv_dismiss).setOnClickListener(new VoiceGuestCancelListener(this));
			View consoleView = playerView.findViewById(R.id.live_play_console);
			bindPlayerControls(consoleView);
			// The saved mode is read and then advanced by toggleLoopMode, so after opening
			// loopMode is one step past the stored value. For example, a stored SHUFFLE leaves
			// SINGLE in use with SHUFFLE still stored.
			loopMode = AppConfig.getInstance().getVoiceBgmPlayMode();
			toggleLoopMode();
		} else {
			if (!playerDialog.isShowing()) {
				playerDialog.show();
			}
		}
	}

	/**
	 * The only path that sets stoppedByUser to true and lastState to 1.
	 */
	public void stopPlayback() {
		playState = 0;
		stoppedByUser = true;
		lastState = 1;
		if (rtcEngine != null) {
			int stopAudioMixing = rtcEngine.stopAudioMixing();
			Logger.debug(TAG, " stopAudioMixing   i  = " + stopAudioMixing);
		}
		if (playMiddleButton != null) {
			playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
		}
	}

	/**
	 * Runs after every command in handleCommand, so the list highlight follows currentIndex.
	 */
	public void refreshMusicAdapter() {
		if (playerAdapter != null) {
			playerAdapter.setSelectedPosition(currentIndex);
		}
	}

	final void removeSong(int position) {
		int adapterCount = scanListAdapter.getMusics().size();
		int scanListSize = scannedMusicList.size();
		// If the adapter shows fewer songs than the scanned list, it is taken to be
		// showing search results, and position then indexes searchResultList. For example, 10
		// scanned and 9 shown counts as search results.
		boolean condition = adapterCount < scanListSize;
		// Only the first match is dropped in the usual case, since the playlist holds each URL
		// once. Lists are checked by size before get, so a stale position shows a toast instead of
		// throwing.
		if (condition && searchResultList.size() > position) {
			for (int i = 0; i < musicList.size(); i++) {
				if (searchResultList.get(position).getUrl().equals(musicList
						.get(i).getUrl())) {
					musicList.remove(i);
				}
			}
		} else if (musicList.size() > 0 && scannedMusicList.size() > position) {
			for (int i = 0; i < musicList.size(); i++) {
				if (scannedMusicList.get(position).getUrl().equals(musicList
						.get(i).getUrl())) {
					musicList.remove(i);
				}
			}
		} else {
			ToastUtil2.showToastWithContext(activity, "列表中没有歌曲了");
		}
		if (playerAdapter != null) {
			// The adapter refresh is posted through the handler, not run inline.
			handler.post(new AdapterRefresher(this));
		}
	}

	/**
	 * States other than 0 and 1 leave the icon as it is.
	 */
	private void updatePlayButton(int state) {
		if (playMiddleButton == null) {
			return;
		}
		if (state == 1) {
			playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
		} else if (state == 0) {
			playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
		}
	}

	private void bindSearchInput(View searchWrapper) {
		EditText searchInput = (EditText) searchWrapper.findViewById(R.id.search_input);
		searchInput.setOnKeyListener(new SearchKeyListener(this, searchInput));
	}

	/**
	 * Matching is a case-sensitive substring test on the song name. An empty keyword matches every
	 * song, because indexOf("") returns 0.
	 */
	void searchSongs(String keyword) {
		if (scannedMusicList != null && scannedMusicList.size() > 0) {
			searchResultList.clear();
			for (int i = 0; i < scannedMusicList.size(); i++) {
				if (scannedMusicList.get(i).getSongName().indexOf(keyword) != -1) {
					searchResultList.add(scannedMusicList.get(i));
				}
			}
			if (searchResultList.size() > 0) {
				List<SongInfo> matchedSongs = markExistingSongs(searchResultList);
				// The cast holds because markExistingSongs returns the list it was given, here
				// searchResultList itself. removeSong later uses the adapter's smaller size to
				// tell that search results are showing.
				ArrayList<SongInfo> musicList = (ArrayList<SongInfo>) matchedSongs;
				scanListAdapter.setMusics(musicList);
			} else {
				ToastUtil2.showToastWithContext(activity, "没有搜索到相关的曲目");
			}
		} else {
			ToastUtil2.showToastWithContext(activity, "当前列表为空");
		}
	}

	/**
	 * Runs on the scan thread. The path is recorded first, so the file is not handled again even
	 * if its metadata cannot be read.
	 */
	private void addScannedSong(String path) {
		String retrieverArtist = "未知艺术家";
		String retrieverTitle = "未知歌曲";
		scannedPaths.add(path);
		if (metadataRetriever == null) {
			metadataRetriever = new MediaMetadataRetriever();
		}
		try {
			metadataRetriever.setDataSource(path);
			retrieverTitle = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			retrieverArtist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		// fall back to the file name when there is no title tag
		if (TextUtils.isEmpty(retrieverTitle)) {
			File file = new File(path);
			String name = file.getName();
			// Takes the name up to the first ".mp3": "song.mp3" gives "song".
			retrieverTitle = file.getName().substring(0, name.indexOf(".mp3"));
		}
		// extractMetadata can return null, which would replace the default, so the artist is
		// checked again here.
		String retrieverArtist2 = !TextUtils.isEmpty(retrieverArtist) ? retrieverArtist : "未知艺术家";
		final SongInfo song = new SongInfo();
		song.setUrl(path);
		song.setSongName(retrieverTitle);
		song.setSingerName(retrieverArtist2);
		markExistingSong(song);
		// The song is handed to the UI thread, since the lists and adapters are used there.
		activity.runOnUiThread(new AddSongRunnable(this, song));
	}

	private void bindPlayerControls(View playerView) {
		singleCycleButton = playerView.findViewById(R.id.iv_music_single_cycle);
		playMiddleButton = playerView.findViewById(R.id.iv_play_middle_bt);
		playerView.findViewById(R.id.iv_music_single_cycle).setOnClickListener(this);
		playerView.findViewById(R.id.iv_play_last_bt).setOnClickListener(this);
		playerView.findViewById(R.id.iv_play_middle_bt).setOnClickListener(this);
		playerView.findViewById(R.id.iv_play_next_bt).setOnClickListener(this);
		IndicatorSeekBarNew playerControl = (IndicatorSeekBarNew) playerView.findViewById(R.id.beauty_progress);
		// Seek values 0 to 70 are scaled by 0.7 in setMixingVolume. For example, 70 becomes 49 and
		// the starting 35 becomes 24.
		playerControl.getSeekBar().setMax(70);
		playerControl.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		playerControl.getSeekBar().setProgress(volumeProgress);
	}

	private void setMixingVolume(int volume) {
		try {
			if (rtcEngine != null) {
				// Truncates: 35 * 0.7 = 24.5 becomes 24.
				volume = (int) (volume * 0.7);
				int j = rtcEngine.adjustAudioMixingVolume(volume);
				Logger.debug(TAG, "i =   0j =   " + j + "    adjustVolume =  " + volume + "");
			}
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	private void setupScanList(ListView listView, List<SongInfo> musicList) {
		scanListAdapter = new MusicListAdapter(activity, musicList, new ScanItemListener(this));
		listView.setAdapter(scanListAdapter);
		// Needs addMusicDialog to exist already, which showAddMusicDialog makes sure of by
		// building it before calling here.
		addMusicDialog.setOnDismissListener(new ScanDialogDismissListener(this));
	}

	/**
	 * Depth-first and recursive, on the scan thread. An unreadable directory, where listFiles
	 * returns null, is skipped.
	 */
	protected void scanDirectory(File f) {
		if (scanCancelled) {
			return;
		}
		File[] files = f.listFiles(new FileFilter(this));
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				if (!scannedPaths.contains(file.getAbsolutePath())) {
					if (file.length() > minFileSize) {
						Logger.print("打印大小-" + file.length());
						addScannedSong(file.toString());
					}
				}
			} else {
				scanDirectory(file);
			}
			Logger.print("循环扫描------");
		}
		// Each finished directory, nested ones included, pushes MSG_SCAN_DONE back to 2 seconds
		// later. The dialog therefore closes 2 seconds after the last directory ends.
		handler.removeMessages(MSG_SCAN_DONE);
		handler.sendEmptyMessageDelayed(MSG_SCAN_DONE, 2000);
	}

	@Override
	public boolean shouldRegister() {
		return true;
	}

	@Override
	public void onRegistered() {
		if (shouldRegister()) {
			BroadcastHelper.getInstance().getBroadcastManager().unregisterReceiver(receiver);
		}
	}

	@Override
	public void configureFilter(IntentFilter filter) {
		super.configureFilter(filter);
		filter.addAction("replace_the_songs");
		filter.addAction("update_playback_jacket");
		filter.addAction("updata_list_music");
	}

	void handleCommand(Bundle bundle) {
		// A missing "musicState" reads as 0, which no case matches. A missing "musicNum" reads as
		// index 0.
		int command = bundle.getInt("musicState", 0);
		int position = bundle.getInt("musicNum");
		int volume = bundle.getInt("adjustvolume");
		switch (command) {
			case CMD_PLAY_RANDOM:
				playRandom();
				break;
			case CMD_PLAY_PREVIOUS:
				playPrevious();
				break;
			case CMD_PLAY_NEXT:
				playNext();
				break;
			case CMD_PLAY_INDEX:
				playIndex(position);
				break;
			case CMD_PAUSE:
				pauseMusic(position);
				break;
			case CMD_STOP:
				pauseMusic(position);
				break;
			case CMD_SET_VOLUME:
				setMixingVolume(volume);
				break;
		}
		refreshMusicAdapter();
	}

	public void setPlayState(int state) {
		playState = state;
	}

	/**
	 * Marks in place each given song whose URL is in the playlist, and returns the same list
	 * object. matchedPaths is rebuilt only when both lists are non-empty.
	 */
	private List<SongInfo> markExistingSongs(List<SongInfo> songs) {
		if (musicList != null && musicList.size() > 0 && songs.size() > 0) {
			for (int i = 0; i < musicList.size(); i++) {
				for (int j = 0; j < songs.size(); j++) {
					if (isSameSong(musicList.get(i), songs.get(j))) {
						songs.get(j).setLocked(true);
					}
				}
			}
			matchedPaths.clear();
			for (int i = 0; i < songs.size(); i++) {
				String path = songs.get(i).getUrl();
				matchedPaths.add(path);
			}
		}
		return songs;
	}

	/**
	 * Locks the single song if its URL is in the playlist.
	 */
	private SongInfo markExistingSong(SongInfo song) {
		if (musicList != null && musicList.size() > 0) {
			for (int i = 0; i < musicList.size(); i++) {
				if (isSameSong(musicList.get(i), song)) {
					song.setLocked(true);
				}
			}
		}
		return song;
	}

	private boolean isSameSong(SongInfo song1, SongInfo song2) {
		return song1 != null && song2 != null && song1.getUrl().equals(song2.getUrl());
	}

	/**
	 * A null path makes the File constructor throw; the exception is caught and reported as a
	 * missing file.
	 */
	public boolean fileExists(String path) {
		try {
			File file = new File(path);
			boolean exists = file.exists();
			if (!exists) {
				Logger.print("音乐文件已经不存在！");
			}
			return exists;
		} catch (Exception e) {
			Logger.print("音乐文件已经不存在！");
			return false;
		}
	}
}
