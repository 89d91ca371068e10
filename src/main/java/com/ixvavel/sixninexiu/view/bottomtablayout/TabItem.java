package com.ixvavel.sixninexiu.view.bottomtablayout;

/**
 * One bottom tab: its icon selector, title, SVGA animation file and the icon used in video style.
 */
public class TabItem {

    private final int icon;
    private final String title;
    private final String svgaFile;
    private final int iconVideo;

    public TabItem(int icon, String title, String svgaFile, int iconVideo) {
        this.icon = icon;
        this.title = title;
        this.svgaFile = svgaFile;
        this.iconVideo = iconVideo;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSvgaFile() {
        return svgaFile;
    }

    public int getIconVideo() {
        return iconVideo;
    }
}
