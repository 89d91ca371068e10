/*
 * Full-screen dialog using the activity_motion layout. 300 ms after initDatas, it posts a
 * NameUpdateTask built from this dialog and the MotionLayout to a Handler.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class MusicOfYearWebDialog : BaseDialog {


    val name: String?

    constructor(context: Context, name: String?) : super(context) {
        this.name = name
    }

    override fun getContentView(): Int {
        return R.layout.activity_motion
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initDatas() {
        super.initDatas()
        // -1 is MATCH_PARENT, so the window fills both width and height.
        window?.setLayout(-1, -1)
        val cons = findViewById<ConstraintLayout>(R.id.cons)
        val motionLayout = findViewById<MotionLayout>(R.id.motion)
        // A Handler made with no arguments uses the looper of the calling thread, so the task runs
        // on that thread.
        Handler().postDelayed(NameUpdateTask(this, motionLayout), 300)
    }
}
