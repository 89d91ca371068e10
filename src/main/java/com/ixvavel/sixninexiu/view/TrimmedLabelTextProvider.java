/*
 * Gives each LabelsView label its data string with leading and trailing whitespace removed. The
 * label view and position are ignored, and a null string throws.
 */
package com.ixvavel.sixninexiu.view;

import android.widget.TextView;

class TrimmedLabelTextProvider implements LabelsView.LabelTextProvider<String> {
    final LabelsView labelsView;

    TrimmedLabelTextProvider(LabelsView labelsView) {
        this.labelsView = labelsView;
    }

    @Override
    public CharSequence getLabelText(TextView label, int position, String data) {
        return data.trim();
    }
}
