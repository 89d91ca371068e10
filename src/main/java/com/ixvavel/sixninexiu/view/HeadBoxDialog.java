/*
 * A transparent dialog that shows a user's head image inside an animated head frame and closes
 * when the close icon or the root layout is tapped. onCreate sets the window animation and then
 * calls initView. initView inflates the layout, wraps the iv_head image in a HeadBoxView, loads
 * the avatar from imageUrl and starts the frame from headFrame. initData runs last and requests
 * the frame's details for uid and headFrameId, passing this dialog to HeadBoxRequestCallback.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ServerUrls;

public class HeadBoxDialog extends Dialog implements View.OnClickListener {

    private String headFrame;
    private String uid;
    private String imageUrl;

    private HeadBoxView headBoxView;
    private ImageView iv_close;
    private RelativeLayout rl_root;
    /**
     * Package-private, unlike the other views, and assigned in initView before the request in
     * initData is sent.
     */
    TextView tv_way, tv_box_name, tv_deadline;

    public HeadBoxDialog(@androidx.annotation.NonNull Context context, String headFrame, String imageUrl ,String uid) {
        super(context, R.style.dialog_transparent_style);
        this.headFrame = headFrame;
        this.uid = uid;
        this.imageUrl = imageUrl;
    }

    private void initData() {
        NSAsyncHttpClient r = NSAsyncHttpClient.getInstance();
        r.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("uid", uid);
        params.put("headFrameId", headFrame);
        r.getWithParams(ServerUrls.HEAD_FRAME_INFO_URL, params, new HeadBoxRequestCallback(this));
    }


    private void initView() {
        setContentView(R.layout.dialog_look_head_box);
        // The HeadBoxView is built in code rather than inflated. setHeadImage must come before
        // loadBoxImage, because attachBox moves that ImageView out of the layout and into the
        // HeadBoxView.
        headBoxView = new HeadBoxView(getContext());
        headBoxView.setHeadImage((ImageView) findViewById(R.id.iv_head));
        tv_way = findViewById(R.id.tv_way);
        tv_box_name = findViewById(R.id.tv_box_name);
        tv_deadline = findViewById(R.id.tv_deadline);
        // This id comes from a different R class than the other views, and onClick compares
        // against that same id.
        iv_close = findViewById(com.ixvavel.xjj.R.id.iv_close);
        rl_root = findViewById(R.id.rl_root);
        iv_close.setOnClickListener(this);
        // The avatar is loaded before loadBoxImage shrinks the image to fit inside the frame.
        ImageLoader.loadHeadImage(getContext(), imageUrl, headBoxView.getIv_head());

        headBoxView.loadBoxImage(headFrame);
        rl_root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ixvavel.xjj.R.id.iv_close || id == R.id.rl_root) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
        // initView runs before initData so that the text view fields are assigned before the
        // request is made.
        initView();
        initData();
    }
}
