/*
 * Click handler for the copy record view's complete button: it logs the path, passes path and
 * recorded seconds to the audioComplete callback when both are valid, otherwise shows an error
 * toast, and after either branch stops the shared AudioRecordManager.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CopyViewCompleteListener implements View.OnClickListener {
    final AudioRecordViewCopy copyView;

    CopyViewCompleteListener(AudioRecordViewCopy copyView) {
        this.copyView = copyView;
    }

    @Override
    public final void onClick(View view) {
        String t = this.copyView.getAudioPath();

        if (t == null) {
            t = "file is null";
        }

        LogUtil2.print("AudioRecordViewCopy >> ", t);
        CharSequence audioPath = copyView.getAudioPath();
        boolean empty = (audioPath == null || audioPath.length() == 0);

        // A result counts as valid only with a non-empty path and more than zero seconds; a path
        // with 0 seconds takes the toast branch.
        if (!empty && copyView.getRecordSeconds() > 0) {
            String filePath = this.copyView.getAudioPath();
            if (filePath != null) {
                Function2<String, Integer, Unit> audioComplete = this.copyView.getAudioComplete();
                if (audioComplete != null) {
                    audioComplete.invoke(filePath, this.copyView.getRecordSeconds());
                }
            }
        } else {
            ToastUtil2.showToastMessage("录音文件出错");
        }

        AudioRecordManager.INSTANCE.stop();
    }
}
