// Stand-in for the Agora RTC SDK (io.agora.rtc), whose AAR is a Java layer over native libraries that no
// JVM loads: the constants the app names, with the values AgoraManager and AgoraMicManager rely
// on (role 1 broadcaster, 2 audience, channel profile 1, audio scenario 3).
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int AUDIO_PROFILE_DEFAULT = 0;
    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;
}
