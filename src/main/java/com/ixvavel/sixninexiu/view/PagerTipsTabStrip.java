/*
 * A horizontally scrolling row of tabs bound to a ViewPager, with a sliding indicator bar under
 * the current tab and optional dividers between tabs. setViewPager installs an inner page-change
 * listener and builds one child per adapter page inside a LinearLayout container; text tabs are
 * inflated from a layout holding a title, a tag label, an image and a point view. As the pager
 * moves, the inner listener records currentPosition and positionOffset, scrolls the strip and
 * invalidates it, and onDraw interpolates the indicator between the current and next tab from
 * those two fields. On page selection each tab's colour, size and picture are restyled, optionally
 * from a list of HomeTagInfo entries, and every pager event is then forwarded to an optional
 * external listener.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.List;
import java.util.Locale;

public class PagerTipsTabStrip extends HorizontalScrollView {

    /**
     * When the pager's adapter implements this, populateTabs builds an ImageButton per page from
     * the returned drawable resource instead of a text tab.
     */
    public interface TabIconProvider {
        int getTabIconResId(int index);
    }

    // @formatter:off
    private static final int[] TEXT_ATTRS = { android.R.attr.textSize, android.R.attr.textColor };
    // @formatter:on
    
    private int expandedTabIndex = -1;

    /**
     * Receives every pager event first, updates this strip, then forwards the same event to
     * externalPageListener.
     */
    private final InternalPageChangeListener internalPageListener = new InternalPageChangeListener();
    /**
     * The pager itself only holds internalPageListener, so outside code observes page changes by
     * setting this through setOnPageChangeListener.
     */
    public ViewPager.OnPageChangeListener externalPageListener;
    /**
     * Index of the tab the indicator starts from; written by both onPageScrolled and
     * onPageSelected, and carried across instance-state saves.
     */
    int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next tab, as last reported
     * by onPageScrolled; onDraw interpolates the bar with it.
     */
    private float positionOffset = 0;
    /**
     * Also the fallback for both gradient colours, so the gradient only turns on when the
     * start-colour attribute differs from this value.
     */
    private int indicatorColor = 0xFF666666;
    private int gradientStartColor = 0xFF666666;
    private int gradientEndColor = 0xFF666666;

    private int underlineColor = 0xFF8800;
    private int dividerColor = 0x1A000000;

    /**
     * When true, tabs added afterwards get zero width and weight 1 so they share the strip's width
     * equally; tabs already added keep their layout params.
     */
    private boolean shouldExpand = false;
    /**
     * When true, updateTabStyles makes each title all caps, with setAllCaps on API 14 and above
     * and by upper-casing the text in locale below that.
     */
    private boolean allCaps = true;

    /**
     * These dimension defaults are written in dp (textSize in sp) and replaced with pixel values
     * in the constructor; the public setters take pixels directly.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int indicatorPadding = 10;
    private int underlineHeight = 1;
    /**
     * Zero means the bar spans the tab's width less indicatorPadding on each side; a positive
     * value gives a bar of this fixed width centred under the tab.
     */
    private int indicatorWidth = 0;
    private int paddingRight = 0;
    private int paddingLeft = 0;
    private int dividerPadding = 18;
    private int tabPaddingLeftRight = 24;
    /**
     * A positive width from the attributes turns on dividerEnabled; later changes to this field do
     * not.
     */
    private int dividerWidth = 0;
    private int textSize = 18;
    /**
     * Pixel size for the selected title, applied only after setTextSelectSize has also set
     * textSelectEnabled.
     */
    private int textSelectSize = 18;
    private int tabTextColorSelected = 0xFF666666;
    private int tabTextColor = 0xFF666666;
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;
    /**
     * Last x passed to scrollTo, so scrollToTab skips repeated scrolls to the same place.
     */
    private int lastScrollX = 0;

    private boolean textSelectEnabled = false;
    private boolean gradientEnabled = false;
    private boolean dividerEnabled = false;
    private boolean roundedIndicator = false;
    private boolean pendingFlag = false;
    boolean pagerAnimation = false;

    /**
     * The scroll view's single child; tabs are added at their page index, so child i is the tab
     * for page i.
     */
    private LinearLayout tabsContainer;

    private Paint indicatorPaint;
    private Paint dividerPaint;

    /**
     * Each of these params objects is shared by every tab added with it, so changing one of its
     * fields, as setTabBottomMargin does, reaches all those tabs on their next layout.
     */
    private LinearLayout.LayoutParams tabLayoutParams;
    private LinearLayout.LayoutParams selectedLayoutParams;
    private LinearLayout.LayoutParams expandedLayoutParams;

    private Locale locale;

    /**
     * True while the pager is idle; onPageScrolled only scrolls the strip after a drag clears it,
     * so a page change without a drag moves the indicator but scrolls the strip only once the
     * pager goes idle.
     */
    private boolean settled = true;
    /**
     * Kept for the Glide picture loads done while restyling tabs.
     */
    private Context context;
    public LinearLayout getContainer() {
        return tabsContainer;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public int getIndicatorPadding() {
        return indicatorPadding;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public PagerTipsTabStrip(Context context) {
        this(context, null);
    }


    public PagerTipsTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rebuilt in each onDraw while gradientEnabled, because the gradient's endpoints follow the
     * indicator's current position.
     */
    private Shader indicatorShader;

    /**
     * Builds the container, converts the dp and sp defaults to pixels, then lets XML attributes
     * override them; the conversion must come first because the converted pixel values serve as
     * the attribute fallbacks.
     */
    public PagerTipsTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Lets the container stretch to the viewport's width when the tabs are narrower, which
        // weighted tabs need in order to share the space.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; clearing this flag is what gets the indicator and
        // dividers drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, at a display density of 2 the 52 dp scroll offset becomes 104 px and the 8
        // dp indicator height becomes 16 px.
        scrollOffset = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        indicatorWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, dm);
               dividerPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        dividerWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        // Converted in sp, so the user's font scale is included as well as the density.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, dm);

        paddingRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, paddingRight, dm);
        paddingLeft = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, paddingLeft, dm);
        // get system attrs (android:textSize and android:textColor)
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        // An android:textSize set in the layout replaces the converted default.
        textSize = a.getDimensionPixelSize(0, textSize);
        a.recycle();

        // get custom attrs
        a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        // Attributes are read by their positional index within the PagerSlidingTabStrip styleable,
        // so each number here must match that styleable's attribute order.
        tabTextColorSelected = a.getColor(20, tabTextColorSelected);
        tabTextColor = a.getColor(21, tabTextColor);
        indicatorColor = a.getColor(5, indicatorColor);
        underlineColor = a.getColor(18, underlineColor);
        dividerColor = a.getColor(1, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(
                7, indicatorHeight);
        indicatorPadding = a.getDimensionPixelSize(
                8, indicatorPadding);
        underlineHeight = a.getDimensionPixelSize(
                19, underlineHeight);
        indicatorWidth = a.getDimensionPixelSize(10, indicatorWidth);
        paddingRight = a.getDimensionPixelSize(11, paddingRight);
        paddingLeft = a.getDimensionPixelSize(4, paddingLeft);
        dividerPadding = a.getDimensionPixelSize(
                2, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(
                16, tabPaddingLeftRight);
        roundedIndicator = a.getBoolean(12, false);
        pagerAnimation = a.getBoolean(0, false);
        // Both gradient colours fall back to indicatorColor; only the start colour is compared, so
        // setting just an end colour leaves the gradient off.
        gradientStartColor = a.getColor(9, indicatorColor);
        gradientEndColor = a.getColor(6, indicatorColor);
        if (gradientStartColor != indicatorColor) {
            gradientEnabled = true;
        }
        dividerWidth =  a.getDimensionPixelSize(3, dividerWidth);
        if (dividerWidth > 0) {
            dividerEnabled = true;
        }
        shouldExpand = a.getBoolean(14,
                shouldExpand);
        scrollOffset = a.getDimensionPixelSize(
                13, scrollOffset);
        allCaps = a.getBoolean(17,
                allCaps);
        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(dividerColor);

        tabLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 splits the container's width evenly among the tabs that use these
        // params.
        expandedLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        selectedLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The locale is used only by the pre-API-14 upper-casing path.
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }

        LinearLayout linearLayout = this.tabsContainer;
        int paddingRight2 = this.paddingRight;
        // Padding on the container, not on this scroll view, so the tabs scroll together with the
        // side padding.
        linearLayout.setPadding(paddingLeft, 0, paddingRight2, 0);
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public void setTabBottomMargin(int index, int bottomMargin, int top) {
        // Converts the value from dp with dip2px and writes it to the shared tabLayoutParams, so
        // it reaches every tab using those params, but not weighted or selected-params tabs.
        tabLayoutParams.bottomMargin = com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(getContext(), bottomMargin);
    }

    /**
     * All three arguments are colour resource ids; invalidate is needed because the indicator
     * colour is only read in onDraw.
     */
    public void setTabColorsFromResources(int selects, int normal, int indicator) {
        this.tabTextColorSelected = getResources().getColor(selects);
        this.tabTextColor = getResources().getColor(normal);
        this.indicatorColor = getResources().getColor(indicator);
        updateTabStyles();
        invalidate();
    }

    /**
     * Rebuilds every tab from the pager's adapter: an icon tab when the adapter implements
     * TabIconProvider, otherwise a text tab titled from tabTexts[i] or, when tabTexts is null,
     * from the adapter's page title. Any exception, such as no pager yet, a null page title or a
     * short tabTexts array, is caught and tabCount falls back to the number of children actually
     * built, so the tabs added before the failure stay.
     */
    public void populateTabs(String[] tabTexts) {
        try {
            this.tabsContainer.removeAllViews();
            // Set before the loop because updateTabStyles below iterates up to tabCount.
            this.tabCount = this.viewPager.getAdapter().getCount();
            for (int i = 0; i < this.tabCount; i++) {
                if (this.viewPager.getAdapter() instanceof TabIconProvider) {
                    addIconTab(i, ((TabIconProvider) this.viewPager.getAdapter()).getTabIconResId(i));
                } else if (tabTexts != null) {
                    addTextTab(i, tabTexts[i].toString());
                } else {
                    addTextTab(i, this.viewPager.getAdapter().getPageTitle(i).toString());
                }
            }
            updateTabStyles();

            // Each call registers a fresh TabLayoutListener for this strip on the view tree
            // observer.
            getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
        } catch (Exception exception) {
            this.tabCount = this.tabsContainer.getChildCount();
            return;
        }
    }

    private void addIconTab(int i, int resId) {
        ImageButton tab = new ImageButton(getContext());
        tab.setImageResource(resId);
        addTabView(i, tab);
    }

    private int tabCount;

    /**
     * Scrolls so the tab's left edge plus positionOffset pixels sits scrollOffset pixels from the
     * strip's left edge. Example: tab left 300, offset 40 and scrollOffset 104 give scrollTo(236,
     * 0). At position 0 with no offset nothing is subtracted, so the strip rests at the first
     * tab's left edge.
     */
    final void scrollToTab(int position, int positionOffset) {
        // With no tabs, getChildAt would return null.
        if (tabCount == 0) {
            return;
        }
        View tabView = tabsContainer.getChildAt(position);
        int newScrollX = tabView.getLeft() + positionOffset;

        if (position > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }

        // Skips the call when the strip is already at the target, which happens on most frames of
        // a slow drag.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    /**
     * Restyles each tab that is an inflated text tab, a LinearLayout with tv_tab, tv_tag and
     * iv_tag; icon tabs are ImageButtons and are skipped. The tab at currentPosition gets the
     * selected colour and, if enabled, the selected size, unless homeTagInfos marks it for a
     * picture. Every other tab gets the normal colour and textSize. The tag label is handed to
     * AvatarAnimator.hide on every text tab.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof LinearLayout) {
                ViewGroup vg = (LinearLayout) v;
                TextView tab = vg.findViewById(R.id.tv_tab);
                TextView tag = vg.findViewById(R.id.tv_tag);
                ImageView icon = vg.findViewById(R.id.iv_tag);
                if (tab != null && icon != null && tag != null) {
                    if (i == currentPosition) {
                        // The size check keeps get() in range when the list is shorter than the
                        // tab row; with no list, or too short a list, the plain selected styling
                        // applies.
                        if (homeTagInfos != null && homeTagInfos.size() > currentPosition) {
                            // tag id 107 shows its picture instead of the title when one is set
                            if (homeTagInfos.get(currentPosition) != null && homeTagInfos.get(currentPosition).getId() == 107) {
                                // An entry with that id but no picture shows the title without
                                // changing its colour or size.
                                if (context != null && !TextUtils.isEmpty(homeTagInfos.get(currentPosition).getPic())) {
                                    AvatarAnimator.hide(tab);
                                    AvatarAnimator.hide(tag);
                                    AvatarAnimator.show(icon);
                                    // Glide resizes the loaded picture to 90 by 40 pixels before
                                    // placing it in the icon view.
                                    RequestOptions options = RequestOptions.overrideOf(90, 40);
                                    Glide.with(context)
                                            .load(homeTagInfos.get(currentPosition).getPic())
                                            .apply(options)
                                            .into(icon);
                                } else {
                                    AvatarAnimator.show(tab);
                                    AvatarAnimator.hide(tag);
                                    AvatarAnimator.hide(icon);
                                }
                            } else {
                                AvatarAnimator.show(tab);
                                AvatarAnimator.hide(tag);
                                AvatarAnimator.hide(icon);
                                if (textSelectEnabled) {
                                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize);
                                }
                                tab.setTextColor(tabTextColorSelected);
                            }
                        } else {
                            AvatarAnimator.show(tab);
                            AvatarAnimator.hide(tag);
                            AvatarAnimator.hide(icon);
                            if (textSelectEnabled) {
                                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize);
                            }
                            tab.setTextColor(tabTextColorSelected);
                        }
                    } else {
                        LogUtil2.printMessage("homehot pager tips notselected   =============== ");
                        AvatarAnimator.show(tab);
                        AvatarAnimator.hide(tag);
                        AvatarAnimator.hide(icon);
                        tab.setTextColor(tabTextColor);
                        // The size is reset here even when textSelectEnabled is off, so a title
                        // enlarged while selected shrinks back once another tab is selected.
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    tab.setTypeface(tabTypeface, tabTypefaceStyle);
                    if (allCaps) {
                        if (Build.VERSION.SDK_INT >= 14) {
                            tab.setAllCaps(true);
                        } else {
                            tab.setText(tab.getText().toString().toUpperCase(locale));
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the title on '&': with two or more parts the first is the title and the second the
     * tag, so "News&3" gives title News and tag 3. Java drops trailing empty parts, so "News&"
     * yields one part and is shown whole. Otherwise a title containing "//" shows only the text
     * before it and turns the point view on ("Chat//" shows Chat with the point), and a plain
     * title just hides the tag.
     */
    private void addTextTab(final int position, String title) {
        // Inflated without a parent, so the root's own layout params are not used; addTabView
        // supplies them.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        TextView tab = tabView.findViewById(R.id.tv_tab);
        TextView tag = tabView.findViewById(R.id.tv_tag);
        ImageView icon = tabView.findViewById(R.id.iv_tag);
        View point = tabView.findViewById(R.id.v_tab_point);
        String[] titles = title.split("&");
        if (titles.length >= 2) {
            tab.setText(titles[0]);
            tag.setText(titles[1]);
        } else {
            if (title.contains("//")) {
                String[] titles2 = title.split("//");
                tab.setText(titles2[0]);
                tag.setText("");
                tag.setVisibility(View.GONE);
                point.setVisibility(View.VISIBLE);
            } else {
                tab.setText(title);
                tag.setText("");
                tag.setVisibility(View.GONE);
            }
        }
        addTabView(position, tabView);
    }

    /**
     * Focusable with a click handler, padded by tabPaddingLeftRight on both sides, then inserted
     * at its page index. A tab at expandedTabIndex gets wrap-content params; the others get
     * weighted params when shouldExpand is set and wrap-content params otherwise.
     */
    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        // The handler is given this strip and the tab's page index.
        tabView.setOnClickListener(new TabClickHandler(this, position));

        tabView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        if (position == expandedTabIndex) {
            tabsContainer.addView(tabView, position, selectedLayoutParams);
        } else {
            tabsContainer.addView(tabView, position, shouldExpand ? expandedLayoutParams : tabLayoutParams);
        }

    }

    /**
     * Only acts on children that are TextViews themselves; inflated text tabs are LinearLayouts
     * and icon tabs are ImageButtons, so both are passed over. Among the TextViews, index 0 gets
     * the selected colour and the rest the normal one.
     */
    private void updateTextSizes(boolean selected) {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                if (selected) {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize);
                } else {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
                if (i == 0) {
                    tab.setTextColor(tabTextColorSelected);
                } else {
                    tab.setTextColor(tabTextColor);
                }
                if (allCaps) {
                    if (Build.VERSION.SDK_INT >= 14) {
                        tab.setAllCaps(true);
                    } else {
                        tab.setText(tab.getText().toString().toUpperCase(
                                locale));
                    }
                }
            }
        }
    }

    /**
     * Arguments are colour resource ids; no invalidate is needed since only the title colours
     * change.
     */
    public void setTabTextColors(int selects, int normal) {
        this.tabTextColorSelected = getResources().getColor(selects);
        this.tabTextColor = getResources().getColor(normal);
        updateTabStyles();
    }

    /**
     * Draws the indicator along the bottom edge under currentPosition, moved toward the next tab
     * by positionOffset, then the dividers over it.
     */
    @Override
    @SuppressLint("DrawAllocation")
    @RequiresApi(api = 21)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skipped in the layout editor preview and while there are no tabs.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        final View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // draw indicator line
        if (positionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            if (nextTab != null) {
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();

                // Linear blend of the two tabs' edges. Example: current tab spans 0 to 200 and the
                // next 200 to 360; at offset 0.25 the left edge is 0.25*200 + 0.75*0 = 50 and the
                // right is 0.25*360 + 0.75*200 = 240.
                lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
                lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
            }
        }
        if (indicatorWidth > 0) {
            // centerX is half the interpolated width, so both edges move in to leave
            // indicatorWidth centred: with edges 50 and 240 and a width of 40, the half-width is
            // 95 and the bar runs from 125 to 165.
            float centerX = (lineRight - lineLeft) / 2f;
            lineLeft += centerX - (indicatorWidth / 2f);
            lineRight -= centerX - (indicatorWidth / 2f);
        }

        if (gradientEnabled) {
            // The gradient always spans the padded range, and CLAMP holds the end colours outside
            // it, which matters for a fixed-width bar that ignores the padding.
            indicatorShader = new LinearGradient(lineLeft + indicatorPadding, 0, lineRight - indicatorPadding, 0, new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.CLAMP);
            indicatorPaint.setShader(indicatorShader);
        } else {
            indicatorPaint.setColor(indicatorColor);
        }
        //draw Indicator
        if (indicatorWidth > 0) {
            // The float drawRoundRect overload needs API 21, hence the version check; the corner
            // radius is 8 px.
            if (roundedIndicator && Build.VERSION.SDK_INT >= 21) {
                canvas.drawRoundRect(lineLeft, height - indicatorHeight, lineRight, height, 8, 8, indicatorPaint);
            } else {
                canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
            }
        } else {
            if (roundedIndicator && Build.VERSION.SDK_INT >= 21) {
                canvas.drawRoundRect(lineLeft + indicatorPadding, height - indicatorHeight, lineRight - indicatorPadding, height, 8, 8, indicatorPaint);
            } else {
                canvas.drawRect(lineLeft + indicatorPadding, height - indicatorHeight, lineRight - indicatorPadding, height, indicatorPaint);
            }
        }
        if (dividerEnabled) {
            LogUtil2.printLine("----hasDividerLine----");
            // One divider per gap, so tabCount - 1 bars, each dividerWidth wide at a tab's right
            // edge and inset dividerPadding from top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + dividerWidth, height - dividerPadding, dividerPaint);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.scrollPosition;
        // Requests a layout so the strip is redrawn with the restored index.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.scrollPosition = currentPosition;
        return savedState;
    }

    /**
     * Carries currentPosition on top of the HorizontalScrollView's own state; the int is written
     * after the super state and read back in that same order.
     */
    static class SavedState extends BaseSavedState {

        int scrollPosition;

        public SavedState(Parcelable state) {
            super(state);
        }

        SavedState(Parcel in) {
            super(in);
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }

        /**
         * Parcelable requires this static CREATOR field to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }

    /**
     * Only stores the flag; titles change on the next updateTabStyles.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    /**
     * Pixel inset of each divider from the top and bottom.
     */
    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    /**
     * Indexed by tab position: entry i can style tab i while it is selected. Setting the list does
     * not restyle existing tabs; it is read on the next updateTabStyles or page selection.
     */
    private List<HomeTagInfo.DataBean> homeTagInfos;
    public void setHomeTagInfos(List<HomeTagInfo.DataBean> dataBeans) {
        this.homeTagInfos = dataBeans;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.externalPageListener = listener;
    }

    public void setPagerAnimation(boolean animation) {
        this.pagerAnimation = animation;
    }

    /**
     * Pixel value, used from the next scrollToTab call.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    /**
     * The weighted params are chosen in addTabView, so this reaches tabs added by a later
     * populateTabs.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    TabClickListener tabClickListener;
    TabDoubleClickListener tabDoubleClickListener;

    public void setTabClickInterListener(TabClickListener tabClickInterListener) {
        this.tabClickListener = tabClickInterListener;
    }

    public void setTabDoubleClickListener(TabDoubleClickListener doubleClickInterListener) {
        this.tabDoubleClickListener = doubleClickInterListener;
    }

    /**
     * Padding is applied in addTabView, so it reaches tabs built by a later populateTabs.
     */
    public void setTabPaddingLeftRight(int tabPaddingLeftRight) {
        this.tabPaddingLeftRight = tabPaddingLeftRight;
        updateTabStyles();
    }

    /**
     * Enables the selected size and applies it at once only to tab 0; other tabs pick it up when
     * they are selected.
     */
    public void setTextSelectSize(int textSelectSize) {
        this.textSelectSize = textSelectSize;
        this.textSelectEnabled = true;
        updateFirstTabTextSize();
    }

    /**
     * Pixel size for unselected titles.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * The adapter must already be set, since populateTabs reads its page count. ViewPager's
     * setOnPageChangeListener holds a single listener, which is why outside observers go through
     * externalPageListener.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");
        }
        pager.setOnPageChangeListener(internalPageListener);
        populateTabs(null);
    }

    ViewPager viewPager;

    public void setTabTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    /**
     * Out-of-range indexes are ignored; the tab at index must contain a v_tab_point view, which
     * inflated text tabs have and icon tabs do not.
     */
    public void hideTabPoint(int index) {
        if (index >= 0 && index < tabCount) {
            View vg = tabsContainer.getChildAt(index);
            View point = vg.findViewById(R.id.v_tab_point);
            if (point.getVisibility() != View.GONE) {
                point.setVisibility(View.GONE);
            }
        }
    }

    public void showTabPoint(int index) {
        if (index >= 0 && index < tabCount) {
            View vg = tabsContainer.getChildAt(index);
            View point = vg.findViewById(R.id.v_tab_point);
            // The visibility check avoids redundant setVisibility calls; the same index and
            // point-view rules as hideTabPoint hold.
            if (point.getVisibility() != View.VISIBLE) {
                point.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the strip on each pager callback, then forwards the callback unchanged to
     * externalPageListener.
     */
    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // position is the page at the left of those on screen, so the indicator blends from it
            // toward position + 1.
            currentPosition = position;

            PagerTipsTabStrip.this.positionOffset = positionOffset;

            // The child-count guard keeps getChildAt from returning null when the pager has more
            // pages than built tabs; the offset is turned into pixels by the tab's width, so 0.5
            // on a 160 px tab adds 80 px.
            if (!settled && position < tabsContainer.getChildCount()) {
                scrollToTab(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }

            // Redraws the indicator on each scroll frame, even when the strip itself does not
            // scroll.
            invalidate();

            if (externalPageListener != null) {
                externalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Re-anchors the strip on the pager's current page with no offset once motion
                // stops.
                scrollToTab(viewPager.getCurrentItem(), 0);
                settled = true;
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                settled = false;
            }
            if (externalPageListener != null) {
                externalPageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
        
            // Restyles every tab much as updateTabStyles does, with these differences: on the
            // selected text tab a still-visible tag is hidden and ConfigPrefs setMsgTabTips(false)
            // is called, but only when AppGlobals.currentUser is set; the tag is left as is on a
            // picture tab; and unselected sizes are reset only when textSelectEnabled.
            currentPosition = position;
            // Loops over the actual children; icon tabs have no tv_tab, so the null check passes
            // over them.
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                View vg = tabsContainer.getChildAt(i);
                TextView tab = vg.findViewById(R.id.tv_tab);
                TextView tag = vg.findViewById(R.id.tv_tag);
                ImageView icon = vg.findViewById(R.id.iv_tag);
                if (tab != null && tag != null && icon != null) {
                    if (i == position) {
                        if (homeTagInfos != null && homeTagInfos.size() > currentPosition) {
                            if (homeTagInfos.get(currentPosition) != null && homeTagInfos.get(currentPosition).getId() == 107) {
                                if (context != null && !TextUtils.isEmpty(homeTagInfos.get(currentPosition).getPic())) {
                                    AvatarAnimator.hide(tab);
                                    AvatarAnimator.show(icon);
                                    RequestOptions options = RequestOptions.overrideOf(90, 40);
                                    Glide.with(context)
                                            .load(homeTagInfos.get(currentPosition).getPic())
                                            .apply(options)
                                            .into(icon);
                                } else {
                                    AvatarAnimator.show(tab);
                                    AvatarAnimator.hide(icon);
                                }
                            } else {
                                AvatarAnimator.show(tab);
                                AvatarAnimator.hide(icon);
                                tab.setTextColor(tabTextColorSelected);
                                if (tag.getVisibility() != View.GONE && AppGlobals.currentUser != null) {
                                    tag.setVisibility(View.GONE);
                                    ConfigPrefs.getInstance().setMsgTabTips(false);
                                }
                                if (textSelectEnabled) {
                                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize);
                                }
                            }
                        } else {
                            AvatarAnimator.show(tab);
                            AvatarAnimator.hide(icon);
                            tab.setTextColor(tabTextColorSelected);
                            if (tag.getVisibility() != View.GONE && AppGlobals.currentUser != null) {
                                tag.setVisibility(View.GONE);
                                ConfigPrefs.getInstance().setMsgTabTips(false);
                            }
                            if (textSelectEnabled) {
                                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize);
                            }
                        }
                    } else {
                        AvatarAnimator.show(tab);
                        AvatarAnimator.hide(icon);
                        tab.setTextColor(tabTextColor);
                        if (textSelectEnabled) {
                            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        }
                    }
                }
            }

            if (externalPageListener != null) {
                externalPageListener.onPageSelected(position);
            }
        }
    }

    private void updateFirstTabTextSize() {
        // Does nothing when there are no tabs yet or the first tab has no tv_tab view, as with an
        // icon tab.
        View v = tabsContainer.getChildAt(0);
        if (v != null && v.findViewById(R.id.tv_tab) instanceof TextView) {
            TextView firstTab = (TextView) v.findViewById(R.id.tv_tab);
            firstTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize);
        }
    }
}
