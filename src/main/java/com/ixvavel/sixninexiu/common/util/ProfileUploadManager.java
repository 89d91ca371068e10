/*
 * Singleton that saves a user profile. init binds an activity, the original profile and the photo
 * adapter; setProfileData stores the edited fields; saveProfile checks a changed nickname before
 * calling submit. submit requires at least two photos and finishes the activity. It then either
 * sends the profile at once or requests upload tokens for the local photos, which uploadPhoto
 * sends one per token through the application's upload manager. The callback classes and
 * ProfileUploadMessageHandler take over from there, and since all state lives in the one instance,
 * init must run before the first save.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.adapter.UploadImageAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.PhotoBean;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileUploadManager {
    private static final int MSG_CODE_ONE = 1;
    private static final int MSG_CODE_TWO = 2;
    private static final int MSG_CODE_THREE = 3;
    private static final int MSG_CODE_FOUR = 4;
    private static final int MSG_CODE_FIVE = 5;

    private static ProfileUploadManager instance;

    /**
     * Static flag that submit sets to true once validation passes; nothing here resets it.
     */
    public static boolean submitted = false;

    /**
     * Held through a soft reference, so submit finishes the activity only if it is still
     * reachable.
     */
    private SoftReference<Activity> activityRef;
    private PersonalInfoBean personalInfo;
    private UploadImageAdapter photoAdapter;
    private List<String> photoPaths;
    /**
     * Local photos to upload, each tagged with its index in photoPaths; uploadPhoto pairs entry i
     * with token i.
     */
    List<PhotoBean> localPhotos;
    List<UploadToken> uploadTokens;
    /**
     * Filled in submit as a copy of photoPaths, holding both local paths and remote URLs;
     * editProfile receives this list.
     */
    List<String> photoUrls;

    private boolean hasLocalPhotos;
    /**
     * True when the photo at index 0 is local; it selects the token request in submit and the
     * x:type option in uploadPhoto.
     */
    boolean firstIsLocal;

    private String nickname, location, hometown, occupation, signature, extraInfo;
    private int category;
    private List<LabelBean> labels, tags;

    int currentIndex;
    private boolean busy;

    final String className = ProfileUploadManager.class.getSimpleName();

    @SuppressLint("HandlerLeak")
    Handler handler = new ProfileUploadMessageHandler(this);

    /**
     * 收集非空图片路径,非网络地址的本地图片加入待上传列表
     */
    private void collectPhotos() {
        // Does nothing unless init has created the lists and the adapter has items.
        if (photoAdapter == null || photoAdapter.getItems() == null || photoPaths == null || localPhotos == null)
            return;
        photoPaths.clear();
        for (int i = 0; i < photoAdapter.getItems().size(); i++) {
            if (!TextUtils.isEmpty(photoAdapter.getItems().get(i))){
                photoPaths.add(photoAdapter.getItems().get(i));
            }
        }
        localPhotos.clear();
        firstIsLocal = false;
        hasLocalPhotos = false;
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.get(i).contains("https://") || photoPaths.get(i).contains("http://"))
                continue;
            if (i == 0)
                firstIsLocal = true;
            hasLocalPhotos = true;
            localPhotos.add(new PhotoBean(photoPaths.get(i), i));
        }
    }

    private void loadUploadParams(){
        ZalvoTiaRequestApi.getInstance().getMyUploadToken(new ProfileUploadTokenCallback(this));
    }

    private boolean nicknameChanged() {
        if (personalInfo == null)
            return false;
        return !TextUtils.equals(personalInfo.getNickname(), nickname);
    }

    /**
     * Looks only at local photos, nickname and signature; changes to the other fields do not
     * trigger the review toast.
     */
    private boolean hasProfileChanges() {
        if (personalInfo == null)
            return false;
        if (hasLocalPhotos)
            return true;
        if (!TextUtils.equals(personalInfo.getNickname(), nickname))
            return true;
        if (!TextUtils.equals(personalInfo.getSignature(), signature))
            return true;
        return false;
    }

    final void submit() {
        // The checks run in order: nickname, then at least one photo, then a second one. Index 0
        // is treated as the avatar and index 1 as the background.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil2.showToast("请填写昵称~");
            return;
        }

        collectPhotos();

        if (photoPaths.size() == 0) {
            ToastUtil2.showToast("请上传头像~");
            return;
        }
        if (photoPaths.size() == 1) {
            ToastUtil2.showToast("请上传背景图~");
            return;
        }
        uploadTokens.clear();
        photoUrls.clear();
        photoUrls.addAll(photoPaths);
        // From here the save is committed: the flag is set and the activity is finished before any
        // upload or profile request completes.
        submitted = true;
        if (hasProfileChanges()) {
            ToastUtil2.showToast("资料上传中，审核后给予展示~");
        }
        if (activityRef != null && activityRef.get() != null)
            activityRef.get().finish();

        // 无本地图片,直接提交资料
        if (localPhotos.size() == 0) {
            submitProfile();
            return;
        }

        // A local avatar goes through getMyUploadToken; otherwise getPersonToken is asked for one
        // token per local photo.
        if (firstIsLocal)
            loadUploadParams();
        else
            requestUploadTokens(localPhotos.size());
    }

    /**
     * Sends photoUrls with the stored fields, and UploadResultCallback handles the reply. When
     * reached directly from submit, photoUrls holds only remote URLs because no photo was local.
     */
    final void submitProfile() {
        ZalvoTiaRequestApi.getInstance()
                .editProfile(photoUrls,nickname, location, hometown, occupation, category, signature, labels, tags, extraInfo,
                        new UploadResultCallback(this));
    }

    /**
     * Creates the instance on first use, with a second null check inside the class lock so that
     * concurrent first calls create one instance.
     */
    public static ProfileUploadManager getInstance() {
        if (instance == null) {
            synchronized (ProfileUploadManager.class) {
                if (instance == null) {
                    instance = new ProfileUploadManager();
                }
            }
        }
        return instance;
    }

    public void saveProfile() {
        // A changed nickname is checked with the server first, and DataResultListener handles the
        // outcome; an unchanged one goes straight to submit.
        if (nicknameChanged()) {
            ZalvoTiaRequestApi.getInstance()
                    .checkNickname(nickname,new DataResultListener(this));
        } else
            submit();
    }

    final void uploadPhoto(int i) {
        // Index i must exist in both localPhotos and uploadTokens, since token i is paired with
        // photo i.
        if (i < localPhotos.size() && i < uploadTokens.size()) {
            String photoPath = localPhotos.get(i).getPath();
            UploadToken uploadToken = uploadTokens.get(i);
            if (photoPath != null) {
                File file = new File(photoPath);
                if (file.exists()) {
                    Map<String, String> optionParams = new HashMap<>();
                    // Only the first local photo, when it is the avatar at position 0, gets x:type
                    // 1; every other upload gets x:cat 0.
                    if (firstIsLocal && i == 0)
                        optionParams.put("x:type", "1");
                    else
                        optionParams.put("x:cat", "0");
                    UploadOptions options = new UploadOptions(optionParams, null, false, null, null);
                    ZalvoTiaApplication.getUploadManager().put(file,
                            uploadToken.getKey(),
                            uploadToken.getToken(),
                            new PhotoUploadCompletion(this, i),
                            options);
                } else {
                    // A missing file sends MSG_CODE_FIVE to the handler and shows a toast asking
                    // the user to choose the image again.
                    Message msg = new Message();
                    msg.what = MSG_CODE_FIVE;
                    handler.sendMessage(msg);
                    ToastUtil2.showToast("压缩图片出错，请重新选择上传图片");
                }
            } else {
                // A null path and an out-of-range index both send what 1001 with a failure text.
                Message msg = new Message();
                msg.obj = "图片上传失败";
                msg.what = 1001;
                handler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.obj = "图片上传失败";
            msg.what = 1001;
            handler.sendMessage(msg);
        }
    }

    public void init(Activity activity, PersonalInfoBean personalInfo, UploadImageAdapter adapter) {
        // Each call rebinds the activity and clears all four lists, the index and the busy flag.
        // The lists are created once and then reused by the singleton.
        activityRef = new SoftReference<>(activity);
        photoAdapter = adapter;
        this.personalInfo = personalInfo;

        if (localPhotos == null)
            localPhotos = new ArrayList<>();
        localPhotos.clear();

        if (uploadTokens == null)
            uploadTokens = new ArrayList<>();
        uploadTokens.clear();

        if (photoPaths == null)
            photoPaths = new ArrayList<>();
        photoPaths.clear();

        if (photoUrls == null)
            photoUrls = new ArrayList<>();
        photoUrls.clear();

        currentIndex = 0;
        busy = false;
    }

    public void setProfileData(String nickname, String location, String hometown, String occupation, int category, String signature,
                               List<LabelBean> labels, List<LabelBean> tags, String extraInfo) {
        // Stores the values and list references as given; nothing is validated until submit.
        this.nickname = nickname;
        this.location = location;
        this.hometown = hometown;
        this.occupation = occupation;
        this.category = category;
        this.signature = signature;
        this.labels = labels;
        this.tags = tags;
        this.extraInfo = extraInfo;
    }

    final void requestUploadTokens(int size) {
        // Asks for size tokens, and UploadTokenResultListener receives them.
        ZalvoTiaRequestApi.getInstance().getPersonToken(size,new UploadTokenResultListener(this));
    }
}
