package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.manager.RequestApi;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Singleton whose tipsView, attentionButton and userId always refer to the card rendered last.
 * Updates and follow requests act on the card rendered for the given MessageInfo.
 */
public class AttentionTipsProvider {
    // 懒汉式单例模式支持多线程并发访问
    private static AttentionTipsProvider getInstance;

    private TextView tipsView;
    private TextView attentionButton;
    private String userId = "";
    private int isAnchor;
    // 每条消息对应的关注卡片视图和用户ID
    private final Map<MessageInfo, View> cardViews = new WeakHashMap<>();
    private final Map<MessageInfo, String> cardUserIds = new WeakHashMap<>();

    // 私有默认构造函数，避免外部代码直接实例化(私有化)
    private AttentionTipsProvider() {
    }

    /**
     * 获取AttentionTipsProvider的单例实例。
     *
     * @return AttentionTipsProvider的单例实例
     */
    public static AttentionTipsProvider getInstance() {
        if (getInstance == null) {
            synchronized (AttentionTipsProvider.class) {
                if (getInstance == null) {
                    getInstance = new AttentionTipsProvider();
                }
            }
        }
        return getInstance;
    }

    /**
     * 更新关注状态
     * 此方法负责根据 MessageInfo 对象中的关注状态信息更新界面上的相应提示和按钮显示状态
     *
     * @param info MessageInfo 类型参数，包含消息的详细信息，特别是自定义整数字段（customInt）
     *             该字段指示关注状态，0 表示未关注，1 表示已关注
     */
    final void updateAttentionState(MessageInfo info) {
        View card = info == null ? null : cardViews.get(info);
        TextView tipsView = card != null ? (TextView) card.findViewById(R.id.chat_attention_content) : this.tipsView;
        TextView attentionButton = card != null ? (TextView) card.findViewById(R.id.btn_chat_attention) : this.attentionButton;
        // 检查 info、tipsView 和 attentionButton 是否为空，若有一个为空则直接返回，不执行后续操作
        if (info == null || tipsView == null || attentionButton == null) {
            return;
        }

        // 判断关注状态是否为未关注
        if (info.getCustomInt() == 0) {
            // 设置提示文本为互相关注后继续畅聊
            tipsView.setText("互相关注后继续畅聊");
            // 显示关注按钮
            attentionButton.setVisibility(View.VISIBLE);
        } else {
            // 设置提示文本为已关注对方
            tipsView.setText("已关注对方");
            // 隐藏关注按钮
            attentionButton.setVisibility(View.GONE);
        }

        // 重新布局关注按钮
        attentionButton.requestLayout();
        // 使关注按钮重绘
        attentionButton.invalidate();

        // 重新布局提示视图
        tipsView.requestLayout();
        // 使提示视图重绘
        tipsView.invalidate();
    }

    /**
     * 显示关注提示信息。
     * 此方法用于在聊天界面中显示用户关注状态的提示信息和关注按钮。
     *
     * @param groupView 消息视图组，用于添加关注提示视图。
     * @param data      包含关注用户信息的JSON字符串数据。
     * @param context   上下文对象，用于创建视图。
     * @param info      消息信息对象，包含消息的详细信息。
     */
    public void showAttentionTips(ICustomMessageViewGroup groupView, String data, Context context, MessageInfo info) {
        // 加载关注提示布局
        View faceView = LayoutInflater.from(context).inflate(R.layout.message_adapter_attention_tips, null, false);

        // 初始化提示内容和关注按钮视图
        tipsView = faceView.findViewById(R.id.chat_attention_content);
        attentionButton = faceView.findViewById(R.id.btn_chat_attention);
        cardViews.put(info, faceView);
        // The listener is bound before parsing, so the button stays clickable even when data is
        // malformed. userId is read only when the button is clicked.
        attentionButton.setOnClickListener(new AttentionClickListener(this, info));

        // Runs before parsing so the follow state is shown even if data fails to parse.
        updateAttentionState(info);

        try {
            // 解析从数据中获取的关注信息
            JSONObject json = new JSONObject(data);
            // 缺少 content 字段时抛出异常
            json.getString("content");
            // A missing user object throws here. userId keeps its previous value and isAnchor is
            // not read.
            userId = json.optJSONObject("user").getString("id");
            // optInt yields 0 when isAnchor is absent or not numeric.
            isAnchor = json.optInt("isAnchor");
        } catch (Exception e) {
            // 打印解析异常信息
            e.printStackTrace();
        }
        cardUserIds.put(info, userId);

        // 将关注提示视图添加到消息视图组中
        groupView.addMessageItemView(faceView);
    }

    /**
     * 请求关注
     * 尝试关注当前用户，成功后更新UI以反映当前的关注状态
     *
     * @param info 消息信息对象
     */
    final void requestAttention(MessageInfo info) {
        // 使用RequestApi单例进行关注请求，传入用户ID、1 和一个回调函数
        String cardUserId = cardUserIds.get(info);
        RequestApi.getInstance().followUser(cardUserId != null ? cardUserId : userId, 1, new AttentionRequestCallback(this, info));
    }
}
