/*
 * Drives a live-room bottom panel with three tabs: occupied seats, cars of users in the room, and
 * guard slots with anchor details. The panel is inflated from a ViewStub on the first
 * showOccupySeat call. At that point bindSeatViews finds every view, registers this object as
 * their click listener, fills the anchor header and starts three requests (seat users, room cars,
 * guard list), each handled by a response handler built with this manager. Later show and hide
 * calls only animate the existing view in or out. Seat taps open a purchase dialog prefilled from
 * a per-slot counter, and buySeat sends the chosen count.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.GuardGridAdapter;
import com.ixvavel.sixninexiu.adapter.LiveCarAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import com.ixvavel.sixninexiu.bean.LiveCar;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.view.widget.HorizontalListView;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.MyRoundCornerProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 房间占座，座驾，守护位
 */
public class LiveOccupySeatManager implements View.OnClickListener {
    /**
     * Clickable layer inside the inflated panel; onClick hides the panel when it is tapped.
     */
    private FrameLayout interceptionTouch;
    HorizontalListView carListView;
    private LinearLayout seatGrid;
    private int mode;
    private int roomId;
    protected GuardGridAdapter guardAdapter;
    Context context;
    protected boolean dataLoaded;
    /**
     * Six fixed guard slots from the guard list header; refreshGuards fills them in list order,
     * and bindGuardSlot resets any slot without an entry.
     */
    private LinearLayout guard1Layout, guard2Layout, guard3Layout, guard4Layout, guard5Layout, guard6Layout;
    private CircleImageFrameView guardAvatar1, guardAvatar2, guardAvatar3, guardAvatar4, guardAvatar5, guardAvatar6;
    private ImageView guardType1, guardType2, guardType3, guardType4, guardType5, guardType6;
    private TextView guardName1, guardName2, guardName3, guardName4, guardName5, guardName6;
    /**
     * Tab buttons that map to updateTabs indexes 0, 1 and 2; onClick switches tabs through them.
     */
    private LinearLayout occupySeatButton, carSpaceButton, guardButton;
    private View occupySeatView;
    private LinearLayout carSeatLayout;
    private RelativeLayout guardPanel;
    TextView occupyText1, occupyText2, occupyText3, occupyText4;
    ImageView seatHead1, seatHead2, seatHead3, seatHead4;
    FrameLayout seatLayout1, seatLayout2, seatLayout3, seatLayout4;
    TextView seatName1, seatName2, seatName3, seatName4;
    private ImageView seatImage1, seatImage2, seatImage3, seatImage4;
    private ImageView anchorAvatar, anchorLevel, anchorLevelNext;
    private TextView anchorName, progressTips, anchorPlayTime;
    private MyRoundCornerProgressBar uplevelProgress;

    /**
     * Cars of users present in the room. handleCarMessage adds an entry only if its uid is not
     * already listed and removes by uid on leave.
     */
    List<LiveCar> carList = new ArrayList<>();
    RoomInfo roomInfo;
    LiveRoomView controller;
    private ViewStub occupySeatStub;
    /**
     * Guard data rendered by refreshGuards; only the first six entries reach the header slots.
     */
    List<GuardEntity> guardEntities = new ArrayList<>();
    private ImageView personalInfoIcon;
    View loadingLayout;
    ListView guardListView;
    TextView addGuardButton;
    LiveCarAdapter carAdapter;
    /**
     * Seat count prefilled in the buy dialog for each of the four slots. Each starts at 1, and
     * updateSeat sets it to the holder's seatId + 1, so a slot held at 5 offers 6.
     */
    int nextSeat1 = 1;
    int nextSeat2 = 1;
    int nextSeat3 = 1;
    int nextSeat4 = 1;

    /**
     * Only stores references and takes roomId from roomInfo, so roomInfo must be non-null. No
     * views are touched until showOccupySeat.
     */
    public LiveOccupySeatManager(Context context, ViewStub occupySeatStub, RoomInfo roomInfo, LiveRoomView controller, int mode) {
        this.context = context;
        this.mode = mode;
        this.occupySeatStub = occupySeatStub;
        roomId = roomInfo.getRid();
        this.roomInfo = roomInfo;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // Every click, including the tap that would close the panel, first needs a logged-in user;
        // otherwise the login helper opens and nothing else runs.
        if (AppGlobals.currentUser == null) {
            DialogUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }

        switch (view.getId()) {
            case R.id.tv_add_guard:
            case R.id.ll_guard_1:
            case R.id.ll_guard_2:
                break;
            // Opens the anchor's profile, then asks the controller to clear its list.
            case com.ixvavel.xjj.R.id.iv_anchor_avatar:
                PersonalInforActivity.start(context, true, roomInfo.getArtistuid());
                if (controller != null) {
                    controller.clearList();
                }
                break;
            // Tapping the interception layer hides the seat panel.
            case R.id.interception_touch:
                hideOccupySeat();
                break;
            // Tab indexes match updateTabs: 0 seats, 1 cars, 2 guards.
            case R.id.ll_occupy_seat_button:
                updateTabs(0);
                break;
            case R.id.ll_car_space_button:
                updateTabs(1);
                break;
            case R.id.ll_guard_button:
                updateTabs(2);
                break;
            // A slot's frame and its occupy label open the same dialog. The dialog uses that
            // slot's next seat count and the gid that updateSeat uses to find the slot again.
            case R.id.layout1:
            case R.id.occupy1:
                showBuySeatDialog(nextSeat1, 2000018);
                break;
            case R.id.layout2:
            case R.id.occupy2:
                showBuySeatDialog(nextSeat2, 2000019);
                break;
            case R.id.layout3:
            case R.id.occupy3:
                showBuySeatDialog(nextSeat3, 2000020);
                break;
            case R.id.layout4:
            case R.id.occupy4:
                showBuySeatDialog(nextSeat4, 2000021);
                break;
            case R.id.ll_guard_3:
                break;
            case R.id.ll_guard_4:
                break;
            case R.id.ll_guard_5:
                break;
            case R.id.ll_guard_6:
                break;
            default:
                break;
        }

    }

    /**
     * 加载座驾列表
     */
    private void loadRoomCars() {
        // Disables URL encoding on the client returned by getInstance, then sends a GET with the
        // room id. LiveOccupySeatResponseHandler gets this manager so it can act on the result.
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        instance.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        instance.getWithParams("https://api.liveroom.example/room/getRoomCar", params, new LiveOccupySeatResponseHandler(this));
    }

    /**
     * 加载占座用户列表
     */
    private void loadSeatUsers() {
        // Same request pattern as loadRoomCars; GiftInfoResponseHandler gets this manager to
        // receive the seat holders.
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        instance.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        instance.getWithParams("https://api.liveroom.example/room/getSeatUser", params, new GiftInfoResponseHandler(this));
    }

    /**
     * Needs bindGuardViews to have run, because every slot view is used without a null check. The
     * avatar comes from the controller's current room info, not from the roomInfo field.
     */
    final void refreshGuards() {
        if (controller != null) {
            RoomInfo roomInfo = controller.getRoomInfo();
            if (roomInfo != null) {
                ImageLoader.loadHeadImage(context, roomInfo.getHeadimage(), personalInfoIcon);
            }
        }

        // Fills the first min(size, 6) slots from guardEntities and resets the rest. With 2
        // entries, slots 1 and 2 show guards and slots 3 to 6 get the placeholder avatar and
        // become clickable again. Lists longer than six show their first six.
        if (guardEntities != null) {
            switch (guardEntities.size()) {
                case 0:
                    bindGuardSlot(guard1Layout, guardAvatar1, guardName1, guardType1, null);
                    bindGuardSlot(guard2Layout, guardAvatar2, guardName2, guardType2, null);
                    bindGuardSlot(guard3Layout, guardAvatar3, guardName3, guardType3, null);
                    bindGuardSlot(guard4Layout, guardAvatar4, guardName4, guardType4, null);
                    bindGuardSlot(guard5Layout, guardAvatar5, guardName5, guardType5, null);
                    bindGuardSlot(guard6Layout, guardAvatar6, guardName6, guardType6, null);
                    break;
                case 1:
                    bindGuardSlot(guard1Layout, guardAvatar1, guardName1, guardType1, guardEntities.get(0));
                    bindGuardSlot(guard2Layout, guardAvatar2, guardName2, guardType2, null);
                    bindGuardSlot(guard3Layout, guardAvatar3, guardName3, guardType3, null);
                    bindGuardSlot(guard4Layout, guardAvatar4, guardName4, guardType4, null);
                    bindGuardSlot(guard5Layout, guardAvatar5, guardName5, guardType5, null);
                    bindGuardSlot(guard6Layout, guardAvatar6, guardName6, guardType6, null);
                    break;
                case 2:
                    bindGuardSlot(guard1Layout, guardAvatar1, guardName1, guardType1, guardEntities.get(0));
                    bindGuardSlot(guard2Layout, guardAvatar2, guardName2, guardType2, guardEntities.get(1));
                    bindGuardSlot(guard3Layout, guardAvatar3, guardName3, guardType3, null);
                    bindGuardSlot(guard4Layout, guardAvatar4, guardName4, guardType4, null);
                    bindGuardSlot(guard5Layout, guardAvatar5, guardName5, guardType5, null);
                    bindGuardSlot(guard6Layout, guardAvatar6, guardName6, guardType6, null);
                    break;
                case 3:
                    bindGuardSlot(guard1Layout, guardAvatar1, guardName1, guardType1, guardEntities.get(0));
                    bindGuardSlot(guard2Layout, guardAvatar2, guardName2, guardType2, guardEntities.get(1));
                    bindGuardSlot(guard3Layout, guardAvatar3, guardName3, guardType3, guardEntities.get(2));
                    bindGuardSlot(guard4Layout, guardAvatar4, guardName4, guardType4, null);
                    bindGuardSlot(guard5Layout, guardAvatar5, guardName5, guardType5, null);
                    bindGuardSlot(guard6Layout, guardAvatar6, guardName6, guardType6, null);
                    break;
                case 4:
                    bindGuardSlot(guard1Layout, guardAvatar1, guardName1, guardType1, guardEntities.get(0));
                    bindGuardSlot(guard2Layout, guardAvatar2, guardName2, guardType2, guardEntities.get(1));
                    bindGuardSlot(guard3Layout, guardAvatar3, guardName3, guardType3, guardEntities.get(2));
                    bindGuardSlot(guard4Layout, guardAvatar4, guardName4, guardType4, guardEntities.get(3));
                    bindGuardSlot(guard5Layout, guardAvatar5, guardName5, guardType5, null);
                    bindGuardSlot(guard6Layout, guardAvatar6, guardName6, guardType6, null);
                    break;
                case 5:
                    bindGuardSlot(guard1Layout, guardAvatar1, guardName1, guardType1, guardEntities.get(0));
                    bindGuardSlot(guard2Layout, guardAvatar2, guardName2, guardType2, guardEntities.get(1));
                    bindGuardSlot(guard3Layout, guardAvatar3, guardName3, guardType3, guardEntities.get(2));
                    bindGuardSlot(guard4Layout, guardAvatar4, guardName4, guardType4, guardEntities.get(3));
                    bindGuardSlot(guard5Layout, guardAvatar5, guardName5, guardType5, guardEntities.get(4));
                    bindGuardSlot(guard6Layout, guardAvatar6, guardName6, guardType6, null);
                    break;
                case 6:
                    bindGuardSlot(guard1Layout, guardAvatar1, guardName1, guardType1, guardEntities.get(0));
                    bindGuardSlot(guard2Layout, guardAvatar2, guardName2, guardType2, guardEntities.get(1));
                    bindGuardSlot(guard3Layout, guardAvatar3, guardName3, guardType3, guardEntities.get(2));
                    bindGuardSlot(guard4Layout, guardAvatar4, guardName4, guardType4, guardEntities.get(3));
                    bindGuardSlot(guard5Layout, guardAvatar5, guardName5, guardType5, guardEntities.get(4));
                    bindGuardSlot(guard6Layout, guardAvatar6, guardName6, guardType6, guardEntities.get(5));
                    break;
                default:
                    bindGuardSlot(guard1Layout, guardAvatar1, guardName1, guardType1, guardEntities.get(0));
                    bindGuardSlot(guard2Layout, guardAvatar2, guardName2, guardType2, guardEntities.get(1));
                    bindGuardSlot(guard3Layout, guardAvatar3, guardName3, guardType3, guardEntities.get(2));
                    bindGuardSlot(guard4Layout, guardAvatar4, guardName4, guardType4, guardEntities.get(3));
                    bindGuardSlot(guard5Layout, guardAvatar5, guardName5, guardType5, guardEntities.get(4));
                    bindGuardSlot(guard6Layout, guardAvatar6, guardName6, guardType6, guardEntities.get(5));
                    break;
            }
        }
    }

    /**
     * 加载守护列表
     */
    private void loadGuardList() {
        // Without a controller no request is made. The room id here comes from
        // controller.getRoomId() rather than the stored roomId.
        if (controller == null) {
            return;
        }
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        instance.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", controller.getRoomId());
        instance.getWithParams("https://api.liveroom.example/room/getGuardList", params, new GuardInfoHandler(this));
    }

    /**
     * Binds the six guard slots from the header view given by bindSeatViews. Every slot starts
     * with this listener; bindGuardSlot later removes it from slots that hold a guard.
     */
    private void bindGuardViews(View headerView) {
        guard1Layout = (LinearLayout) headerView.findViewById(R.id.ll_guard_1);
        guardAvatar1 = (CircleImageFrameView) headerView.findViewById(R.id.iv_guard_1);
        guardType1 = (ImageView) headerView.findViewById(R.id.iv_guard_1_type);
        guardName1 = (TextView) headerView.findViewById(R.id.tv_guard_1);
        guard2Layout = (LinearLayout) headerView.findViewById(R.id.ll_guard_2);
        guardAvatar2 = (CircleImageFrameView) headerView.findViewById(R.id.iv_guard_2);
        guardType2 = (ImageView) headerView.findViewById(R.id.iv_guard_2_type);
        guardName2 = (TextView) headerView.findViewById(R.id.tv_guard_2);
        guard3Layout = (LinearLayout) headerView.findViewById(R.id.ll_guard_3);
        guardAvatar3 = (CircleImageFrameView) headerView.findViewById(R.id.iv_guard_3);
        guardType3 = (ImageView) headerView.findViewById(R.id.iv_guard_3_type);
        guardName3 = (TextView) headerView.findViewById(R.id.tv_guard_3);
        guard4Layout = (LinearLayout) headerView.findViewById(R.id.ll_guard_4);
        guardAvatar4 = (CircleImageFrameView) headerView.findViewById(R.id.iv_guard_4);
        guardType4 = (ImageView) headerView.findViewById(R.id.iv_guard_4_type);
        guardName4 = (TextView) headerView.findViewById(R.id.tv_guard_4);
        guard5Layout = (LinearLayout) headerView.findViewById(R.id.ll_guard_5);
        guardAvatar5 = (CircleImageFrameView) headerView.findViewById(R.id.iv_guard_5);
        guardType5 = (ImageView) headerView.findViewById(R.id.iv_guard_5_type);
        guardName5 = (TextView) headerView.findViewById(R.id.tv_guard_5);
        guard6Layout = (LinearLayout) headerView.findViewById(R.id.ll_guard_6);
        guardAvatar6 = (CircleImageFrameView) headerView.findViewById(R.id.iv_guard_6);
        guardType6 = (ImageView) headerView.findViewById(R.id.iv_guard_6_type);
        guardName6 = (TextView) headerView.findViewById(R.id.tv_guard_6);
        personalInfoIcon = (ImageView) headerView.findViewById(R.id.iv_personal_info);
        guard1Layout.setOnClickListener(this);
        guard2Layout.setOnClickListener(this);
        guard3Layout.setOnClickListener(this);
        guard4Layout.setOnClickListener(this);
        guard5Layout.setOnClickListener(this);
        guard6Layout.setOnClickListener(this);
    }

    /**
     * Fills the anchor header from the stored roomInfo. It runs from bindSeatViews after the
     * anchor views are bound, because the view calls below are not null-checked.
     */
    private void refreshAnchorInfo() {
        if (controller == null || roomInfo == null) {
            return;
        }
        ImageLoader.loadHeadImage(context, roomInfo.getHeadimage(), anchorAvatar);
        setAnchorLevel(roomInfo.getCreditlevel());
        setProgressTips(roomInfo.getCredit());
        Logger.log("time = " + roomInfo.getOpentime());
        String time = "";
        // An empty open time shows as "--:--" instead of a blank field.
        if ("".equals(roomInfo.getOpentime())) {
            time = "--:--";
        } else {
            time = roomInfo.getOpentime();
        }
        anchorPlayTime.setText(time);
        anchorName.setText(roomInfo.getNickname());
    }

    /**
     * The first call inflates the stub and binds everything, which also starts the three loads,
     * and the view appears without the slide-in animation. Later calls reuse the view and only
     * animate it in, so the data is not reloaded.
     */
    public void showOccupySeat() {
        CommonUtil.hideKeyboardForActivity(context);
        if (occupySeatView == null) {
            occupySeatStub.setLayoutResource(R.layout.ns_mblive_room_occupy_seat);
            occupySeatView = occupySeatStub.inflate();
            bindSeatViews(occupySeatView);
        } else {
            occupySeatView.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.push_bottom_in));
            occupySeatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when it actually hid a visible panel. Returns false if the panel was never
     * inflated or is already gone.
     */
    public boolean hideOccupySeat() {
        if (occupySeatView != null && occupySeatView.getVisibility() == View.VISIBLE) {
            occupySeatView.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.push_bottom_out));
            occupySeatView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Order matters. Views are found and listeners set first, then refreshAnchorInfo, the loads
     * and updateTabs(0) run, since all three use the fields bound above.
     */
    private void bindSeatViews(View seatView) {
        seatGrid = (LinearLayout) seatView.findViewById(R.id.ll_seat);
        carListView = seatView.findViewById(R.id.car_listview);
        carSeatLayout = (LinearLayout) seatView.findViewById(R.id.ll_seat_car);
        guardPanel = (RelativeLayout) seatView.findViewById(R.id.rl_guard);
        interceptionTouch = (FrameLayout) seatView.findViewById(R.id.interception_touch);

        seatImage1 = seatView.findViewById(R.id.image1);
        seatImage2 = seatView.findViewById(R.id.image2);
        seatImage3 = seatView.findViewById(R.id.image3);
        seatImage4 = seatView.findViewById(R.id.image4);
        seatName1 = seatView.findViewById(R.id.name1);
        seatName2 = seatView.findViewById(R.id.name2);
        seatName3 = seatView.findViewById(R.id.name3);
        seatName4 = seatView.findViewById(R.id.name4);
        occupyText1 = seatView.findViewById(R.id.occupy1);
        occupyText2 = seatView.findViewById(R.id.occupy2);
        occupyText3 = seatView.findViewById(R.id.occupy3);
        occupyText4 = seatView.findViewById(R.id.occupy4);
        seatHead1 = seatView.findViewById(R.id.head1);
        seatHead2 = seatView.findViewById(R.id.head2);
        seatHead3 = seatView.findViewById(R.id.head3);
        seatHead4 = seatView.findViewById(R.id.head4);
        seatLayout1 = seatView.findViewById(R.id.layout1);
        seatLayout2 = seatView.findViewById(R.id.layout2);
        seatLayout3 = seatView.findViewById(R.id.layout3);
        seatLayout4 = seatView.findViewById(R.id.layout4);

        interceptionTouch.setOnClickListener(this);
        occupyText1.setOnClickListener(this);
        occupyText2.setOnClickListener(this);
        occupyText3.setOnClickListener(this);
        occupyText4.setOnClickListener(this);
        seatLayout1.setOnClickListener(this);
        seatLayout2.setOnClickListener(this);
        seatLayout3.setOnClickListener(this);
        seatLayout4.setOnClickListener(this);

        anchorAvatar = (ImageView) seatView.findViewById(com.ixvavel.xjj.R.id.iv_anchor_avatar);
        anchorLevel = (ImageView) seatView.findViewById(R.id.iv_anchor_level);
        anchorLevelNext = (ImageView) seatView.findViewById(R.id.iv_anchor_level_next);
        anchorName = (TextView) seatView.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name);
        progressTips = (TextView) seatView.findViewById(R.id.tv_progress_tips);
        anchorPlayTime = (TextView) seatView.findViewById(R.id.tv_anchor_play_time);
        uplevelProgress = (MyRoundCornerProgressBar) seatView.findViewById(R.id.pb_anchor_uplevel_progress);
        anchorAvatar.setOnClickListener(this);
        loadingLayout = seatView.findViewById(com.ixvavel.xjj.R.id.loading_layout);


        guardListView = (ListView) seatView.findViewById(R.id.guard_listview);
        addGuardButton = (TextView) seatView.findViewById(R.id.tv_add_guard);
        // The header is inflated with the Activity's inflater, so context must be an Activity. It
        // is bound and added to the guard list before the add-guard listener is set.
        View headerView = ((Activity) context).getLayoutInflater().inflate(R.layout.ns_mblive_guardlist_header, null);
        bindGuardViews(headerView);
        guardListView.addHeaderView(headerView);
        addGuardButton.setOnClickListener(this);

        occupySeatButton = (LinearLayout) seatView.findViewById(R.id.ll_occupy_seat_button);
        carSpaceButton = (LinearLayout) seatView.findViewById(R.id.ll_car_space_button);
        guardButton = (LinearLayout) seatView.findViewById(R.id.ll_guard_button);
        occupySeatButton.setOnClickListener(this);
        carSpaceButton.setOnClickListener(this);
        guardButton.setOnClickListener(this);
        // Car list item taps go to SeatListItemClickListener, which holds this manager.
        carListView.setOnItemClickListener(new SeatListItemClickListener(this));

        // Show the anchor header, request seats, cars and guards, then select the seat tab as the
        // default.
        refreshAnchorInfo();
        loadSeatUsers();
        loadRoomCars();
        loadGuardList();
        updateTabs(0);
    }

    /**
     * carSeatLayout holds both the seat grid and the car list, so it is visible for tabs 0 and 1.
     * For current = 1 the car list and its container show, while the seat grid and guard panel are
     * INVISIBLE and keep their layout space. The selected button gets the highlight colour and the
     * others black.
     */
    private void updateTabs(int current) {
        if (context == null) {
            return;
        }
        occupySeatButton.setBackgroundColor(current == 0 ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.black));
        carSpaceButton.setBackgroundColor(current == 1 ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.black));
        guardButton.setBackgroundColor(current == 2 ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.black));
        carSeatLayout.setVisibility(current == 0 || current == 1 ? View.VISIBLE : View.INVISIBLE);
        guardPanel.setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);
        seatGrid.setVisibility(current == 0 ? View.VISIBLE : View.INVISIBLE);
        carListView.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Sizes the list to its full content. Each row is measured with unspecified specs (0, 0), and
     * the divider height is added between rows. Three 100px rows with a 2px divider give 300 + 2 ×
     * 2 = 304. When a header is present, getAdapter returns the wrapping adapter, so the header
     * row is measured too.
     */
    void fitListViewHeight(ListView guardListView) {
        ListAdapter adapter = guardListView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View itemView = adapter.getView(i, null, guardListView);
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = guardListView.getLayoutParams();
        lp.height = totalHeight + (guardListView.getDividerHeight() * (guardListView.getCount() - 1));
        guardListView.setLayoutParams(lp);
    }

    /**
     * A null entry clears the slot: empty name, placeholder avatar, hidden badge, and the click
     * listener restored. A filled slot shows the guard's name, avatar and badge image, and its
     * listener is removed, so taps on it do nothing.
     */
    private void bindGuardSlot(LinearLayout layout, CircleImageFrameView avatar, TextView name, ImageView type, GuardEntity entity) {
        if (entity == null) {
            name.setText("");
            avatar.setImageResource(R.drawable.anthor_moren);
            type.setVisibility(View.INVISIBLE);
            layout.setOnClickListener(this);
        } else {
            name.setText(entity.getNickname());
            ImageLoader.loadHeadImage(context, entity.getHeadimage(), avatar);
            ZalvoTiaApplication.loadImage(context, type, entity.getUrl());
            type.setVisibility(View.VISIBLE);
            layout.setOnClickListener(null);
        }
    }


    /**
     * Shows the current and next level icons, so level 7 sets "7" and "8". Before the panel is
     * inflated both views are null and nothing changes.
     */
    public void setAnchorLevel(int level) {
        if (anchorLevel != null && anchorLevelNext != null) {
            DialogUtils.setHostLevelIcon(level + "", anchorLevel);
            DialogUtils.setHostLevelIcon((level + 1) + "", anchorLevelNext);
        }
    }

    /**
     * DialogUtils parses gap and progress from the credit string. The tip shows the gap, and the
     * bar shows progress as a percentage of progress + gap.
     */
    public void setProgressTips(String str) {
        long gap = DialogUtils.getLevelGap(str);
        long progress = DialogUtils.getLevelProgress(str);
        if (progressTips != null) {
            progressTips.setText("升级还差" + gap + "九币");
        }
        if (uplevelProgress != null) {
            // Zero progress is set directly. This also avoids dividing by zero when the gap is
            // zero as well.
            if (progress == 0) {
                uplevelProgress.setProgress(0);
            } else {
                // Computed in long before the cast. With progress 300 and gap 700 this is 30000 /
                // 1000 = 30.
                uplevelProgress.setProgress((int) ((progress * 100) / (progress + gap)));
            }
        }
    }

    /**
     * Sends the seat count as "count" and the slot's gid, plus the current user's token, so a
     * logged-in user is required. onClick checks this before the dialog can lead here.
     */
    void buySeat(long seatId, int gid) {
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        instance.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("count", seatId + "");
        params.put("gid", gid + "");
        params.put("token", AppGlobals.currentUser.getToken());
        instance.getWithParams("https://api.liveroom.example/send/buySeat", params, new OccupySeatResponseHandler(this));
    }

    /**
     * Always shows the low-balance toast. Only when the response has a "data" object does it open
     * the quick-pay dialog for diffMoney (0 if that key is absent). That dialog's callback shows
     * the last seat dialog again.
     */
    void showInsufficientBalance(final Context mContext, JSONObject object) {
        ToastUtil2.showToast(mContext.getString(R.string.yue_not_enough));
        JSONObject extra = object.optJSONObject("data");
        if (extra == null) return;
        long money = extra.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.showDialog(mContext, 0, money, () -> {
            if (seatDialog != null) {
                seatDialog.show();
            }
        });
    }

    /**
     * The gid selects one of four slots, and an unknown gid changes nothing. Views change only
     * once the panel is inflated, but the counter is always updated, so a later dialog still
     * offers seatId + 1.
     */
    public void updateSeat(int gid, String nickname, String avatar, int seatId) {
        switch (gid) {
            case 2000018:
                if (seatName1 != null && seatHead1 != null) {
                    seatName1.setVisibility(View.VISIBLE);
                    seatName1.setText(nickname);
                    ImageLoader.loadUrlWithPlaceholderAndError(context, avatar, seatHead1, R.drawable.family_audit_default);
                    seatImage1.setImageResource(R.drawable.ns_live_seat);
                }
                nextSeat1 = seatId + 1;
                break;
            case 2000019:
                if (seatName2 != null && seatHead2 != null) {
                    seatName2.setVisibility(View.VISIBLE);
                    seatName2.setText(nickname);
                    ImageLoader.loadUrlWithPlaceholderAndError(context, avatar, seatHead2, R.drawable.family_audit_default);
                    seatImage2.setImageResource(R.drawable.ns_live_seat);
                }
                nextSeat2 = seatId + 1;
                break;
            case 2000020:
                if (seatName3 != null && seatHead3 != null) {
                    seatName3.setVisibility(View.VISIBLE);
                    seatName3.setText(nickname);
                    ImageLoader.loadUrlWithPlaceholderAndError(context, avatar, seatHead3, R.drawable.family_audit_default);
                    seatImage3.setImageResource(R.drawable.ns_live_seat);
                }
                nextSeat3 = seatId + 1;
                break;
            case 2000021:
                if (seatName4 != null && seatHead4 != null) {
                    seatName4.setVisibility(View.VISIBLE);
                    seatName4.setText(nickname);
                    ImageLoader.loadUrlWithPlaceholderAndError(context, avatar, seatHead4, R.drawable.family_audit_default);
                    seatImage4.setImageResource(R.drawable.ns_live_seat);
                }
                nextSeat4 = seatId + 1;
                break;
        }
    }

    /**
     * 处理座驾进入数据的更新
     */
    public void handleCarMessage(int model, ChatMessage chatMessage) {
        // Model 0 is an entry: messages that are null or have car id 0 are ignored, and a uid
        // already in carList is not added twice. Model 1 removes the first entry with the
        // message's uid. Any other model does nothing.
        if (model == 0) {
            if (chatMessage == null || chatMessage.getCarId() == 0) {
                return;
            }
            Log.i("LiveOccupySeatManager", "进房有座驾  " + chatMessage.toString());
            boolean isave = false;
            for (int i = 0; i < carList.size(); i++) {
                if (chatMessage.getUid() == carList.get(i).getUid()) {
                    isave = true;
                    break;
                }
            }
            if (!isave) {
                LiveCar car = new LiveCar();
                car.setCarId(chatMessage.getCarId());
                car.setUid(chatMessage.getUid());
                car.setCarName(chatMessage.getCarName());
                car.setNickname(chatMessage.getNickname());
                carList.add(car);
                if (carAdapter != null) {
                    // Both notifications are sent after an add; on removal only
                    // notifyDataSetChanged is sent.
                    carAdapter.notifyDataSetInvalidated();
                    carAdapter.notifyDataSetChanged();
                }
            }
        } else if (model == 1) {
            Log.i("LiveOccupySeatManager", "离房  " + chatMessage.toString());
            for (int i = 0; i < carList.size(); i++) {
                if (chatMessage.getUid() == carList.get(i).getUid()) {
                    carList.remove(i);
                    break;
                }
            }
            if (carAdapter != null) {
                carAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The most recent buy dialog. It is kept so the quick-pay callback in showInsufficientBalance
     * can show it again.
     */
    AlertDialog seatDialog;

    /**
     * Returns early when the Activity is finishing. Otherwise it hides the controller's view, then
     * builds and shows a transparent dialog for the given seat count and slot gid.
     */
    private void showBuySeatDialog(final int seatId, final int gid) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        if (controller != null) {
            controller.setVisible(false);
        }
        seatDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View layout = inflater.inflate(R.layout.ns_live_occupy_seat_dialog, null);
        seatDialog.setView(layout);
        seatDialog.show();
        // Window attributes are changed only after show(), and the window's content is then
        // replaced by the separately inflated view. The input, title and buttons used below are
        // therefore read from that view.
        Window window = seatDialog.getWindow();

        View view = LayoutInflater.from(context).inflate(R.layout.ns_live_occupy_seat_dialog, null);
        WindowManager.LayoutParams params = seatDialog.getWindow().getAttributes();
        /**这里设置窗口的宽度是按屏幕宽度的80%*/
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Width is 80% of the display width, so a 1080px display gives 1080 / 10 × 8 = 864.
        params.width = (int) (display.getWidth() / 10f * 8f);
        seatDialog.getWindow().setAttributes(params);
        window.setContentView(view);

        // The count is prefilled with the slot's next seat number, and the user may edit it.
        // InputConfirmClickListener gets this field and the gid so it can read the chosen value.
        final EditText input = view.findViewById(R.id.eidt);
        input.setText(seatId + "");
        input.setFocusableInTouchMode(true);
        TextView title = view.findViewById(androidx.work.R.id.title);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);
        // The title is formatted with the prefilled seat count.
        title.setText(context.getResources().getString(R.string.occupy_seat_tips, seatId + ""));
        cancel.setOnClickListener(new DialogConfirmClickListener(this));
        confirm.setOnClickListener(new InputConfirmClickListener(this, input, gid));
        // Dismiss handling is delegated to OccupySeatDismissListener, which receives this manager.
        seatDialog.setOnDismissListener(new OccupySeatDismissListener(this));
    }
}
