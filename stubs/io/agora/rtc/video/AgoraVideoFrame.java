// Stand-in for the Agora RTC SDK (io.agora.rtc.video): one frame of the app's own picture that the mic
// manager pushes as its video; the stand-in engine sends nothing.
package io.agora.rtc.video;

public class AgoraVideoFrame {
    public int format;
    public int stride;
    public int height;
    public byte[] buf;
    public long timeStamp;
}
