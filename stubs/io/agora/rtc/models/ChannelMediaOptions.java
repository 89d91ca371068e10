// Stand-in for the Agora RTC SDK (io.agora.rtc.models): the subscribe options the app sets when it joins.
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
}
