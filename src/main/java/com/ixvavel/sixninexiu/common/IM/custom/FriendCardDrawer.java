package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.manager.RequestApi;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

/**
 * Process-wide singleton that draws friend-request cards. userId holds the id parsed by the most
 * recent showAddFriendTips call, and each card's buttons carry their own parsed id as a tag. Both
 * button handlers read the card's tag.
 */
public class FriendCardDrawer {
    // 单例实例
    private static FriendCardDrawer getInstance;
    private String remark;
    // 用户ID
    String userId = "";

    // 私有构造函数
    private FriendCardDrawer() {
    }

    /**
     * 更新操作按钮，customInt 为 0 时按钮可点击，否则置灰禁用
     */
    final void updateActionButtons(MessageInfo info, TextView tvIgnoreBtn, TextView tvAddFriendBtn) {
        // A missing message or view leaves the buttons untouched instead of throwing.
        if (info == null || tvIgnoreBtn == null || tvAddFriendBtn == null) {
            return;
        }
        // customInt 0 means the request is still pending. Any other value renders both buttons
        // disabled and attaches no listeners.
        if (info.getCustomInt() == 0) {
            tvIgnoreBtn.setTextColor(Color.parseColor("#6C87B7"));
            tvAddFriendBtn.setTextColor(Color.parseColor("#FF648A"));
            tvIgnoreBtn.setEnabled(true);
            tvAddFriendBtn.setEnabled(true);
            tvIgnoreBtn.setOnClickListener(new ActionBtnClickListener(this, info, tvIgnoreBtn, tvAddFriendBtn));
            tvAddFriendBtn.setOnClickListener(new AddFriendClickListener(this, info, tvIgnoreBtn, tvAddFriendBtn));
        } else {
            // These are the enabled colors with alpha 0x4D, about 30% opacity.
            tvIgnoreBtn.setTextColor(Color.parseColor("#4D6C87B7"));
            tvAddFriendBtn.setTextColor(Color.parseColor("#4DFF648A"));
            tvIgnoreBtn.setEnabled(false);
            tvAddFriendBtn.setEnabled(false);
        }
    }

    /**
     * 获取FriendCardDrawer的单例实例。
     * 如果实例不存在，则创建一个新的FriendCardDrawer对象并返回。
     * 此方法确保线程安全的单例模式实现。
     *
     * @return FriendCardDrawer的单例实例。
     */
    public static FriendCardDrawer getInstance() {
        // 首次检查实例是否为null，避免不必要的同步
        if (getInstance == null) {
            // 同步当前类，确保线程安全
            synchronized (FriendCardDrawer.class) {
                // 双重检查锁定，确保在多线程环境下只创建一个实例
                if (getInstance == null) {
                    getInstance = new FriendCardDrawer();
                }
            }
        }
        return getInstance;
    }

    /**
     * 显示好友请求提示视图
     *
     * @param groupView 消息视图容器，用于添加好友请求提示视图
     * @param data      自定义消息的JSON数据，用于解析好友请求信息
     * @param context   上下文对象，用于创建视图和获取资源
     * @param info      消息信息对象，包含消息的详细信息
     */
    public void showAddFriendTips(ICustomMessageViewGroup groupView, String data, Context context, MessageInfo info) {
        // 使用布局填充器加载好友请求提示布局
        View faceView = LayoutInflater.from(context).inflate(R.layout.message_adapter_add_friend_tips, null, false);

        // 获取好友请求内容文本框
        TextView tvAddFriendContent = faceView.findViewById(R.id.chat_add_friend_content);
        // 获取忽略按钮文本框
        TextView tvIgnoreBtn = faceView.findViewById(R.id.tv_chat_add_friend_ignore);
        // 获取同意按钮文本框
        TextView tvAddFriendBtn = faceView.findViewById(R.id.tv_chat_add_friend_agree);

        // 更新操作按钮的状态和点击事件
        updateActionButtons(info, tvIgnoreBtn, tvAddFriendBtn);

        try {
            // 解析消息数据
            JSONObject json = new JSONObject(data);
            // getString throws when content is missing. userId is then not updated and the text
            // keeps its layout default.
            String content = json.getString("content");
            // optJSONObject returns null when user is absent. The resulting NullPointerException
            // is caught below, and userId keeps its previous value.
            userId = json.optJSONObject("user").getString("id");
            tvIgnoreBtn.setTag(userId);
            tvAddFriendBtn.setTag(userId);
            // 如果内容不为空，则设置到文本框中
            if (!TextUtils.isEmpty(content)) {
                tvAddFriendContent.setText(content);
            }
        } catch (Exception e) {
            // 捕获并打印解析数据时可能出现的异常
            e.printStackTrace();
        }

        // 将好友请求提示视图添加到消息视图容器中
        groupView.addMessageContentView(faceView);
    }

    /**
     * 处理接受好友请求的逻辑，用户点击同意按钮时调用
     *
     * @param info 消息信息对象，包含好友请求的详细信息
     * @param considerButton 忽略按钮
     * @param ignorButton 同意按钮
     */
    final void agreeFriendRequest(MessageInfo info, TextView considerButton, TextView ignorButton) {
        // Accepts the request of this card's own id, falling back to the shared userId; the
        // callback decides what happens to the buttons.
        Object tag = considerButton.getTag();
        RequestApi.getInstance().acceptFriendRequest(tag != null ? tag.toString() : userId, new FriendCheckCallback(this, info, considerButton, ignorButton));
    }


    /**
     * 处理拒绝添加好友请求的逻辑
     * @param info 消息信息对象，包含好友请求的详细信息
     * @param considerButton 忽略按钮
     * @param ignorButton 同意按钮
     */
    final void refuseFriendRequest(MessageInfo info, TextView considerButton, TextView ignorButton) {
        // 创建请求参数对象，并设置请求参数
        NSRequestParams params = new NSRequestParams();
        // This card's own id, falling back to the shared userId.
        Object tag = considerButton.getTag();
        params.put("srcuid", tag != null ? tag.toString() : userId);  // 设置srcuid参数

        // 发送拒绝好友请求
        SixNineClient.getInstance().postParams("https://api.app.example/tcmsg/tim/refuseFriendRequest", params, new AddFriendResultCallback(this, info, considerButton, ignorButton));
    }

}
