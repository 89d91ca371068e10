/*
 * Immutable value holder for one drawable resource id, with Kotlin data-class style members.
 * component1 and getBitmapResId both return the id, and copy builds a new instance. equals,
 * hashCode and toString depend on that id alone, so two tags with the same id are equal and hash
 * alike.
 */
package com.ixvavel.sixninexiu.common.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DanmakuBackgroundTag {
    private final int bitmapResId;

    /**
     * 图资id
     */
    public DanmakuBackgroundTag(int bitmapResId) {
        this.bitmapResId = bitmapResId;
    }

    public final int component1() {
        return this.bitmapResId;
    }

    /**
     * Default-argument form of copy. Bit 0 of mask means the caller left bitmapResId out, so the
     * tag's own id is used instead. For example, mask 1 keeps the original id, while mask 0 copies
     * with the passed value. The marker argument is ignored.
     */
    public static DanmakuBackgroundTag copy(DanmakuBackgroundTag tag, int bitmapResId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            bitmapResId = tag.bitmapResId;
        }

        return tag.copy(bitmapResId);
    }

    public final int getBitmapResId() {
        return this.bitmapResId;
    }

    @NotNull
    public final DanmakuBackgroundTag copy(int bitmapResId) {
        return new DanmakuBackgroundTag(bitmapResId);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof DanmakuBackgroundTag) {
                DanmakuBackgroundTag other = (DanmakuBackgroundTag) obj;
                if (this.bitmapResId == other.bitmapResId) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.bitmapResId);
    }

    @NotNull
    @Override
    public String toString() {
        return "DanmakuTag(bitmapResId=" + this.bitmapResId + ")";
    }
}
