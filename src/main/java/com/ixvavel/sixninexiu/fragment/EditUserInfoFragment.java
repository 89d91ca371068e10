/*
 * Lets the user edit their profile: photos, nickname, signature, birthday, gender, location,
 * industry and labels. initView finds the views. initData reads a PersonalInfoBean from the
 * arguments, builds the photo list with a trailing empty add slot, and fills every view through
 * bindUserInfo. initEvents then wires clicks, text watchers, the picker callback and the grid's
 * drag and touch handling, and it depends on the pickerUtil, imageList and photoAdapter that
 * initData creates. Pickers and dialogs report back through small listener classes that receive
 * this fragment. Save hands the current values to ProfileUploadManager, while back compares them
 * with the bean and asks for confirmation before finishing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.UploadImageAdapter;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ProfileUploadManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.view.AvatarAnimator;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.drag.PhotoGridAdapterWrapper;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.PersonalLabelDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.welretia.picture.entity.Photo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 个人资料编辑界面
 */
public class EditUserInfoFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = EditUserInfoFragment.class.getSimpleName();

    /**
     * Request code that onActivityResult matches before it accepts a picked photo.
     */
    private static final int REQUEST_PHOTO = 1013;
    public static final int TYPE_DEFAULT = 1;
    /**
     * Argument key whose int value initData stores in fromType.
     */
    public static final String KEY_FROM_TYPE = "FROM_TYPE";

    private TextView backView;
    private TextView saveView;
    private RecyclerView photoRecyclerView;
    private RoundTextView headView;
    private EditText nicknameEdit;
    private TextView nicknameCountView;
    private ImageView nicknameDelete;
    TextView genderView;
    private TextView labelCountView;
    private LabelsView labelsView;
    private EditText signEdit;
    private TextView signCountView;
    private TextView familyBadgeView;
    TextView positionView;
    TextView industryView;
    TextView birthdayView;
    private TextView idView;
    private TextView accountIdView;
    private FrameLayout labelEntryLayout, labelsLayout, birthdayLayout, genderLayout, positionLayout, industryLayout;
    private FrameLayout idLayout, accountLayout, familyLayout, gradeLayout;
    private ImageView gradeIcon;

    UploadImageAdapter photoAdapter;
    private PhotoGridAdapterWrapper imageDragCallback;
    ItemTouchHelper itemTouchHelper;

    private int fromType;
    private PersonalInfoBean userInfo;
    private PickerUntil pickerUtil;
    /**
     * labels and interests are what the screen shows and what save sends. The selected lists are
     * working copies that are refilled before each label dialog opens.
     */
    List<LabelBean> labels, interests;
    List<LabelBean> selectedLabels, selectedInterests;
    /**
     * Photo paths or URLs in display order: the head image first, then album images, then an empty
     * string that acts as the add slot.
     */
    List<String> imageList;
    String province, city, tradeId, tradeName;
    private int nameMaxLength;
    /**
     * replaceIndex is the slot a picked photo overwrites when addMode is false. currentCount is
     * the label total that hasChanges compares with originalCount.
     */
    int replaceIndex, currentCount;
    private int originalCount;
    private String originalLabelIds;
    boolean addMode;
    /**
     * Set once any photo has been picked, after which hasChanges reports a change without checking
     * anything else.
     */
    private boolean photoChanged;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_edit_user_info;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        backView = (TextView) mRootView.findViewById(R.id.tv_back);
        backView = (TextView) mRootView.findViewById(R.id.tv_back);
        saveView = (TextView) mRootView.findViewById(R.id.tv_save);
        photoRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        headView = (RoundTextView) mRootView.findViewById(R.id.tv_head);
        nicknameEdit = (EditText) mRootView.findViewById(R.id.et_nickname);
        nicknameCountView = (TextView) mRootView.findViewById(R.id.tv_nickname_num);
        nicknameDelete = (ImageView) mRootView.findViewById(R.id.iv_nickname_delete);
        birthdayLayout = (FrameLayout) mRootView.findViewById(R.id.fl_birthday);
        birthdayView = (TextView) mRootView.findViewById(R.id.tv_birthday);
        genderLayout = (FrameLayout) mRootView.findViewById(R.id.fl_gender);
        genderView = (TextView) mRootView.findViewById(R.id.tv_gender);
        positionLayout = (FrameLayout) mRootView.findViewById(R.id.fl_position);
        positionView = (TextView) mRootView.findViewById(R.id.tv_position);
        industryLayout = (FrameLayout) mRootView.findViewById(R.id.fl_industry);
        industryView = (TextView) mRootView.findViewById(R.id.tv_industry);
        signEdit = (EditText) mRootView.findViewById(R.id.et_sign);
        signCountView = (TextView) mRootView.findViewById(R.id.tv_sign_num);
        labelEntryLayout = (FrameLayout) mRootView.findViewById(R.id.fl_lable);
        labelCountView = (TextView) mRootView.findViewById(R.id.tv_lable);
        labelsView = (LabelsView) mRootView.findViewById(R.id.lv_label);
        idLayout = (FrameLayout) mRootView.findViewById(R.id.fl_id);
        idView = (TextView) mRootView.findViewById(R.id.tv_id);
        accountLayout = (FrameLayout) mRootView.findViewById(R.id.fl_li_num);
        accountIdView = (TextView) mRootView.findViewById(R.id.tv_li_num);
        familyLayout = (FrameLayout) mRootView.findViewById(R.id.fl_family);
        familyBadgeView = (TextView) mRootView.findViewById(R.id.tv_family);
        gradeLayout = (FrameLayout) mRootView.findViewById(R.id.fl_grade);
        labelsLayout = (FrameLayout) mRootView.findViewById(R.id.fl_label);
        gradeIcon = (ImageView) mRootView.findViewById(R.id.iv_grade);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Emoji filter plus a 30-character cap, the same limit the signature counter shows.
        signEdit.setFilters(new InputFilter[]{new AppUtils.EmojiInputFilter(), new InputFilter.LengthFilter(30)});
        Bundle arguments = getArguments();
        if (arguments != null) {
            userInfo = (PersonalInfoBean) arguments.getSerializable("personalInfo");
            fromType = arguments.getInt(KEY_FROM_TYPE);
        }
        // Runs after userInfo is read and before bindUserInfo, so only http or https album entries
        // reach imageList.
        removeLocalImages();
        pickerUtil = new PickerUntil(getActivity());
        imageList = new ArrayList<>();
        selectedLabels = new ArrayList<>();
        selectedInterests = new ArrayList<>();
        photoAdapter = new UploadImageAdapter();
        photoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The drag wrapper gets headView as well as the adapter; its drag limit is set later from
        // getMaxPhotoIndex.
        imageDragCallback = new PhotoGridAdapterWrapper(photoAdapter, headView);
        itemTouchHelper = new ItemTouchHelper(imageDragCallback);
        itemTouchHelper.attachToRecyclerView(photoRecyclerView);
        // Photos are inserted before this empty slot. With a head image and two album images the
        // list becomes [head, a, b, ""], and getMaxPhotoIndex returns 3.
        imageList.add("");
        bindUserInfo();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        nicknameDelete.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        labelEntryLayout.setOnClickListener(this);
        idLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);

        // Results from the date, gender, location and job pickers come back through
        // FilterPickerCallback.
        pickerUtil.setOnContentTypeClickCallback(new FilterPickerCallback(this));

        signEdit.addTextChangedListener(new CommentWatcher(this));
        nicknameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNicknameCount(s.length());
            }
        });
        // Item touches on the photo grid go to ItemSwipeCallback, which is given this fragment and
        // the grid.
        photoRecyclerView.addOnItemTouchListener(new ItemSwipeCallback(this, photoRecyclerView));

        photoRecyclerView.setAdapter(photoAdapter);
        // Shows headView only while the list holds nothing but the add slot.
        updateHeadView();
        AvatarAnimator.attach(nicknameCountView);
        // Drag limit from the current list size; onActivityResult resets it after each photo
        // change.
        imageDragCallback.setMaxDragIndex(getMaxPhotoIndex());
        photoAdapter.setItems(imageList);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the bean into imageList, the text views, the trade, province and city fields, and the
     * label counters. Fields that are missing get a grey placeholder, and fields that are set get
     * the highlight colour.
     */
    private void bindUserInfo() {
        // Without a bean the list keeps only the add slot, and both label counters stay 0.
        if (userInfo == null || getActivity() == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getHeadimage0())) {
            imageList.add(0, userInfo.getHeadimage0());
        }
        // 插入相册图片
        if (userInfo.getBackimg() != null && userInfo.getBackimg().size() > 0) {
            // Inserting at size - 1 keeps the add slot last: ["h", ""] plus [a, b] gives ["h",
            // "a", "b", ""].
            imageList.addAll(imageList.size() - 1, userInfo.getBackimg());
        }
        photoAdapter.setItems(imageList);
        photoAdapter.notifyDataSetChanged();
        // Falls back to 9 when the bean gives 0 or less; only the nickname counter uses this
        // value.
        nameMaxLength = userInfo.getName_len() > 0 ? userInfo.getName_len() : 9;
        nicknameEdit.setFilters(new InputFilter[]{new AppUtils.EmojiInputFilter(), new InputFilter.LengthFilter(15)});
        AppUtils.setUserLevelIcon(String.valueOf(userInfo.getUserlevel()), gradeIcon, userInfo.getUid(), getActivity());
        if (!TextUtils.isEmpty(userInfo.getFamilyBadge())) {
            familyBadgeView.setText(userInfo.getFamilyBadge());
        } else {
            familyBadgeView.setText("无");
        }
        // The locals shadow the fields. Both are copied into the fields so that the location
        // picker, hasChanges and save start from the stored values.
        String province = userInfo.getProvince();
        String city = userInfo.getCity();
        this.province = province;
        this.city = city;
        // Equal province and city are shown once. Different ones are shown as "province city", a
        // single one is shown alone, and none shows the prompt text.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (TextUtils.equals(province, city)) {
                positionView.setText(province);
            } else {
                positionView.setText(String.format("%s %s", province, city));
            }
        } else {
            if (!TextUtils.isEmpty(province)) {
                positionView.setText(province);
            } else if (!TextUtils.isEmpty(city)) {
                positionView.setText(city);
            } else {
                positionView.setText("你住在哪里~");
            }
        }

        if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
            positionView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
        } else {
            positionView.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
        }
        // "1" and "2" map to the two genders, and anything else, null included, shows "保密".
        // getGenderCode turns the displayed text back into 1, 2 or 0.
        String sex = userInfo.getSex();
        if (TextUtils.equals(sex, "1")) {
            genderView.setText("男");
            genderView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
        } else if (TextUtils.equals(sex, "2")) {
            genderView.setText("女");
            genderView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
        } else {
            genderView.setText("保密");
            genderView.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            nicknameEdit.setText(userInfo.getNickname());
        }
        // Called directly so the counter and delete icon match the loaded nickname, even when it
        // is empty and setText was skipped.
        updateNicknameCount(nicknameEdit.length());
        if (!TextUtils.isEmpty(userInfo.getSignature())) {
            signEdit.setText(userInfo.getSignature());
            // Puts the cursor after the loaded signature.
            signEdit.setSelection(signEdit.length());
            updateSignatureCount(signEdit.length());
        } else {
            updateSignatureCount(0);
        }
        // tradeId and tradeName seed the job picker. tradeId is also what save sends and what
        // hasChanges compares.
        if (userInfo.getTrade() != null) {
            tradeId = userInfo.getTrade().getId();
            tradeName = userInfo.getTrade().getName();
            industryView.setText(userInfo.getTrade().getName());
            industryView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
        } else {
            industryView.setText("你从事什么行业~");
            industryView.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
        }
        // An empty birthday shows "保密", which getBirthday maps back to "".
        String birthday = userInfo.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            birthdayView.setText(birthday);
            birthdayView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hall_tab_selece_textcolor));
        } else {
            birthdayView.setText("保密");
            birthdayView.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
        }
        idView.setText(TextUtils.isEmpty(userInfo.getUid()) ? "" : userInfo.getUid());
        accountIdView.setText(TextUtils.isEmpty(userInfo.getAccountid()) ? "" : userInfo.getAccountid());
        labels = userInfo.getLabel();
        interests = userInfo.getInterest();
        // Both counters start at the total of labels plus interests. The label check in hasChanges
        // compares these totals and the ids kept below.
        if (labels != null) {
            originalCount = labels.size();
            currentCount = labels.size();
            selectedLabels.addAll(labels);
        }
        if (interests != null) {
            originalCount += interests.size();
            currentCount += interests.size();
            selectedInterests.addAll(interests);
        }
        // Snapshot of label and interest ids taken after loading; hasChanges compares the current
        // ids against it.
        originalLabelIds = labelIds();
        updateLabelCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first returned photo's crop path is used.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    String filePath = resultPhotos.get(0).getCropPath();
                    // Add mode inserts before the trailing add slot. Otherwise the photo
                    // overwrites the slot at replaceIndex.
                    if (addMode) {
                        imageList.add(imageList.size() - 1, filePath);
                    } else {
                        imageList.set(replaceIndex, filePath);
                    }
                    photoAdapter.setItems(imageList);
                    photoAdapter.notifyDataSetChanged();
                    // The list size may have changed, so the drag limit and head view visibility
                    // are recomputed.
                    imageDragCallback.setMaxDragIndex(getMaxPhotoIndex());
                    updateHeadView();
                    photoChanged = true;
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped before any dispatch.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_birthday:
                CommonUtil.hideActivityKeyboard(getActivity());
                if (pickerUtil != null) {
                    pickerUtil.showDatePicker(getBirthday());
                }
                break;
            case R.id.fl_gender:
                CommonUtil.hideActivityKeyboard(getActivity());
                if (pickerUtil != null) {
                    pickerUtil.showGenderPicker(getGenderCode());
                }
                break;
            case R.id.fl_position:
                CommonUtil.hideActivityKeyboard(getActivity());
                if (pickerUtil != null) {
                    pickerUtil.showLocationPicker(province, city);
                }
                break;
            case R.id.fl_industry:
                CommonUtil.hideActivityKeyboard(getActivity());
                if (pickerUtil != null) {
                    pickerUtil.showJobPicker(tradeId, tradeName);
                }
                break;
            case R.id.fl_lable:
                showLabelDialog();
                break;
            case R.id.tv_save:
                // The 9-character limit blocks only a nickname that differs from the stored one.
                // An untouched 12-character stored name saves, while an edit to 10 characters
                // shows the toast and stops.
                if (getNickname().length() > 9 && !TextUtils.equals(getNickname(), userInfo.getNickname())) {
                    ToastUtils2.showToast("昵称长度不可超过9个字，请重新编辑");
                    return;
                }
                saveUserInfo();
                break;
            case R.id.fl_grade:
                if (userInfo == null) {
                    return;
                }
                // Opens the grade details page in AdvertiseActivity with the user's uid appended.
                AdvertiseActivity.start(getActivity(), false, true, "https://www.app.example/mobileapp/mobile_privilege?uid=" + userInfo.getUid(), "等级详情");
                break;
            case R.id.fl_id:
                if (userInfo == null) {
                    return;
                }
                copyToClipboard(userInfo.getUid());
                break;
            case R.id.fl_li_num:
                if (userInfo == null) {
                    return;
                }
                copyToClipboard(userInfo.getAccountid());
                break;
            case R.id.iv_nickname_delete:
                // Clearing the text fires the nickname watcher, which sets the count to 0 and
                // hides the delete icon.
                nicknameEdit.setText("");
                break;
            case R.id.tv_back:
                // Back runs the same unsaved-changes check as handleBack.
                confirmExit();
                break;
        }
    }

    private String getNickname() {
        return nicknameEdit.getText().toString().trim();
    }

    /**
     * Reads the gender back from the displayed text, so pickers must write the matching text: 1
     * for "男", 2 for "女", otherwise 0.
     */
    private int getGenderCode() {
        String gender = genderView.getText().toString().trim();
        if (TextUtils.equals(gender, "男")) {
            return 1;
        } else if (TextUtils.equals(gender, "女")) {
            return 2;
        } else {
            return 0;
        }
    }

    private String getSignature() {
        return signEdit.getText().toString().trim();
    }

    /**
     * Maps the "保密" placeholder to an empty string so it matches a bean with no birthday.
     */
    private String getBirthday() {
        String value = birthdayView.getText().toString().trim();
        if (TextUtils.equals(value, "保密")) {
            return "";
        }
        return value;
    }

    private String getIndustry() {
        return industryView.getText().toString().trim();
    }

    /**
     * Index of the last list entry, or 0 when the list does not exist yet.
     */
    final int getMaxPhotoIndex() {
        if (imageList == null) {
            return 0;
        }
        return imageList.size() - 1;
    }

    /**
     * Public entry to the same exit check that the back button uses.
     */
    public void handleBack() {
        confirmExit();
    }

    /**
     * Compares fields in order and returns true at the first difference. With no bean it returns
     * false, so exit never prompts.
     */
    private boolean hasChanges() {
        if (userInfo == null) {
            return false;
        }
        if (photoChanged) {
            return true;
        }
        if (!TextUtils.equals(userInfo.getNickname(), getNickname())) {
            return true;
        }
        // An empty stored birthday is normalised to "" to match getBirthday's result for the
        // placeholder.
        if (!TextUtils.equals(TextUtils.isEmpty(userInfo.getBirthday()) ? "" : userInfo.getBirthday(), getBirthday())) {
            return true;
        }
        // An empty stored sex counts as "0", so a null stored value with "保密" shown gives "0"
        // against "0", which is no change.
        if (!TextUtils.equals(TextUtils.isEmpty(userInfo.getSex()) ? "0" : userInfo.getSex(), String.valueOf(getGenderCode()))) {
            return true;
        }
        // Only the city is compared here.
        if (!TextUtils.equals(userInfo.getCity(), city)) {
            return true;
        }
        // A bean without an industry counts as having no industry id.
        String storedTradeId = userInfo.getTrade() != null ? userInfo.getTrade().getId() : null;
        if (!TextUtils.equals(storedTradeId, tradeId)) {
            return true;
        }
        if (!TextUtils.equals(userInfo.getSignature(), getSignature())) {
            return true;
        }
        // The count catches labels that were added or removed; the id string catches swaps that
        // keep the count the same.
        return originalCount != currentCount || !TextUtils.equals(originalLabelIds, labelIds());
    }

    /** The ids of the labels, then of the interests, in order, so that a replaced label counts as a change. */
    private String labelIds() {
        // Labels [3, 5] with no interests give "3,5,;;". Each list ends with ';' even when it is
        // null, so "3,;" and ";3," stay distinct.
        StringBuilder ids = new StringBuilder();
        for (List<LabelBean> list : Arrays.asList(labels, interests)) {
            if (list != null) {
                for (LabelBean label : list) {
                    ids.append(label.getId()).append(',');
                }
            }
            ids.append(';');
        }
        return ids.toString();
    }

    /**
     * Finishes the activity at once when nothing changed. Otherwise it shows a confirm dialog and
     * leaves the result to ActivityFinishListener.
     */
    private void confirmExit() {
        if (getActivity() == null) {
            return;
        }
        if (!hasChanges()) {
            getActivity().finish();
            return;
        }
        CurrencyDialog.create(getActivity()).setText("确认", "取消").setTitleText("资料发生修改，是否取消")
                .setTextColor(R.color.color_333333, R.color.color_ff3030).setOnClickCallback(new ActivityFinishListener(this));
    }

    private void removeLocalImages() {
        if (userInfo == null || userInfo.getBackimg() == null) {
            return;
        }
        Iterator<String> iterator = userInfo.getBackimg().iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            if (!path.startsWith("https://") && !path.startsWith("http://")) {
                iterator.remove();
            }
        }
    }

    /**
     * init must come before setProfileData and saveProfile. Photos are taken from photoAdapter, so
     * the grid's current order is what gets saved.
     */
    private void saveUserInfo() {
        CommonUtil.hideActivityKeyboard(getActivity());
        ProfileUploadManager.getInstance().init(getActivity(), userInfo, photoAdapter);
        ProfileUploadManager.getInstance().setProfileData(getNickname(), province, city, getBirthday(), getGenderCode(), getSignature(), labels, interests, tradeId);
        ProfileUploadManager.getInstance().saveProfile();
    }

    /**
     * A size above 1 means at least one real photo besides the add slot, and then headView is
     * hidden.
     */
    final void updateHeadView() {
        if (imageList == null) {
            return;
        }
        if (imageList.size() > 1) {
            headView.setVisibility(View.GONE);
        } else {
            headView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows "length/max". The count turns pink only when it exactly equals nameMaxLength and is
     * grey otherwise. The delete icon shows only for non-empty text.
     */
    private void updateNicknameCount(int length) {
        nicknameCountView.setText(String.format("%s/%s", length, nameMaxLength));
        if (length == nameMaxLength) {
            nicknameCountView.setTextColor(Color.parseColor("#FF6389"));
        } else {
            nicknameCountView.setTextColor(Color.parseColor("#999999"));
        }
        if (length > 0) {
            nicknameDelete.setVisibility(View.VISIBLE);
        } else {
            nicknameDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Same display for the signature: pink at exactly 30, grey otherwise.
     */
    final void updateSignatureCount(int length) {
        signCountView.setText(String.format("%s/30", length));
        if (length == 30) {
            signCountView.setTextColor(Color.parseColor("#FF6389"));
        } else {
            signCountView.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Shows labels followed by interests as one list with a "count/20" counter. The whole labels
     * row is hidden when the combined list is empty.
     */
    final void updateLabelCount() {
        List<LabelBean> showLabels = new ArrayList<>();
        if (labels != null && labels.size() > 0) {
            showLabels.addAll(labels);
        }
        if (interests != null && interests.size() > 0) {
            showLabels.addAll(interests);
        }
        labelsView.setLabels(showLabels, new LabelNameProvider(this));
        labelCountView.setText(String.format("%s/20", showLabels.size()));
        if (showLabels.size() == 20) {
            labelCountView.setTextColor(Color.parseColor("#FF6389"));
        } else {
            labelCountView.setTextColor(Color.parseColor("#999999"));
        }
        if (showLabels.size() > 0) {
            labelsLayout.setVisibility(View.VISIBLE);
        } else {
            labelsLayout.setVisibility(View.GONE);
        }
    }

    private void showLabelDialog() {
        // Does nothing until the picker holds label data to offer.
        if (pickerUtil == null || pickerUtil.mLabelInfo == null) {
            return;
        }
        if (selectedLabels == null) {
            selectedLabels = new ArrayList<>();
        }
        if (selectedInterests == null) {
            selectedInterests = new ArrayList<>();
        }
        // Refills the working copies from the current lists so that the dialog opens with what is
        // shown and not with earlier unsaved choices.
        selectedLabels.clear();
        selectedInterests.clear();
        if (labels != null) {
            selectedLabels.addAll(labels);
        }
        if (interests != null) {
            selectedInterests.addAll(interests);
        }
        PersonalLabelDialog.create(getActivity(), pickerUtil.mLabelInfo, selectedLabels, selectedInterests).setOnClickCallback(new ListMergeDialogListener(this));
    }

    /**
     * Offers delete and camera/album for the photo at index. At index 0 the delete entry is
     * hidden. The choice goes to PhotoDialogClickListener along with the index.
     */
    final void showPhotoDialog(int index) {
        CurrencyBottomDialog.create(getActivity()).setText("删除", "拍照/相册")
                .setTextColor("#E82929", "#1A1A1A").setFirstIsShowView(index != 0)
                .setOnClickCallback(new PhotoDialogClickListener(this, index));
    }

    final void registerUpdateListener() {
        // Requests storage permission, and PermissionGrantedHandler receives the grant.
        AppPermissionManager.getInstance().requestStorageForFragment(this, new PermissionGrantedHandler(this));
    }

    private void copyToClipboard(String value) {
        if (getActivity() == null) {
            return;
        }
        // Uses the text-only setText of android.content.ClipboardManager, then confirms with a
        // toast.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(value);
        ToastUtils.showToast("复制成功");
    }
}
