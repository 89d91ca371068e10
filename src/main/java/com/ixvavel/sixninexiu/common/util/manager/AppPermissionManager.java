/*
 * Requests Android runtime permissions through PermissionX and offers checks, settings dialogs and
 * event logging around them. Each request method returns at once on a null host, then builds one
 * PermissionX chain: the permission names, an explain-reason handler, a forward-to-settings
 * handler and a result handler. Each of these handlers gets this manager and, where needed, the
 * host. Callers share one instance from getInstance, which holds no per-request state; a request
 * keeps its state in its handler objects or, in requestPermissionsWithSettings, in a captured
 * flag.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.qcloud.tim.uikit.component.dialog.PermissionFirstDialog;
import com.tencent.qcloud.tim.uikit.component.dialog.PermissionSecondDialog;

import java.util.List;

public class AppPermissionManager {

    /**
     * Created lazily by getInstance; every caller after the first gets this same object.
     */
    private static AppPermissionManager instance;


    /**
     * Fragment form of requestStorage: asks for read and write external storage with the fragment
     * as the PermissionX host.
     */
    public void requestStorageForFragment(final Fragment fragment, final AllGrantedCallback callback) {
        if (fragment == null) return;
        PermissionX.init(fragment)
                .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onExplainRequestReason(new ExplainReasonCallback(this))
                .onForwardToSettings(new SettingsForwardCallback(this, fragment))
                .request(new MicPermissionResultHandler(this, callback));
    }

    public void requestCameraAndStorage(final FragmentActivity activity, final AllGrantedCallback callback) {
        if (activity == null) return;
        // Short cut: when all four are already held, the callback runs at once on the calling
        // thread and no PermissionX request or dialog starts. A null callback is skipped.
        if (PermissionX.isGranted(activity, "android.permission.CAMERA")
                && PermissionX.isGranted(activity, "android.permission.RECORD_AUDIO")
                && PermissionX.isGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")
                && PermissionX.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
        ) {
            if (callback != null) {
                callback.allGranted();
            }
            return;
        }
        // Otherwise all four names go into one request, so a single result covers camera,
        // microphone and storage together.
        PermissionX.init(activity)
                .permissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onExplainRequestReason(new PermissionExplainListener(this))
                .onForwardToSettings(new CameraMicSettingsForwarder(this, activity))
                .request(new CameraAudioPermissionHandler(this, callback));
    }

    /**
     * Coarse and fine location are asked for together from an activity; requestLocationForFragment
     * asks for the same pair from a fragment.
     */
    public void requestLocation(final FragmentActivity activity, final AllGrantedCallback callback) {
        if (activity == null) return;
        PermissionX.init(activity)
                .permissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onExplainRequestReason(new ExplainReasonDefault(this))
                .onForwardToSettings(new ActivityPermissionSettingsForwarder(this, activity))
                .request(new PermissionResultHandler(this, callback));
    }


    /**
     * When PermissionX forwards to settings, StorageSettingsForwarder shows its dialog with the
     * storage tip text.
     */
    public void requestStorage(final FragmentActivity activity, final AllGrantedCallback callback) {
        if (activity == null) return;
        PermissionX.init(activity)
                .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onExplainRequestReason(new NoOpExplainReasonListener(this))
                .onForwardToSettings(new StorageSettingsForwarder(this, activity))
                .request(new PermissionGrantedListener(this, callback));
    }


    /**
     * The test outside the lock skips locking once the instance exists. The second test inside the
     * class lock stops two threads that both saw null from each creating one.
     */
    public static AppPermissionManager getInstance() {
        if (instance == null) {
            synchronized (AppPermissionManager.class) {
                if (instance == null) {
                    instance = new AppPermissionManager();
                }
            }
        }
        return instance;
    }


    /**
     * Unlike requestCameraAndStorage there is no short cut, so the chain is built even when the
     * camera is already granted.
     */
    public void requestCamera(final FragmentActivity activity, final AllGrantedCallback callback) {
        if (activity == null) return;
        PermissionX.init(activity)
                .permissions("android.permission.CAMERA")
                .onExplainRequestReason(new ExplainReasonSilent(this))
                .onForwardToSettings(new CameraSettingsForwarder(this, activity))
                .request(new AllGrantedLogger(this, callback));
    }


    /**
     * A null context gives false rather than an exception; hasPhoneStateGranted makes the same
     * check.
     */
    public boolean hasPhoneStatePermission(Context context) {
        if (context == null) return false;
        return PermissionX.isGranted(context, "android.permission.READ_PHONE_STATE");
    }


    public boolean hasPhoneStateGranted(Context context) {
        if (context == null) return false;
        return PermissionX.isGranted(context, "android.permission.READ_PHONE_STATE");
    }


    public void requestRecordAudio(final FragmentActivity activity, final AllGrantedCallback callback) {
        if (activity == null) return;
        PermissionX.init(activity)
                .permissions("android.permission.RECORD_AUDIO")
                .onExplainRequestReason(new MicPermissionExplainListener(this))
                .onForwardToSettings(new MicPermissionSettingsForwarder(this, activity))
                .request(new CameraPermissionResultHandler(this, callback));
    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, though the storage requests also ask for
     * READ_EXTERNAL_STORAGE.
     */
    public boolean hasStoragePermission(Context context) {
        if (context == null) return false;
        return PermissionX.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    public boolean hasRecordAudioPermission(Context context) {
        if (context == null) return false;
        return PermissionX.isGranted(context, "android.permission.RECORD_AUDIO");
    }


    /**
     * Run by requestCameraAndStorage's short cut and handed to the result handlers of the other
     * requests.
     */
    public interface AllGrantedCallback {
        void allGranted();
    }


    /**
     * Opens this app's page in system settings, with package:<own package name> as the data URI.
     * It starts for a result with settingsRequestCode so the host's onActivityResult can tell the
     * return from settings.
     */
    private void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, settingsRequestCode);
    }

    /**
     * Not final: changing it changes the code that every later settings launch uses.
     */
    public static int settingsRequestCode = 1102;


    public void requestLocationForFragment(Fragment fragment, final AllGrantedCallback callback) {
        if (fragment == null) return;
        PermissionX.init(fragment)
                .permissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onExplainRequestReason(new PermissionExplainCallback(this))
                .onForwardToSettings(new LocationPermissionSettingsForwarder(this, fragment))
                .request(new PermissionResultCallback(this, callback));
    }


    public interface RequestResultCallback {
        void onResult(boolean success, List<String> grantedList, List<String> deniedList);
    }


    /**
     * Asks for any set of names the caller gives in one request. The result handler gets the
     * RequestResultCallback, so the caller sees the granted and denied lists and not only
     * all-granted.
     */
    public void requestPermissions(final FragmentActivity activity, final String[] permissions,
                                   final String reason, final RequestResultCallback callback) {
        if (activity == null) return;
        PermissionX.init(activity)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonNone(this))
                .onForwardToSettings(new PermissionSettingsForwarder(this, activity))
                .request(new PermissionResultForwarder(this, callback));
    }

    /**
     * Logs one statistics event for each recognised name, picking the granted or denied event by
     * allGranted. Only coarse location, camera, record audio, phone state and write storage are
     * matched; other names log nothing. For example, camera plus read storage with allGranted
     * false logs only the camera denied event.
     */
    void reportPermissionResult(List<String> permissions, boolean allGranted) {
        for (String permission : permissions) {
            if (permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                if (allGranted) {
                    StatisticsUtil.recordEventWithLog("999123");
                } else {
                    StatisticsUtil.recordEventWithLog("999129");
                }
            } else if (permission.equals("android.permission.CAMERA")) {
                if (allGranted) {
                    StatisticsUtil.recordEventWithLog("999121");
                } else {
                    StatisticsUtil.recordEventWithLog("999127");
                }
            } else if (permission.equals("android.permission.RECORD_AUDIO")) {
                if (allGranted) {
                    StatisticsUtil.recordEventWithLog("999122");
                } else {
                    StatisticsUtil.recordEventWithLog("999128");
                }
            } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
                if (allGranted) {
                    StatisticsUtil.recordEventWithLog("999124");
                } else {
                    StatisticsUtil.recordEventWithLog("999130");
                }
            } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (allGranted) {
                    StatisticsUtil.recordEventWithLog("999125");
                } else {
                    StatisticsUtil.recordEventWithLog("999131");
                }
            }
        }
    }


    /**
     * When PermissionX forwards to settings, this shows its own CurrencyDialog instead of the
     * library's.
     */
    public void requestPermissionsWithSettings(final FragmentActivity activity,
                                               final String[] permissions, final RequestResultCallback callback) {
        if (activity == null) return;
        // A one-element array lets the lambdas below set and read the flag. Once the settings
        // dialog path has run, the result lambda neither logs nor calls back.
        final boolean[] permissionDenied = {false};
        PermissionX.init(activity)
                .permissions(permissions)
                .onExplainRequestReason(new CameraPermissionExplainListener(this))
                .onForwardToSettings((ForwardToSettingsCallback) (scope, deniedList) -> {
                    try {
                        // The flag is set before the dialog is built. If building or showing it
                        // throws, the exception is dropped and the request still ends with no
                        // callback.
                        permissionDenied[0] = true;
                        CurrencyDialog.create(activity)
                                .setTitleText("为保证当前应用的正常运行，请到设置-应用权限中打开应用所需的【电话】权限")
                                .setText("取消", "去设置").setOnBgDismiss().setOnKeyDownDismiss()
                                .setOnClickCallback(index -> {
                                    // Index 2 opens app settings; any other index finishes the
                                    // host activity.
                                    if (index == 2){
                                        openAppSettings(activity);
                                    }else {
                                        activity.finish();
                                    }
                                }).show();
                    }catch (Exception e){
                    }
                }).request((RequestCallback) (allGranted, grantedList, deniedList) -> {
                    // Runs only when the settings dialog path never ran. It logs the phone-state
                    // granted or denied event whichever permissions were asked, then passes the
                    // full result to a non-null callback.
                    if (!permissionDenied[0]) {
                        if (allGranted) {
                            StatisticsUtil.recordEventWithLog("999124");
                        } else {
                            StatisticsUtil.recordEventWithLog("999130");
                        }
                        if (callback != null) {
                            callback.onResult(allGranted, grantedList, deniedList);
                        }
                    }
                });
    }


    public boolean hasCameraPermission(Context context) {
        if (context == null) return false;
        return PermissionX.isGranted(context, "android.permission.CAMERA");
    }

    /**
     * The shorthand overloads default needShowHome to false and code to -1, so a second cancel
     * starts MainTabActivity.
     */
    public void showPermissionDialog(Activity activity) {
        showPermissionDialog(activity, false, -1);
    }


    public void showPermissionDialog(Activity activity, boolean needShowHome) {
        showPermissionDialog(activity, needShowHome, -1);
    }

    public void showPermissionDialog(Activity activity, int code) {
        showPermissionDialog(activity, false, code);
    }

    /**
     * A first confirm opens settings; a first cancel shows a second dialog, whose confirm also
     * opens settings. After cancelling both: needShowHome true leaves the activity as it is; code
     * 11 or 12 finishes it; any other code, such as -1, starts MainTabActivity and finishes with
     * animation.
     */
    public void showPermissionDialog(Activity activity, boolean needShowHome, int code) {
        PermissionFirstDialog permissionFirstDialog = PermissionFirstDialog.create(activity);
        permissionFirstDialog.setClickListener(sure -> {
            if (sure) {//确定
                openAppSettings(activity);
            } else {//取消
                PermissionSecondDialog permissionSecondDialog = PermissionSecondDialog.create(activity);
                permissionSecondDialog.setClickListener(sureSecond -> {
                    if (sureSecond) {//确定
                        openAppSettings(activity);
                    } else {//取消
                        if (!needShowHome) {
                            if (code == 11
                                    || code == 12) {
                                activity.finish();
                            } else {
                                activity.startActivity(new Intent(activity, MainTabActivity.class));
                                AppUtils.finishWithAnimation(activity, true);
                            }
                        }

                    }
                    permissionSecondDialog.dismiss();
                });
                permissionSecondDialog.show();
            }
            // Each dialog dismisses itself after handling its click, so the second dialog is shown
            // before the first one goes away.
            permissionFirstDialog.dismiss();
        });
        permissionFirstDialog.show();
    }
}
