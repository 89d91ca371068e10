/*
 * Helpers for a live room's visual effects and for a few requests. handleGiftMessage routes each
 * gift either to the LiveSvgManager queue or to Handler messages, some of them delayed. Other
 * methods add WebViews, scrolling text, floating images or runway text to a layout, and most of
 * them post a runnable built around the new view to run after a fixed delay. The two layouts, the
 * gift counter and the last-gift time are shared between calls, and release clears pending
 * messages, child views and the chat manager.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.NsLivePosition;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.livegift.LiveSvgManager;
import com.ixvavel.sixninexiu.view.NsGiftWebView;
import com.ixvavel.sixninexiu.view.ScrollTextView;
import com.ixvavel.sixninexiu.view.TextViewRunway;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * 房间工具集合类：封装房间中的UI渲染、网络请求、动画播放等逻辑
 */
public class RoomWidgetController {

    /**
     * Sent at once for resource-type-1 gifts with a count of 50 or more; MSG_GIFT_DELAYED is used
     * for the scheduled copies of expensive resource-type-2 gifts.
     */
    public static final int MSG_GIFT = 4003;
    public static final int MSG_GIFT_DELAYED = 4005;
    /**
     * These layouts are passed in at construction. release clears both of them and nulls
     * frameLayout, so the methods that check frameLayout return early after that.
     */
    RelativeLayout rootLayout;
    FrameLayout frameLayout;
    /**
     * Set from the points element's first attribute and overwritten on each parse.
     */
    int pointCount;
    /**
     * Rises by one for each scheduled copy while gifts keep arriving within 10 seconds of the last
     * batch, and stops at 5. It is reset to 0 after a longer gap and multiplies the queueing
     * delay.
     */
    private int giftCounter = 0;
    /**
     * Holds the time in milliseconds when the last batch was scheduled. It starts at 0, so the
     * first expensive gift always takes the no-wait branch.
     */
    private long lastGiftTime = 0;
    private long currentTime = 0;
    /**
     * Fetched lazily from the LiveSvgManager singleton by sendChatMessage or setChatStub.
     */
    private LiveSvgManager chatManager = null;
    /**
     * showWebViews adds nothing once the container has more than this many children, that is, 61
     * or more.
     */
    private static final int MAX_CHILD_COUNT = 60;
    public RoomWidgetController(RelativeLayout rootLayout, FrameLayout frameLayout) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }

    /**
     * Created when the field is initialised and holds this controller; release removes all of its
     * pending messages.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new GiftMessageHandler(this);

    /**
     * Picks a random top margin for scrolling text. The height minus 50 is split into five steps,
     * one of 0, step, ..., 4*step is drawn, and 50 is added. For a height of 550 the step is 100,
     * so the result is 50, 150, 250, 350 or 450. A height below 50 gives a negative step.
     */
    private int pickTopOffset(int screenHeight) {
        Random random = new Random();
        int step = (screenHeight - 50) / 5;
        Log.e("surfaceHeight", screenHeight + "");
        Log.e("qwertyuiop", step + "");
        LinkedList<Integer> topList = new LinkedList<>();
        for (int i = 0; i < 5; i++) {
            topList.add(step * i);
        }
        int index = random.nextInt(topList.size());
        int chosen = topList.remove(index);
        return chosen + 50;
    }

    /**
     * Queues the message on the shared LiveSvgManager and fetches the singleton on first use.
     */
    public void sendChatMessage(final ChatMessage chatMessage) {
        if (this.chatManager == null) {
            this.chatManager = LiveSvgManager.Companion.getInstance();
        }
        this.chatManager.enqueueMessage(chatMessage);
    }

    /**
     * 解析位置数据
     */
    List<NsLivePosition> parseLivePositions(InputStream inputStream) {
        // Pull-parses the XML stream. The list is created at START_DOCUMENT, each point's first
        // two attributes become x and y at its start tag, and the point is appended at its end
        // tag. Attributes are read by position rather than by name, so x must come first. Any
        // parse or number error is logged, and the method then returns null instead of a partial
        // list.
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(inputStream, "UTF-8");
            List<NsLivePosition> nsLivePositions = null;
            int eventType = parser.getEventType();
            NsLivePosition positions = null;//每个model的实例
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        nsLivePositions = new ArrayList<NsLivePosition>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("points")) {
                            pointCount = Integer.parseInt(parser.getAttributeValue(0));
                        } else if (parser.getName().equals("point")) {
                            positions = new NsLivePosition();
                            int x = Integer.parseInt(parser.getAttributeValue(0));
                            int y = Integer.parseInt(parser.getAttributeValue(1));
                            positions.setX(x);
                            positions.setY(y);
                        } else if (parser.getName().equals("points")) {

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("point")) {
                            // Appending at the end tag and then clearing the slot keeps exactly
                            // one NsLivePosition per point element.
                            nsLivePositions.add(positions);
                            positions = null;
                        }
                        break;
                }
                eventType = parser.next();

            }
            return nsLivePositions;
        } catch (Exception e) {
            LogUtil2.log("Exception = " + e.toString());
        }
        return null;
    }

    public void showResourceWebView(ChatMessage chatMessage) {
        // Does nothing once release has nulled frameLayout.
        if (frameLayout == null) return;
        // The URL is the mapped resource base, then the message's resource name, then /index.html.
        // The view is centred horizontally and its runnable is posted to run 20 seconds later.
        NsGiftWebView giftWebView = createWebView(frameLayout.getContext());
        String url = DomainConfigManager.Companion.getInstance().toResourceUrl(
                "https://img.cdn.example/resource/mobile/activity/h5/") + chatMessage.getResource() + "/index.html";
        giftWebView.loadUrl(url);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        frameLayout.addView(giftWebView, lp);

        frameLayout.postDelayed(new RemoveViewRunnable(this, giftWebView), 20000);
    }

    /**
     * Reports user uid with the given type, together with the current token and os 1, and hands
     * the reply to BaseResultResponseHandler. Without a logged-in user it only shows a toast and
     * sends nothing.
     */
    public static void reportUser(int type, long uid) {
        if (AppGlobals.currentUser == null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "请先登录！");
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("type", type);
        params.put("subid", uid);
        UserBase uBase = AppGlobals.currentUser;
        if (null != uBase) {
            params.put("token", uBase.getToken());
        }
        params.put("os", 1);
        client.getWithParams("https://api.live.example/homepage/addReport", params,
                new BaseResultResponseHandler());

    }

    /**
     * 分配位置
     */
    private int[] pickRandomPosition(Random random, LinkedList<Integer> listX, LinkedList<Integer> listY) {
        // Removes one random entry from each list, so no x or y value is handed out twice within
        // one showWebViews call; x and y are drawn independently. Both lists must be non-empty, or
        // nextInt throws.
        int randomX = random.nextInt(listX.size());
        int xValue = listX.remove(randomX);
        int randomY = random.nextInt(listY.size());
        int yValue = listY.remove(randomY);
        return new int[]{xValue, yValue};
    }

    /**
     * Creates one 20dp ImageView with the icon for each position and sets its margins, then posts
     * a LayoutRefreshRunnable on the root with all the views. Every point is shifted by one shared
     * random offset from 0 to 79 and then scaled. For example, with scale factors of 1.5, offset 0
     * and a point at (400, 300), the margins are (600, 450).
     */
    void addFloatingImages(FrameLayout rootView, final List<NsLivePosition> livePositions, Uri iconUri, int resWidth, int resHeight) {
        if (rootView == null) return;
        List<ImageView> imageViews = new ArrayList<ImageView>();
        float offsetX = AppGlobals.shortSide / 720f;
        float offsetY = AppGlobals.shortSide / 4 * 3 / 540f;
        int nthResult = new Random().nextInt(80);
        for (int i = 0; i < livePositions.size(); i++) {
            ImageView imageView = new ImageView(rootView.getContext());
            imageView.setImageURI(iconUri);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(CommonUtil
                    .dpToPx(rootView.getContext(), 20.0F), CommonUtil.dpToPx(rootView.getContext(), 20.0F));
            lp.leftMargin = (int) ((livePositions.get(i).getX() - nthResult) * offsetX);
            lp.topMargin = (int) ((livePositions.get(i).getY() - nthResult) * offsetY);

            imageView.setLayoutParams(lp);
            imageViews.add(imageView);
        }
        rootView.post(new LayoutRefreshRunnable(this, rootView, livePositions, imageViews));
    }

    /**
     * Requests the room's data by rid and passes the reply to the callback through
     * EnterRoomResponseHandler. A null room sends nothing, and the callback is never called.
     */
    public static void fetchRoomInfo(RoomInfo roomInfo, RoomInfoCallback roomInfoCallback) {
        if (roomInfo == null) return;
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        client.getWithParams("https://api.live.example/api/getroomc/get", params,
                new EnterRoomResponseHandler( roomInfoCallback));
    }

    /**
     * Builds the WebView used by every effect here: JavaScript on, wide viewport, automatic image
     * loading and a transparent background, with a software layer from API 11 up. Page events go
     * to RoomWebViewClient.
     */
    @SuppressLint("NewApi")
    private NsGiftWebView createWebView(Context context) {
        NsGiftWebView giftWebView = new NsGiftWebView(context);

        giftWebView.getSettings().setJavaScriptEnabled(true);
        giftWebView.getSettings().setUseWideViewPort(true);
        giftWebView.getSettings().setLoadsImagesAutomatically(true);

        //去除白色背景
        giftWebView.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 11) {
            giftWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        giftWebView.setWebViewClient(new RoomWebViewClient(this));

        return giftWebView;
    }

    /**
     * 在房间默认的位置显示nums个webview
     */
    public void showWebViews(String url, int nums, final ViewGroup viewGroup, int width, int height) {
        // A container that is already over the limit gets no views at all; it is not partly
        // filled.
        if (viewGroup.getChildCount() > MAX_CHILD_COUNT) return;// 达到最大显示数量

        Random random = new Random();
        // The candidate offsets are 20 multiples of one thirtieth of the view size, so for a width
        // of 300 the x values are 0, 10, ..., 190. Each WebView uses up one x and one y, so a call
        // adds at most 20 views, whatever nums is.
        int minWidth = width / 30;
        int minHeight = height / 30;
        LinkedList<Integer> listX = new LinkedList<>();
        LinkedList<Integer> listY = new LinkedList<>();
        for (int i = 0; i < 20; i++) {
            listX.add(i * minWidth);
            listY.add(i * minHeight);
        }
        for (int i = 0; i < nums && !listX.isEmpty(); i++) {
            final WebView webView = createWebView(viewGroup.getContext());
            webView.loadUrl(url);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width;
            layoutParams.height = height;
            //随机分配位置
            int[] result = pickRandomPosition(random, listX, listY);
            layoutParams.leftMargin = result[0];
            layoutParams.topMargin = result[1];
            webView.setLayoutParams(layoutParams);
            viewGroup.addView(webView);

            //延迟5秒自动消失
            viewGroup.postDelayed(new WebViewRemover(this, webView, viewGroup), 5000);
        }
    }

    /**
     * xml 文件动画
     */
    public void playFileAnimation(File file, int size, FrameLayout rootLayout) {

        EffectXmlLoader giftEffectLoader = new EffectXmlLoader(this, rootLayout, size, file);
        giftEffectLoader.start();

    }

    /**
     * webview 礼物效果
     */
    public void showGiftWebView(ViewGroup rootLayout, ChatMessage message) {
        if (rootLayout == null) return;
        NsGiftWebView giftWebView = createWebView(rootLayout.getContext());
        String url = DomainConfigManager.Companion.getInstance().toResourceUrl(
                "https://img.cdn.example/resource/mobile/html5/mgift") + message.getGid() + "/index.html";
        giftWebView.loadUrl(url);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(giftWebView, lp);
        // A play time of -1 means the default of 20 seconds; any other value is used as the delay
        // in milliseconds.
        long playTime = message.getPlayTime() == -1 ? 20000 : message.getPlayTime();

        rootLayout.postDelayed(new GiftWebViewRemover(this, rootLayout, giftWebView), playTime);
    }

    /**
     * Makes sure the LiveSvgManager singleton is held, then binds the stub to it. A null stub only
     * fetches the manager.
     */
    public void setChatStub(ViewStub surfaceStub) {
        if (this.chatManager == null) {
            this.chatManager = LiveSvgManager.Companion.getInstance();
        }
        if (surfaceStub != null) {
            this.chatManager.bindViewStub(surfaceStub);
        }
    }

    /**
     * Loads the gift's SVGA file, whose name is built from gid, into the view through
     * SvgaPlayHelper. ensureParser is called before loadUrl. A null view does nothing.
     */
    public void playSvga(SVGAImageView svgaImageView, int gid) {
        if (svgaImageView == null) return;
        SvgaPlayHelper svgaPlayHelper = new SvgaPlayHelper(svgaImageView);
        svgaPlayHelper.ensureParser();
        String url = DomainConfigManager.Companion.getInstance().toResourceUrl(
                "https://img.cdn.example/resource/mobile/newSvga/mgift_")
                + gid + ".svga";
        svgaPlayHelper.loadUrl(url);

    }

    /**
     * Adds a full-width ScrollTextView holding the content with scaled smiley spans. It is reset,
     * given scrollTime through setScrollWidth and started before it is attached, placed at a
     * random top from pickTopOffset, and its runnable is posted to run 14 seconds later.
     */
    public void showScrollText(RelativeLayout rootLayout, String content, int scrollTime, int height) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ScrollTextView scrollTextView = new ScrollTextView(rootLayout.getContext());
        scrollTextView.reset();
        scrollTextView.setScrollWidth(scrollTime);
        scrollTextView.setText(SmileyManager.getInstance().buildScaledSpans(ssb));
        scrollTextView.setTextColor(rootLayout.getContext().getResources().getColor(R.color.fly_color));
        scrollTextView.setTextSize(rootLayout.getResources().getDimensionPixelSize(R.dimen.fly_text_size));
        scrollTextView.startScroll();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pickTopOffset(height);
        Log.e("height___", lp.topMargin + "");
        scrollTextView.setLayoutParams(lp);
        rootLayout.addView(scrollTextView);
        rootLayout.postDelayed(new RemoveViewTask(this, rootLayout, scrollTextView), 14000);
    }

    /**
     * Forwards the message to showGiftWebView on the frame layout; after release it does nothing.
     */
    public void showMessage(ChatMessage message) {
        if (frameLayout != null) {
            showGiftWebView(frameLayout, message);
        }
    }

    /**
     * Routes a gift by resource type. Type 1 posts MSG_GIFT at once, but only for counts of 50 or
     * more. Type 2 with source type 1 or 2 goes to the LiveSvgManager queue. Other type-2 gifts
     * priced 20000 or more are scheduled as MSG_GIFT_DELAYED messages spaced 20 seconds apart.
     */
    public void handleGiftMessage(ChatMessage giftMessage, int liveSurfaceHeight, int livePlaceHeight) {

        if (giftMessage.getResType() == 1) {
            if (giftMessage.getGiftCount() >= 50) {
                Message msg = handler.obtainMessage();
                msg.what = MSG_GIFT;
                msg.obj = giftMessage;
                handler.sendMessage(msg);
            }
        } else if (giftMessage.getResType() == 2) {
            if (giftMessage.getSource_type() == 1 || giftMessage.getSource_type() == 2) {
                sendChatMessage(giftMessage);
            } else if (giftMessage.getGiftPrice() >= 20000) {

                currentTime = System.currentTimeMillis();
                long giftDif = currentTime - lastGiftTime;
                // A gift that arrives within 10 seconds of the last batch is queued behind it. The
                // gap is raised to at least 5 seconds and multiplied by giftCounter. Example: with
                // the counter at 1 and a gap of 3 s, the gap becomes 5 s, the first copy waits 2*5
                // = 10 s and the second waits 20 + 3*5 = 35 s.
                if (giftDif < 10000) {
                    if (giftDif < 5000) {
                        giftDif = 5000;
                    }
                    for (int i = 0; i < giftMessage.getGiftCount(); i++) {
                        // At most 20 copies are scheduled per gift, whatever its count.
                        if (i >= 20) break;
                        // The counter goes up on every copy, not once per gift, and stops at 5, so
                        // the extra wait is at most five gaps.
                        if (giftCounter < 5) {
                            giftCounter++;
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_GIFT_DELAYED;
                        msg.obj = giftMessage;
                        if (i == 0) {
                            handler.sendMessageDelayed(msg, giftCounter * giftDif);
                            // This records when the batch was scheduled, not when it will play.
                            lastGiftTime = System.currentTimeMillis();
                        } else {
                            handler.sendMessageDelayed(msg, i * 20000 + giftCounter * giftDif);
                        }
                    }
                } else {
                    // After a gap of 10 seconds or more the counter resets, the first copy is sent
                    // at once, and copy i waits i*20 seconds.
                    giftCounter = 0;
                    for (int i = 0; i < giftMessage.getGiftCount(); i++) {
                        if (i >= 20) break;

                        Message msg = handler.obtainMessage();
                        msg.what = MSG_GIFT_DELAYED;
                        msg.obj = giftMessage;
                        if (i == 0) {
                            handler.sendMessage(msg);
                            lastGiftTime = System.currentTimeMillis();
                        } else {
                            handler.sendMessageDelayed(msg, i * 20000);
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays one fixed gift page at full size, centred, and posts its runnable to run 20 seconds
     * later. The layout must not be null.
     */
    public void showDefaultWebView(ViewGroup rootLayout) {
        NsGiftWebView giftWebView = createWebView(rootLayout.getContext());
        String url = DomainConfigManager.Companion.getInstance().toResourceUrl(
                "https://img.cdn.example/resource/mobile/html5/mgift") + 2000165 + "/index.html";
        giftWebView.loadUrl(url);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(giftWebView, lp);

        rootLayout.postDelayed(new GiftWebViewRemoveRunnable(this, rootLayout, giftWebView), 20000);
    }

    /**
     * Works like showDefaultWebView but takes any gift id, and the view is wrap-content and
     * centred horizontally.
     */
    public void showWebViewById(ViewGroup rootLayout, int id) {
        NsGiftWebView giftWebView = createWebView(rootLayout.getContext());
        String url = DomainConfigManager.Companion.getInstance().toResourceUrl(
                "https://img.cdn.example/resource/mobile/html5/mgift") + id + "/index.html";
        giftWebView.loadUrl(url);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(giftWebView, lp);

        rootLayout.postDelayed(new ViewRemoveRunnable(this, rootLayout, giftWebView), 20000);
    }

    /**
     * Sets the label's text and clears its compound drawables; the count view is not touched.
     */
    public void setFansCountLabel(TextView label, TextView count) {
        label.setText("粉丝数");
        label.setCompoundDrawables(null, null, null, null);
    }

    /**
     * webview 元宝动画效果
     */
    public void showIngotWebView(Context context, ViewGroup flContainer, int top, int playTime) {
        NsGiftWebView giftWebView = createWebView(context);
        // playTime picks both the page and how long the view stays. A value of 1 loads the first
        // page, with its runnable after 5 s; a value of 10 loads the second page, with its
        // runnable after 4 s. Any other value adds a WebView with no page and posts nothing.
        if (playTime == 1) {
            String url = DomainConfigManager.Companion.getInstance().toResourceUrl(
                    "https://img.cdn.example/resource/mobile/ios_html5/ingot/index.html");
            giftWebView.loadUrl(url);
        } else if (playTime == 10) {
            String url = DomainConfigManager.Companion.getInstance().toResourceUrl(
                    "https://img.cdn.example/resource/mobile/ios_html5/ingot_10/index.html");
            giftWebView.loadUrl(url);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // top is used as a bottom margin, so the bottom-aligned view ends that many pixels above
        // the container's bottom.
        lp.setMargins(0, 0, 0, top);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        giftWebView.setLayoutParams(lp);

        flContainer.addView(giftWebView);

        if (playTime == 1) {
            flContainer.postDelayed(new GiftViewRemover(this, flContainer, giftWebView), 5000);
        } else if (playTime == 10) {
            flContainer.postDelayed(new GiftViewRemover(this, flContainer, giftWebView), 4000);
        }
    }

    /**
     * Appends "nickname: content" to ssb, colouring the nickname with the user-name colour and the
     * rest, including ": ", white. The span offsets count from 0, so ssb must be empty on entry.
     * For nickname "abc" and content "hi", 0–3 is the name and 3–7 covers ": hi".
     */
    public SpannableStringBuilder buildColoredName(SpannableStringBuilder ssb, Context context, String
            nickname, String content) {
        StringBuffer contentBuffer = new StringBuffer(nickname).append(": ").append(content);
        ssb.append(contentBuffer);
        int usernameColor = context.getResources().getColor(R.color.mb_live_chat_user_name);
        int end = nickname.length();
        int contentColor = context.getResources().getColor(R.color.white);
        ssb.setSpan(new ForegroundColorSpan(usernameColor), 0, end, Spanned
                .SPAN_INCLUSIVE_EXCLUSIVE);
        int contentEnd = contentBuffer.length();
        ssb.setSpan(new ForegroundColorSpan(contentColor), end, contentEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 显示跑道消息
     *
     * @param context       上下文
     * @param parent        跑道布局
     * @param runawayView   跑道view
     * @param message       消息对象
     * @param liveRoomView  房间视图
     */
    public void showRunwayMessage(Context context, LinearLayout parent, TextViewRunway runawayView, ChatMessage message,
                                  LiveRoomView liveRoomView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        //将 em 标签替换为内容
        String chatContent = message.getContent();
        // Content that is entirely one em tag with a style attribute is replaced by its inner
        // text, cut between the first ">" and the last "</em>", and written back to the message
        // before the spans are built.
        if (chatContent.startsWith("<em style=") && chatContent.endsWith("</em>")) {
            LogUtil2.log("LiveUtil", "chatContent 更改前 == " + chatContent);
            String newContent = chatContent.substring(chatContent.indexOf(">") + 1, chatContent.lastIndexOf("</em>"));
            message.setContent(newContent);
            LogUtil2.log("LiveUtil", "chatContent 更改后 == " + newContent);
        }
        // add a color to username.
        ssb = buildColoredName(ssb, runawayView.getContext(), message.getNickname(), message.getContent());
        parent.setVisibility(View.VISIBLE);

        runawayView.setup(context, liveRoomView);
        // The listener is given the parent layout that was made visible just above.
        runawayView.setDismissListenner(new DismissHideListener(this, parent));
        runawayView.pushMessage(SmileyManager.getInstance().buildSmileySpansWithText(ssb), message);
    }

    /**
     * Sends user uid and the given type to the block endpoint, and passes the same type to
     * BlockResponseHandler for the reply. Without a logged-in user it shows a toast and sends
     * nothing.
     */
    public static void blockUser(final int type, long uid) {
        if (AppGlobals.currentUser == null) {
            ToastUtils.showToast("请先登录！");
            return;
        }
        NSAsyncHttpClient bclient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", uid);
        params.put("type", type);
        bclient.getWithParams("https://api.live.example/user/setBlack", params, new BlockResponseHandler(type));
    }

    /**
     * 释放资源
     */
    public void release() {
        // Drops every pending gift message, including delayed ones, so none of them reaches the
        // handler after release.
        handler.removeCallbacksAndMessages(null);
        if (frameLayout != null) {
            frameLayout.removeCallbacks(null);
            frameLayout.removeAllViews();
            // Only frameLayout is nulled; rootLayout keeps its reference after its views are
            // removed.
            frameLayout = null;
        }

        if (rootLayout != null) {
            rootLayout.removeCallbacks(null);
            rootLayout.removeAllViews();
        }
        if (chatManager != null) {
            chatManager.release();
        }
    }

    /**
     * Maps an amount to a tier. Below 99 gives 50; otherwise the result is the largest of 99, 188,
     * 520, 1314 and 3344 that does not exceed the amount. For example, 200 gives 188 and 5000
     * gives 3344.
     */
    public int getRechargeTier(int confirm) {
        if (confirm < 99) {
            return 50;
        } else if (confirm < 188) {
            return 99;
        } else if (confirm < 520) {
            return 188;
        } else if (confirm < 1314) {
            return 520;
        } else if (confirm < 3344) {
            return 1314;
        } else {
            return 3344;
        }
    }

    /**
     * Receives the outcome of fetchRoomInfo through EnterRoomResponseHandler.
     */
    public interface RoomInfoCallback {
        public void onSuccess(RoomInfo roomInfo);

        public void onFailure();
    }
}
