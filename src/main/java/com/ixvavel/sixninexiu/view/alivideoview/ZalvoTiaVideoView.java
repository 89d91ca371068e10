/*
 * Plays one URL at a time in a MediaPlayer that renders into a full-size child TextView, and
 * reports its events through IPlayer listeners. The preparing, prepared and playWhenPrepared flags
 * make the calls order-free: start() before preparation only records the wish, and the prepared
 * callback then plays if that wish or autoPlay is set. stop() and setVideoPath() reset the same
 * MediaPlayer, while release() drops it so the next prepare builds a new one. The Surface comes
 * and goes with the TextureView and is attached whenever both exist. A matrix on the TextureView
 * applies the scale mode once both the video size and the view size are known.
 */
package com.ixvavel.sixninexiu.view.alivideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

/**
 * The app's video view: a TextureView inside a FrameLayout, played by Android's MediaPlayer. It takes
 * the player listeners of com.aliyun.player.IPlayer and fires them from the MediaPlayer events.
 * A TextureView is used so that the callers' setAlpha (hidden until rendering starts) takes effect.
 */
public class ZalvoTiaVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * Milliseconds between CurrentPosition reports while playing.
     */
    private static final long POSITION_INTERVAL = 500L;

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer player;
    private String path;
    /**
     * The player is preparing (prepareAsync called, no callback yet). This blocks repeated prepare
     * calls.
     */
    private boolean preparing;
    /**
     * The player has prepared. Every playback query and seek checks this first.
     */
    private boolean prepared;
    /**
     * start() was called before preparation finished, so the prepared callback plays the source.
     * Cleared by setVideoPath, pause, stop and release.
     */
    private boolean playWhenPrepared;
    /**
     * Read only in the prepared callback, so a change applies to the next preparation.
     */
    private boolean autoPlay;
    private boolean loop;
    private boolean mute;
    /**
     * Kept apart from mute, so that unmuting restores this level.
     */
    private float volume = 1.0F;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    /**
     * The last size reported by the player; applyScale does nothing while either value is 0.
     */
    private int videoWidth;
    private int videoHeight;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnInfoListener onInfoListener;
    private IPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IPlayer.OnLoadingStatusListener onLoadingStatusListener;

    /** Reports the play position to the info listener while playing, as InfoCode.CurrentPosition. */
    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while playing, so it ends by itself on pause or
            // completion. start() posts it again.
            if (player != null && prepared && player.isPlaying()) {
                fireInfo(InfoCode.CurrentPosition, player.getCurrentPosition());
                postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    public ZalvoTiaVideoView(Context context) {
        this(context, null);
    }

    public ZalvoTiaVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZalvoTiaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created here rather than inflated, so the view needs no layout resource.
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    // ---- setup: (scale mode index into IPlayer.ScaleMode, loop) ----

    public void init(int scaleMode, boolean loop) {
        setScaleMode(scaleMode, loop);
    }

    public void initPlayer(int scaleMode, boolean loop) {
        setScaleMode(scaleMode, loop);
    }

    public void setup(int scaleMode, boolean loop) {
        setScaleMode(scaleMode, loop);
    }

    public void setMode(int scaleMode, boolean loop) {
        setScaleMode(scaleMode, loop);
    }

    public void setPlayMode(int scaleMode, boolean loop) {
        setScaleMode(scaleMode, loop);
    }

    /**
     * The int is an ordinal of IPlayer.ScaleMode, clamped into range: -1 becomes the first mode
     * and a value past the end becomes the last.
     */
    public void setScaleMode(int scaleMode, boolean loop) {
        IPlayer.ScaleMode[] modes = IPlayer.ScaleMode.values();
        setScaleMode(modes[Math.max(0, Math.min(scaleMode, modes.length - 1))]);
        setLoop(loop);
    }

    /** Rendering always goes to the TextureView, so only that render mode exists. */
    public void setRenderMode(int renderMode, boolean hardware) {
    }

    public void setScaleMode(IPlayer.ScaleMode mode) {
        // Null falls back to aspect fit.
        scaleMode = mode == null ? IPlayer.ScaleMode.SCALE_ASPECT_FIT : mode;
        applyScale();
    }

    public void setScaleModel(IPlayer.ScaleMode mode) {
        setScaleMode(mode);
    }

    /**
     * Applied to a live player at once, and to a new or reset player by obtainPlayer and
     * resetPlayer.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) player.setLooping(loop);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    /**
     * Takes effect immediately if a player exists, and again when a source is prepared.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** A TextureView draws in view order, so there is no surface z-order to change. */
    public void setSurfaceZOrder(boolean onTop) {
    }

    /** MediaPlayer keeps no preload cache: urls are opened when they are played. */
    public void setPreloadCount(int count) {
    }

    public void addPreloadUrl(String url) {
    }

    public void removePreloadUrl(String url) {
    }

    // ---- listeners ----

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnVideoRenderedListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    // ---- source ----

    public void setDataSource(UrlSource source) {
        setVideoPath(source == null ? null : source.getUri());
    }

    /** Sets the source and starts preparing it; an empty path only drops the current one. */
    public void setVideoPath(String path) {
        // playWhenPrepared is cleared, so the new source only prepares and plays once start() or
        // autoPlay asks for it.
        this.path = path;
        playWhenPrepared = false;
        resetPlayer();
        prepare();
    }

    public void prepare() {
        // Returns without work for an empty path, or when a preparation is running or finished.
        if (TextUtils.isEmpty(path) || preparing || prepared) return;
        // Brings an existing player back to the idle state that setDataSource requires.
        resetPlayer();
        MediaPlayer mp = obtainPlayer();
        try {
            mp.setDataSource(path);
            // Set before prepareAsync so that calls made while it runs are ignored.
            preparing = true;
            mp.prepareAsync();
        } catch (Exception e) {
            // A bad path or a player in the wrong state is reported through the error listener
            // with MEDIA_ERROR_UNKNOWN and the exception message.
            preparing = false;
            fireError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e.getMessage());
        }
    }

    // ---- playback ----

    public void start() {
        if (player != null && prepared) {
            player.start();
            // Removing before posting keeps a single position loop running, even after repeated
            // start() calls.
            removeCallbacks(positionTask);
            post(positionTask);
        } else {
            // Not ready: record the wish and begin preparing. If preparation is already running,
            // prepare() returns and the prepared callback does the start.
            playWhenPrepared = true;
            prepare();
        }
    }

    public void startPlay() {
        start();
    }

    public void startPlayback() {
        start();
    }

    public void play() {
        start();
    }

    public void resume() {
        start();
    }

    public void resumePlay() {
        start();
    }

    /** Called once the player is prepared: plays the prepared source. */
    public void onPlayerPrepared() {
        start();
    }

    public void pause() {
        // Cleared so that a preparation still running does not start playback afterwards.
        playWhenPrepared = false;
        removeCallbacks(positionTask);
        if (player != null && prepared && player.isPlaying()) player.pause();
    }

    public void pausePlay() {
        pause();
    }

    /** Stops playback; the source is kept, so start() opens it again. */
    public void stop() {
        // Leaves path set, so a later start() finds the player unprepared and prepares the same
        // source again.
        playWhenPrepared = false;
        resetPlayer();
    }

    public void stopPlay() {
        stop();
    }

    public void stopPlayback() {
        stop();
    }

    /**
     * Unlike stop(), this drops the player. A later prepare() builds a new one for the kept path.
     */
    public void release() {
        playWhenPrepared = false;
        removeCallbacks(positionTask);
        prepared = false;
        preparing = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void seekTo(long positionMs) {
        // The int cast limits the position to Integer.MAX_VALUE ms. This plain form seeks to a
        // nearby sync frame.
        if (player != null && prepared) player.seekTo((int) positionMs);
    }

    public void seekTo(long positionMs, IPlayer.SeekMode mode) {
        if (player == null || !prepared) return;
        // SEEK_CLOSEST, for frame-accurate seeking, exists only from API 26. Older devices fall
        // back to the plain seek.
        if (mode == IPlayer.SeekMode.Accurate && android.os.Build.VERSION.SDK_INT >= 26) {
            player.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST);
        } else {
            player.seekTo((int) positionMs);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** The playback position in ms; 0 before the player is prepared. */
    public long getCurrentPosition() {
        // Clamped at 0, so a negative player value never reaches callers.
        return player != null && prepared ? Math.max(0, player.getCurrentPosition()) : 0L;
    }

    /** Duration in milliseconds, 0 while nothing is prepared. */
    public long getDuration() {
        // MediaPlayer gives -1 when the duration is unknown, as on a live stream; that comes out
        // as 0.
        return player != null && prepared ? Math.max(0, player.getDuration()) : 0L;
    }

    // ---- MediaPlayer ----

    private MediaPlayer obtainPlayer() {
        // Reuses the current player, so its listeners are set up only once per player.
        if (player != null) return player;
        MediaPlayer mp = new MediaPlayer();
        mp.setLooping(loop);
        if (surface != null) mp.setSurface(surface);
        mp.setOnPreparedListener(p -> {
            preparing = false;
            prepared = true;
            applyVolume();
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            // The check on player == p keeps a callback from a player that has since been replaced
            // from starting playback. The check on isPlaying avoids a second start.
            if ((playWhenPrepared || autoPlay) && player == p && !p.isPlaying()) start();
        });
        mp.setOnVideoSizeChangedListener((p, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            applyScale();
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingBegin();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingEnd();
            }
            // Returning false leaves the info unhandled; these events are only forwarded.
            return false;
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingProgress(percent, 0F);
            // Converts the buffered percentage to milliseconds. The long cast keeps the product
            // from overflowing int; for example, a duration of 60000 at 25 percent gives 15000.
            if (prepared) fireInfo(InfoCode.BufferedPosition, (long) p.getDuration() * percent / 100);
        });
        mp.setOnSeekCompleteListener(p -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
        });
        mp.setOnCompletionListener(p -> {
            removeCallbacks(positionTask);
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            preparing = false;
            prepared = false;
            removeCallbacks(positionTask);
            fireError(what, extra, null);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        player = mp;
        return mp;
    }

    /**
     * Every flag is reset and the position loop is removed, so the player state and the flags
     * agree once the player is idle.
     */
    private void resetPlayer() {
        removeCallbacks(positionTask);
        prepared = false;
        preparing = false;
        if (player != null) player.reset();
        // The surface and looping are set again, so the next source renders into the TextureView
        // with the current loop setting.
        if (player != null && surface != null) player.setSurface(surface);
        if (player != null) player.setLooping(loop);
    }

    private void applyVolume() {
        if (player == null) return;
        // Mute sends 0 to both channels without changing the stored volume.
        float v = mute ? 0F : volume;
        player.setVolume(v, v);
    }

    private void applyScale() {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        // Called from several size and surface events; it waits until both sizes are known.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return;
        // The TextureView stretches the frame to its size; scale it back to the chosen mode.
        float sx = (float) videoWidth / viewWidth;
        // sx and sy undo the stretch. For example, a 1920x1080 video in a 1080x1920 view gives sx
        // 1.778 and sy 0.5625.
        float sy = (float) videoHeight / viewHeight;
        float scale;
        // Fill uses the larger ratio and crops. In the example this is 1.778, so the frame is
        // drawn about 3413x1920 with the sides cut off.
        if (scaleMode == IPlayer.ScaleMode.SCALE_ASPECT_FILL) {
            scale = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        } else if (scaleMode == IPlayer.ScaleMode.SCALE_ASPECT_FIT) {
            // Fit uses the smaller ratio and letterboxes. In the example this is 0.5625, so the
            // frame is drawn 1080x607.5, centred.
            scale = Math.min((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        } else {
            // Any other mode clears the matrix, so the frame stretches to the full view.
            textureView.setTransform(null);
            return;
        }
        Matrix matrix = new Matrix();
        // Scales about the view centre, so the cropped or letterboxed frame stays centred.
        matrix.setScale(sx * scale, sy * scale, viewWidth / 2F, viewHeight / 2F);
        textureView.setTransform(matrix);
    }

    private void fireInfo(InfoCode code, long value) {
        if (onInfoListener == null) return;
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        onInfoListener.onInfo(bean);
    }

    private void fireError(int what, int extra, String message) {
        if (onErrorListener == null) return;
        ErrorInfo info = new ErrorInfo();
        info.setCode(what);
        // Without a message, the text is built from the MediaPlayer codes.
        info.setMsg(message != null ? message : "what " + what + " extra " + extra);
        onErrorListener.onError(info);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted because the child TextView gets its new size only after this layout pass. Read
        // here, it would still give the old size.
        post(this::applyScale);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The player may not exist yet; in that case obtainPlayer attaches this surface when it
        // creates one.
        surface = new Surface(texture);
        if (player != null) player.setSurface(surface);
        applyScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is released, so it stops drawing into a
        // released surface.
        if (player != null) player.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture. A new one arrives
        // through onSurfaceTextureAvailable.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
