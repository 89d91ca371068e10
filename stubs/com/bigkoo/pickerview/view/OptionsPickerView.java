// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves here:
// a dialog with up to three option wheels (the WheelViews found in the custom layout, or one
// plain wheel), reporting the chosen indices.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final View contentView;
    private final List<WheelView> wheels = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        // This stub always shows the picker in a Dialog, even when isDialog is false. In that case
        // the library adds its view to the activity's decor view instead.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        if (options.layoutRes != 0) {
            contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
            collectWheels(contentView);
        } else {
            // With no custom layout, the content is one bare wheel with no submit or cancel
            // buttons, unlike the library's default layout. The caller must call returnData and
            // dismiss itself.
            WheelView wheel = new WheelView(options.context);
            wheel.setBackgroundColor(Color.WHITE);
            wheels.add(wheel);
            contentView = wheel;
        }
        for (final WheelView wheel : wheels) {
            wheel.setCyclic(false);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setGravity(options.textGravity);
            wheel.setAlphaGradient(options.isAlphaGradient);
            wheel.setOnItemSelectedListener(index -> {
                if (options.optionsSelectChangeListener != null) {
                    options.optionsSelectChangeListener.onOptionsSelectChanged(currentItem(0), currentItem(1), currentItem(2));
                }
            });
        }
        dialog.setContentView(contentView);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            if (wheels.size() < 3) {
                wheels.add((WheelView) view);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    private int currentItem(int wheel) {
        return wheel < wheels.size() ? wheels.get(wheel).getCurrentItem() : 0;
    }

    public void setPicker(final List<T> optionsItems) {
        if (wheels.isEmpty()) {
            return;
        }
        final List<T> items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        wheels.get(0).setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                return index >= 0 && index < items.size() ? items.get(index) : null;
            }

            @Override
            public int indexOf(T o) {
                return items.indexOf(o);
            }
        });
    }

    public void setSelectOptions(int option1) {
        if (!wheels.isEmpty()) {
            wheels.get(0).setCurrentItem(option1);
        }
    }

    /** Reports the current indices to the select listener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // Passes the whole content view as the View argument, where the library passes the
            // view that was clicked.
            options.optionsSelectListener.onOptionsSelect(currentItem(0), currentItem(1), currentItem(2), contentView);
        }
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (options.isDialog) {
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            } else {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
