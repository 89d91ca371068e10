package com.ixvavel.sixninexiu.view.photowings;

/**
 * A directory of pictures for the photo picker: its path, the picture shown as its cover, and
 * how many pictures it holds. The name is the last part of the path.
 */
public class ImageFolder {

    private String dirPath;
    private String coverPath;
    private int count;

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return dirPath == null ? null : dirPath.substring(dirPath.lastIndexOf('/') + 1);
    }
}
