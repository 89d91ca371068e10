package com.ixvavel.sixninexiu.view;

import androidx.fragment.app.Fragment;

/**
 * A page of the emoticon pager of the keyboard accessory panel.
 */
public class EmoticonFragment extends Fragment {
}
