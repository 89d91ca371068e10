/*
 * Keeps an alphabet index bar in step with a scrolling city list. On each scroll it takes the
 * first letter of the first visible entry's pinyin. When that letter changes, it moves the bar to
 * the index word that equals it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.AbsListView;

class PinyinScrollListener implements AbsListView.OnScrollListener {
    final CityPickerFragment pinyinIndex;

    PinyinScrollListener(CityPickerFragment pinyinIndex) {
        this.pinyinIndex = pinyinIndex;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The size check keeps firstVisibleItem inside datas; each pinyin must be non-empty for
        // charAt(0) to work.
        if (pinyinIndex.datas != null && pinyinIndex.datas.size() > firstVisibleItem) {
            String pinyin = pinyinIndex.datas.get(firstVisibleItem).getPinyin();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(pinyin.charAt(0));
            String firstLetter = sb.toString();
            // selectedCity caches the last letter, so scrolling from "beijing" to "baoding" keeps
            // "b" and skips the bar update.
            if (!firstLetter.equals(pinyinIndex.selectedCity)) {
                pinyinIndex.selectedCity = firstLetter;
                // The loop does not stop at a match, and matching is exact, so the letter's case
                // must equal that of the index word.
                for (int i = 0; i < pinyinIndex.indexWords.length; i++) {
                    if (pinyinIndex.selectedCity.equals(pinyinIndex.indexWords[i])) {
                        pinyinIndex.indexBar.setChangeIndex(i);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
