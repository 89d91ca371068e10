// Stand-in for JIGUANG JVerification one-tap login (cn.jiguang.verifysdk), which no registry serves
// here: no carrier verification service is reachable, so it never initialises and login fails.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The look of the authorisation page; kept as named values, since no page is ever shown. */
public class JVerifyUIConfig {
    private final Map<String, Object> values;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        this.values = new HashMap<>(builder.values);
        this.customViews = new ArrayList<>(builder.customViews);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    /**
     * Unlike the library's builder, whose settings style the authorisation page, this stub only
     * stores each setting under a name.
     */
    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setNavColor(int color) { return set("navColor", color); }
        public Builder setNavText(String text) { return set("navText", text); }
        public Builder setNavTextColor(int color) { return set("navTextColor", color); }
        public Builder setNavReturnImgPath(String path) { return set("navReturnImgPath", path); }
        public Builder setNavTransparent(boolean transparent) { return set("navTransparent", transparent); }
        public Builder setVirtualButtonTransparent(boolean transparent) { return set("virtualButtonTransparent", transparent); }
        public Builder setPrivacyNavColor(int color) { return set("privacyNavColor", color); }
        public Builder setPrivacyNavTitleTextColor(int color) { return set("privacyNavTitleTextColor", color); }
        public Builder setLogoWidth(int width) { return set("logoWidth", width); }
        public Builder setLogoHeight(int height) { return set("logoHeight", height); }
        public Builder setLogoHidden(boolean hidden) { return set("logoHidden", hidden); }
        public Builder setLogoOffsetY(int offset) { return set("logoOffsetY", offset); }
        public Builder setLogoImgPath(String path) { return set("logoImgPath", path); }
        public Builder setNumberColor(int color) { return set("numberColor", color); }
        public Builder setNumberSize(int size) { return set("numberSize", size); }
        public Builder setNumFieldOffsetY(int offset) { return set("numFieldOffsetY", offset); }
        public Builder setSloganTextColor(int color) { return set("sloganTextColor", color); }
        public Builder setSloganBottomOffsetY(int offset) { return set("sloganBottomOffsetY", offset); }
        public Builder setLogBtnText(String text) { return set("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return set("logBtnTextColor", color); }
        public Builder setLogBtnTextBold(boolean bold) { return set("logBtnTextBold", bold); }
        public Builder setLogBtnImgPath(String path) { return set("logBtnImgPath", path); }
        public Builder setLogBtnOffsetX(int offset) { return set("logBtnOffsetX", offset); }
        public Builder setLogBtnOffsetY(int offset) { return set("logBtnOffsetY", offset); }
        public Builder setLogBtnWidth(int width) { return set("logBtnWidth", width); }
        public Builder setLogBtnHeight(int height) { return set("logBtnHeight", height); }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return set("privacyCheckboxHidden", hidden); }
        public Builder setPrivacyCheckboxSize(int size) { return set("privacyCheckboxSize", size); }
        public Builder setPrivacyText(String before, String after) { return set("privacyText", new String[]{before, after}); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) { return set("privacyNameAndUrlBeanList", list); }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return set("appPrivacyColor", new int[]{baseColor, protocolColor}); }
        public Builder setPrivacyTextSize(int size) { return set("privacyTextSize", size); }
        public Builder setPrivacyTextCenterGravity(boolean center) { return set("privacyTextCenterGravity", center); }
        public Builder setPrivacyOffsetX(int offset) { return set("privacyOffsetX", offset); }
        public Builder setPrivacyOffsetY(int offset) { return set("privacyOffsetY", offset); }
        public Builder setPrivacyState(boolean checked) { return set("privacyState", checked); }
        public Builder setCheckedImgPath(String path) { return set("checkedImgPath", path); }
        public Builder setUncheckedImgPath(String path) { return set("uncheckedImgPath", path); }
        public Builder setNeedCloseAnim(boolean need) { return set("needCloseAnim", need); }
        public Builder setNeedStartAnim(boolean need) { return set("needStartAnim", need); }
        public Builder overridePendingTransition(int enterAnim, int exitAnim) { return set("pendingTransition", new int[]{enterAnim, exitAnim}); }
        public Builder setDimAmount(float amount) { return set("dimAmount", amount); }
        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return set("dialogTheme", new Object[]{width, height, offsetX, offsetY, isBottom});
        }
        public Builder enableHintToast(boolean enable, Toast toast) { return set("hintToast", enable ? toast : null); }

        /**
         * finishFlag is ignored in this stub; in the library a true flag closes the authorisation
         * page when the custom view is clicked.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            if (view != null && callback != null) {
                view.setOnClickListener(v -> callback.onClicked(v.getContext(), v));
            }
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
