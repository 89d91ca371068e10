/*
 * Mutable song record holding playback metadata, such as name, singer, URL, duration, lyric, type
 * and id, along with playing, locked and position flags. It contains no logic beyond getters and
 * setters.
 */
package com.ixvavel.sixninexiu.common.util;

public class SongInfo {

    /**
     * url and lyric start as null, and the numeric fields start at 0 until they are set.
     */
    private String songName;
    private String url;
    private long time;
    private long duration;
    private String lyric;
    private int type;
    private long id;
    /**
     * Defaults fill in missing metadata: the singer here and the song name from the constructor.
     * Both getters return non-null values unless a setter passes null.
     */
    private String singerName = "未知歌手" ;
    private boolean isPlaying = false ;
    private boolean isLock = false ;
    private long position;

    public SongInfo(){
        this.songName = "未知歌名";

    }

    /**
     * Setter and field names differ: setPlaying/isPlaying() back the isPlaying field, and
     * setLocked/isLocked() back isLock.
     */
    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setLocked(boolean isLock){
        this.isLock = isLock;
    }

    /**
     * Writes the same id field as setId, so whichever of the two is called last wins.
     */
    public void setId2(long id2) {
        this.id = id2;
    }

    public long getPosition()   {
        return position;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public String getSongName() {
        return songName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isLocked() {
        return isLock;
    }

    public String getLyric() {
        return lyric;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public long getTime() {
        return time;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
