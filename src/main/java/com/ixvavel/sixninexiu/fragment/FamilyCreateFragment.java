/*
 * Walks the user through creating a family: agree to the protocol, pick name and badge, write an
 * introduction, upload a poster, then submit. One boolean per step records the position. The show*
 * methods move forward and goBackStep moves back, each changing flags and layout visibility
 * together. The main button sends a check for the current step through submitStep, with
 * FamilyCreateResponseHandler receiving the reply and step code. The poster goes through camera or
 * gallery, a crop activity, PathResolveRunnable and uploadHeaderImage before the title-bar button
 * can send the create request.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FamilyCreateFragment extends Fragment implements View.OnClickListener {
    private UserBase user;
    private RippleImageButton backButton;
    private TextView titleView;
    private TextView uploadButtonText;
    private TextView protocolLink;
    private ImageView posterImage;
    ImageView defaultPosterImage;
    private ImageView finishPosterImage;
    private LinearLayout protocolLayout;
    private LinearLayout createConditionLayout;
    Button submitButton;
    private LinearLayout createNameLayout;
    private LinearLayout introduceLayout;
    private TextWatcher nameWatcher;
    private CheckBox protocolCheckBox;
    private EditText nameEdit;
    EditText badgeEdit;
    private EditText introduceEdit;
    public static final String PROTOCOL = "protocol";
    /**
     * protocolStep starts true. The step flags are always tested in the order protocol, name,
     * introduce, poster, finish, so the first true one decides what a tap does.
     */
    private boolean protocolStep = true;
    private boolean nameStep = false;
    private boolean introduceStep = false;
    private boolean posterStep = false;
    private boolean posterSubmitted = false;
    /**
     * Sent as fbackground in the create request built by submitStep(3).
     */
    String posterUrl = null;
    /**
     * Gates the title-bar create button. uploadHeaderImage clears it whenever an upload starts.
     */
    boolean canSubmit = false;
    private boolean finishStep = false;
    private boolean submitting = false;
    private View rootView;
    int lastMode;
    private static final String TAG = "FamilyCreateFragment";
    Dialog dialog;
    /**
     * onActivityResult tells the gallery, camera and crop results apart by these three codes.
     */
    private int pickRequestCode = 1;
    private int cameraRequestCode = 2;
    private int cropRequestCode = 3;
    private String coverUrl;
    Bitmap photo;
    boolean pendingCheck = false;
    /**
     * MediaStore entry the camera is told to write into. It serves as the photo source when the
     * camera returns no data URI.
     */
    private Uri cameraUri;

    private TextWatcher nameTextWatcher = new NicknameWatcher(this);
    CompoundButton.OnCheckedChangeListener protocolCheckListener = new FamilyProtocolCheckListener(this);
    String uploadedPath = null;

    /**
     * Undoes the forward move of the current step: each branch restores the flags and views that
     * step's show* method changed. For example, leaving the poster step brings back the
     * introduction layout and poster image and resets the button text to the create title. From
     * the protocol step it closes the activity.
     */
    final void goBackStep() {
        if (this.protocolStep) {
            AppUtils.closeActivity(this.getActivity());
        } else if (this.nameStep) {
            this.protocolStep = true;
            this.nameStep = false;
            this.createNameLayout.setVisibility(View.GONE);
            this.protocolLayout.setVisibility(View.VISIBLE);
            this.createConditionLayout.setVisibility(View.VISIBLE);
        } else if (this.introduceStep) {
            this.nameStep = true;
            this.introduceStep = false;
            this.createNameLayout.setVisibility(View.VISIBLE);
            this.introduceLayout.setVisibility(View.GONE);
        } else if (this.posterStep) {
            this.posterStep = false;
            this.introduceStep = true;
            this.introduceLayout.setVisibility(View.VISIBLE);
            this.uploadButtonText.setVisibility(View.GONE);
            this.submitButton.setText(R.string.family_create_title);
            this.posterImage.setVisibility(View.VISIBLE);
            this.defaultPosterImage.setVisibility(View.GONE);
        } else if (this.finishStep) {
            this.posterStep = true;
            this.submitButton.setText("上传海报");
            this.defaultPosterImage.setVisibility(View.VISIBLE);
            this.uploadButtonText.setVisibility(View.VISIBLE);
            this.finishPosterImage.setVisibility(View.GONE);
            this.posterSubmitted = false;
        }

    }

    /**
     * Reached through goToStep(3). It swaps the default poster for the finished one and makes the
     * button the closing action that onClick runs while finishStep is set.
     */
    private void showFinishStep() {
        this.posterStep = false;
        this.finishStep = true;
        this.submitButton.setText("完成");
        this.defaultPosterImage.setVisibility(View.GONE);
        this.uploadButtonText.setVisibility(View.GONE);
        this.finishPosterImage.setVisibility(View.VISIBLE);
    }

    private void showIntroduceStep() {
        this.nameStep = false;
        this.createNameLayout.setVisibility(View.GONE);
        this.introduceLayout.setVisibility(View.VISIBLE);
        this.introduceStep = true;
    }

    private void showNameStep() {
        this.protocolStep = false;
        this.protocolLayout.setVisibility(View.GONE);
        this.createConditionLayout.setVisibility(View.GONE);
        this.createNameLayout.setVisibility(View.VISIBLE);
        this.nameStep = true;
    }

    /**
     * Shows the title-bar upload text and turns the main button into the picker trigger, because
     * onClick opens the photo picker while posterStep is set.
     */
    private void showPosterPrompt() {
        this.introduceStep = false;
        this.introduceLayout.setVisibility(View.GONE);
        this.uploadButtonText.setVisibility(View.VISIBLE);
        this.submitButton.setText("上传海报");
        this.posterImage.setVisibility(View.GONE);
        this.defaultPosterImage.setVisibility(View.VISIBLE);
        this.posterStep = true;
    }

    /**
     * Offers camera, gallery and cancel in a custom-styled dialog. PhotoSourceClickListener
     * receives the dialog so it can act on the choice and close it.
     */
    private void showPhotoPicker() {
        final String[] items = new String[]{this.getString(R.string.update_icon_camera), this.getString(R.string.update_icon_gallery), this.getString(R.string.cancel)};
        AlertDialog builder = (new AlertDialog.Builder(this.getActivity(), R.style.CustomBgTransparentDialog)).create();
        // The custom layout is set after show(), once AlertDialog has installed its own content,
        // so the shop_poplayout view replaces that content.
        builder.show();
        Window window = builder.getWindow();
        View inflater = this.getActivity().getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(inflater);
        ((TextView) inflater.findViewById(R.id.vipName)).setText("上传海报");
        ListView dialogListView = (ListView) inflater.findViewById(R.id.shop_pop_listview);
        dialogListView.setAdapter(new FamilyCreateFragment.PopupItemAdapter(this.getActivity(), items));
        dialogListView.setOnItemClickListener(new PhotoSourceClickListener(this, builder));
    }

    /**
     * For a given code, this shows the step after the one submitStep checks with the same code: 0
     * to 3 lead to name, introduction, poster and finish. Other codes do nothing.
     */
    final void goToStep(int stepCode) {
        switch(stepCode) {
            case 0:
                this.showNameStep();
                break;
            case 1:
                this.showIntroduceStep();
                break;
            case 2:
                this.showPosterPrompt();
                break;
            case 3:
                this.showFinishStep();
        }

    }

    /**
     * Builds the request for one step. Code 0 checks whether the user may create, 1 checks name
     * and badge, 2 checks the introduction, and 3 creates the family from all fields plus
     * posterUrl. All three text fields are read and trimmed on every call, whichever are sent. The
     * step code goes to the response handler so it knows which check answered.
     */
    private void submitStep(int stepCode) {
        String name = this.nameEdit.getText().toString().trim();
        String badge = this.badgeEdit.getText().toString().trim();
        String notice = this.introduceEdit.getText().toString().trim();
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        String url = "";
        switch(stepCode) {
            case 0:
                if (this.user != null) {
                    params.put("token", AppGlobals.currentUser.getToken());
                }

                url = "https://api.liveapp.example/family/family/checkcreate";
                break;
            case 1:
                params.put("name", name);
                params.put("badge", badge);
                url = "https://api.liveapp.example/family/family/checkNameAndBadge";
                break;
            case 2:
                params.put("notice", notice);
                url = "https://api.liveapp.example/family/family/checkNotice";
                break;
            case 3:
                params.put("name", name);
                params.put("badge", badge);
                params.put("notice", notice);
                params.put("fbackground", this.posterUrl);
                if (this.user != null) {
                    params.put("token", AppGlobals.currentUser.getToken());
                }

                url = "https://api.liveapp.example/family/family/createFamily";
        }

        client.getWithParams(url, params, new FamilyCreateResponseHandler(this, stepCode));
    }

    /**
     * Started through the activity rather than the fragment, so the pick result arrives there
     * under pickRequestCode. Nothing happens when detached.
     */
    protected void openGallery() {
        LogUtil2.logDebug("invokePhoto");
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (this.getActivity() != null) {
            this.getActivity().startActivityForResult(intent, this.pickRequestCode);
        }

    }

    /**
     * Inserts an empty MediaStore entry titled with a yyyy_MM_dd_HH_mm_ss timestamp. Its URI goes
     * in the output extra so the camera writes the full image there.
     */
    protected void openCamera() {
        Log.i("onClick", "takePhoto");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String fileName = sdf.format(new Date());
        ContentValues values = new ContentValues();
        values.put("title", fileName);
        if (this.getActivity() != null) {
            this.cameraUri = this.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra("output", this.cameraUri);
            try {
                this.getActivity().startActivityForResult(intent, this.cameraRequestCode);
            } catch (ActivityNotFoundException e) {
                // When no app can take a photo, the empty entry is deleted so no blank image is
                // left behind.
                if (this.cameraUri != null) {
                    this.getActivity().getContentResolver().delete(this.cameraUri, null, null);
                    this.cameraUri = null;
                }
                AppUtils.showToastMessage("无法打开相机");
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onClick", "onActivityResult111");
        if (requestCode == this.cameraRequestCode) {
            Log.i("onClick", "requestCode == REQUEST_CAMERA");
            // The camera branch returns before calling super.
            if (resultCode == Activity.RESULT_OK) {
                Log.i("onClick", "onActivityResult");
                Uri photoUri = null;
                if (data != null && data.getData() != null) {
                    photoUri = data.getData();
                }

                // A camera given an output URI may return no data URI, so the inserted entry is
                // the fallback. photoUri stays null if neither exists.
                if (photoUri == null && this.cameraUri != null) {
                    photoUri = this.cameraUri;
                }

                this.cropPhoto(photoUri);
            }
            return;
        } else {
            if (requestCode == this.pickRequestCode) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    LogUtil2.logDebug("data != null");
                    this.cropPhoto(data.getData());
                }
            } else if (requestCode == this.cropRequestCode && resultCode == Activity.RESULT_OK) {
                // The crop intent asked for return-data, so the cropped bitmap arrives inline in
                // the data extra.
                this.photo = data.getParcelableExtra("data");
                LogUtil2.logDebug("photo" + this.photo);
                (new Handler()).post(new PathResolveRunnable(this));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Handles the back button, the title-bar upload text, the main button and the protocol
        // link.
        switch(v.getId()) {
            case com.ixvavel.xjj.R.id.left_btn:
                this.goBackStep();
                break;
            default:
                break;
            case com.ixvavel.xjj.R.id.right_tv:
                // The button is disabled before the create request, and right_tv does nothing while
                // it is, so repeated taps cannot send it twice.
                if (!this.submitButton.isEnabled()) {
                    break;
                }
                // canSubmit is cleared whenever an upload starts. While it is false, a tap shows a
                // toast and the button stays enabled.
                if (this.canSubmit) {
                    this.submitButton.setClickable(false);
                    this.submitButton.setEnabled(false);
                    this.submitStep(3);
                } else {
                    AppUtils.showToastMessage("您还没有上传家族海报");
                }
                break;
            case R.id.family_surebtn:
                // Tested in the same flag order as goBackStep, so the main button always acts for
                // the step currently on screen.
                if (this.protocolStep) {
                    this.submitStep(0);
                } else if (this.nameStep) {
                    Log.i("FamilyCreateFragment", "网络申请判断家族名称和家族徽章");
                    this.submitStep(1);
                } else if (this.introduceStep) {
                    this.submitStep(2);
                } else if (this.posterStep) {
                    this.showPhotoPicker();
                } else if (this.finishStep) {
                    AppUtils.closeActivity(this.getActivity());
                    this.posterSubmitted = true;
                }
                break;
            case R.id.family_protocol_font:
                if (this.getActivity() != null) {
                    Intent intent = new Intent(this.getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", FamilyProtocolFragment.class);
                    this.getActivity().startActivity(intent);
                }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getActivity().getWindow().setSoftInputMode(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. Coming back to this fragment reuses the same views and
        // their typed contents instead of inflating and binding again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.family_create_fragment, container, false);
            this.bindViews(this.rootView);
        }

        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so the page time is counted only while the page is
        // resumed.
        StatisticsUtil.onPageEnd("家族创建");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focused to receive key events through FamilyCreateBackKeyListener.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new FamilyCreateBackKeyListener(this));
        StatisticsUtil.onPageStart("家族创建");
    }

    private void bindViews(View rootView) {
        // Captures the logged-in user once. uploadHeaderImage later reads the uid from this
        // snapshot, and submitStep adds the token only if it is non-null.
        this.user = AppGlobals.currentUser;
        this.backButton = (RippleImageButton) rootView.findViewById(com.ixvavel.xjj.R.id.left_btn);
        this.backButton.setOnClickListener(this);
        this.titleView = (TextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.title);
        this.titleView.setText(R.string.family_create_title);
        this.uploadButtonText = (TextView) rootView.findViewById(com.ixvavel.xjj.R.id.right_tv);
        this.uploadButtonText.setText(R.string.family_upload_btn);
        this.uploadButtonText.setVisibility(View.GONE);
        this.uploadButtonText.setOnClickListener(this);
        this.protocolLayout = (LinearLayout) rootView.findViewById(R.id.family_protocol);
        this.protocolCheckBox = (CheckBox) rootView.findViewById(R.id.family_protocol_sure);
        // The box is checked before its listener is attached, so this initial check does not
        // trigger FamilyProtocolCheckListener.
        this.protocolCheckBox.setChecked(true);
        this.protocolCheckBox.setOnCheckedChangeListener(this.protocolCheckListener);
        this.protocolLink = (TextView) rootView.findViewById(R.id.family_protocol_font);
        // The underline renders the protocol text as a link.
        this.protocolLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.protocolLink.setOnClickListener(this);
        this.posterImage = (ImageView) rootView.findViewById(R.id.family_poster_iv);
        this.defaultPosterImage = (ImageView) rootView.findViewById(R.id.family_default_poster_iv);
        this.finishPosterImage = (ImageView) rootView.findViewById(R.id.family_finish_poster_iv);
        this.createConditionLayout = (LinearLayout) rootView.findViewById(R.id.family_createcondition_ll);
        this.submitButton = (Button) rootView.findViewById(R.id.family_surebtn);
        this.submitButton.setOnClickListener(this);
        this.nameEdit = (EditText) rootView.findViewById(R.id.family_username_et);
        this.badgeEdit = (EditText) rootView.findViewById(R.id.family_badgename_et);
        this.createNameLayout = (LinearLayout) rootView.findViewById(R.id.family_createname);
        this.introduceLayout = (LinearLayout) rootView.findViewById(R.id.family_introduce_ll);
        this.introduceEdit = (EditText) rootView.findViewById(R.id.family_editor_et);
    }

    /**
     * Posts the image string with a path built from the captured user's uid, so it needs a
     * non-null user from bindViews. canSubmit drops to false first, so a create tap during the
     * upload gets the missing-poster toast. AvatarUploadHandler receives the reply.
     */
    void uploadHeaderImage(String imagePath) {
        LogUtil2.logDebug("updateUserHeader");
        this.canSubmit = false;
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("img_str", imagePath);
        params.put("img_path", "fbackground/" + this.user.getUid());
        client.postParams(DomainConfigManager.Companion.getInstance().toUploadUrl("https://upload.liveapp.example/upload.php"), params, new AvatarUploadHandler(this));
    }

    // Digits and Latin letters count as half a character.
    long countChars(CharSequence sequence) {
        // Worked example: "ab中" gives 0.5 + 0.5 + 1.0 = 2. "abc" gives 1.5, floored to 1. An empty
        // sequence gives 0.
        double strlen = 0.0D;

        for(int i = 0; i < sequence.length(); ++i) {
            char c = sequence.charAt(i);
            strlen += c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' ? 0.5D : 1.0D;
        }

        return (long)Math.floor(strlen);
    }

    /**
     * The URI is passed on as received. Nothing starts when detached, and a missing crop app shows
     * a toast instead of throwing.
     */
    protected void cropPhoto(Uri uri) {
        LogUtil2.logDebug("doCropPhoto");
        Intent intent = this.buildCropIntent(uri);
        if (this.getActivity() != null) {
            try {
                this.getActivity().startActivityForResult(intent, this.cropRequestCode);
            } catch (ActivityNotFoundException e) {
                AppUtils.showToastMessage("无法裁剪图片");
            }
        }

    }

    /**
     * Asks for a 4:3 crop scaled to 320 by 240 pixels and returned inline as a bitmap, which
     * onActivityResult reads from the data extra.
     */
    private Intent buildCropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Shows one row per picker label and reuses rows through a ViewHolder kept in the row tag.
     */
    class PopupItemAdapter extends BaseAdapter {
        Context context;
        String[] items;

        public PopupItemAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.length;
        }

        @Override
        public Object getItem(int position) {
            return this.items[position];
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FamilyCreateFragment.PopupItemAdapter.ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in the tag, so only new rows are
            // inflated and searched for their label.
            if (convertView == null) {
                holder = new FamilyCreateFragment.PopupItemAdapter.ViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.edit_popitem, null);
                holder.label = (TextView) convertView.findViewById(R.id.shop_mounth);
                convertView.setTag(holder);
            } else {
                holder = (FamilyCreateFragment.PopupItemAdapter.ViewHolder) convertView.getTag();
            }

            holder.label.setText(this.items[position]);
            return convertView;
        }

        class ViewHolder {
            TextView label;
        }
    }
}
