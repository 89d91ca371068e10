// Stand-in for the Agora RTC SDK (io.agora.rtc.live): the stream-mixing layout the app fills in; the
// stand-in engine pushes no stream, so nothing reads it back.
package io.agora.rtc.live;

public class LiveTranscoding {
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int audioBitrate;
    public int audioChannels;

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha;
        public int audioChannel;
    }
}
