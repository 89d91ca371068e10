package com.ixvavel.sixninexiu.fragment;

/**
 * The guard page opened from the personal center's task entry; it is {@link MyGuardFragment}, whose
 * selectTab its tab listeners call.
 */
public class TaskGuardFragment extends MyGuardFragment {
}
