// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), which no registry serves here: no
// alpha-video decoder and renderer is present, so every play request fails with
// ERROR_TYPE_DECODE_EXC and nothing is drawn.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;

import java.io.File;

/**
 * Stores the options the app sets, but none of them changes anything, unlike VAP, which applies
 * them to playback; startPlay posts onFailed to the main thread, and stopPlay drops a failure not
 * yet delivered.
 */
public class AnimView extends FrameLayout {
    public static final int ERROR_TYPE_DECODE_EXC = 10002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private int loop = 1;
    private boolean supportMask;
    private boolean edgeBlur;
    private boolean autoTxtColorFill;
    private int videoMode;
    private boolean version1;

    public AnimView(Context context) {
        this(context, null, 0);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void setLoop(int playLoop) {
        this.loop = playLoop;
    }

    public void supportMask(boolean isSupport, boolean isEdgeBlur) {
        this.supportMask = isSupport;
        this.edgeBlur = isEdgeBlur;
    }

    public void enableAutoTxtColorFill(boolean enable) {
        this.autoTxtColorFill = enable;
    }

    public void setVideoMode(int mode) {
        this.videoMode = mode;
    }

    public void enableVersion1(boolean enable) {
        this.version1 = enable;
    }

    public void startPlay(File file) {
        final String message = "alpha video playback is not available: " + (file == null ? null : file.getName());
        final IAnimListener listener = animListener;
        if (listener != null) {
            handler.post(() -> listener.onFailed(ERROR_TYPE_DECODE_EXC, message));
        }
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
    }
}
