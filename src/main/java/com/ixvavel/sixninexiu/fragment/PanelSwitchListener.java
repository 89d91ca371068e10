/*
 * Keyboard listener for DynamicPublicFragment that sizes the picture container to the keyboard's
 * height while the keyboard is up and collapses it to zero when it closes. On show it also records
 * the height as the panel height and hides the audio recorder. The photo list is shown only when
 * the audio item is gone, and the face icon is reset to its enabled image, together with either
 * the photo or the voice icon.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;

class PanelSwitchListener implements KeyboardHeightDetector.KeyboardListener {
  final DynamicPublicFragment owner;

  PanelSwitchListener(DynamicPublicFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onKeyboardHidden(int keyboardHeight) {
    // The height and picture height are reset to 0 and the picture area is shown again.
    owner.keyboardHeight = 0;
    owner.keyboardShown = false;
    owner.setViewHeight(owner.pictureContainer, 0);
    owner.pictureContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onKeyboardShown(int keyboardHeight) {
    owner.keyboardHeight = keyboardHeight;
    owner.keyboardShown = false;
    // INVISIBLE rather than GONE keeps the container in the layout, so it still takes up the
    // keyboard-sized height set next.
    owner.pictureContainer.setVisibility(View.INVISIBLE);
    owner.setViewHeight(owner.pictureContainer, keyboardHeight);
    // The bottom container gets keyboard height plus 150, so a 600 keyboard gives a height of 750.
    owner.setViewHeight(owner.bottomContainer, keyboardHeight + 150);
    owner.panelHeight = keyboardHeight;
    owner.isEmojiPanelOpen();
    owner.audioRecordView.setVisibility(View.GONE);
    if (owner.audioItemView.getVisibility() == View.GONE) {
      owner.photoRecyclerView.setVisibility(View.VISIBLE);
    }
    owner.faceButton.setImageResource(R.drawable.ic_dynamic_emoj_enable);
    // mediaType 1 re-enables the photo icon; any other value re-enables the voice icon.
    if (owner.mediaType == 1) {
      owner.photoButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
    } else {
      owner.voiceButton.setImageResource(R.drawable.ic_dynamic_voice_enable);
    }
  }
}
