// Stand-in for the Agora RTC SDK (io.agora.rtc.video): the view a user's video is bound to (a null view
// unbinds it).
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
