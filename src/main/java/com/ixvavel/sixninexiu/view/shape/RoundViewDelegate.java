/*
 * Keeps fill, gradient, stroke, shape type and four corner radii as fields. Every setter stores
 * its value and then calls update, which builds a new GradientDrawable from all the fields and
 * sets it as the view's background. The alias setters and getters all route to the same few
 * fields, so a value set through one name reads back through any other. Fields start at zero, so
 * before any other value is set the shape is transparent, square and unstroked.
 */
package com.ixvavel.sixninexiu.view.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Rounded, filled and stroked background of the Round* views. The view keeps the background
 * of its layout until a setter is called; each setter redraws it. Shape type 1 outlines the view
 * in the solid colour instead of filling it with that colour.
 */
public class RoundViewDelegate {

    private final View view;
    private int solidColor;
    private int[] gradientColors;
    private int strokeWidth;
    private int strokeColor;
    private int shapeType;
    private float topLeft;
    private float topRight;
    private float bottomLeft;
    private float bottomRight;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    private void update() {
        GradientDrawable drawable = new GradientDrawable();
        // A gradient, when set, takes over the fill from the solid colour. The solid colour is
        // kept for the shape type 1 outline and for a later setBackgroundColor(int).
        if (gradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(shapeType == 1 ? Color.TRANSPARENT : solidColor);
        }
        // Radii go in x and y pairs per corner, clockwise from top-left, so bottom-right comes
        // before bottom-left.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        if (shapeType == 1) {
            // The outline is at least 1 dp: at density 3 with strokeWidth 0 it is 3 px, while
            // strokeWidth 5 stays 5 px. strokeColor is not used in this mode.
            int outline = Math.max(strokeWidth, (int) view.getResources().getDisplayMetrics().density);
            drawable.setStroke(outline, solidColor);
        } else {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }

    public void setBackgroundColor(int color) {
        solidColor = color;
        // Clearing the gradient is what lets a plain colour replace an earlier gradient. The
        // gradient setters below leave solidColor unchanged.
        gradientColors = null;
        update();
    }

    /** Fill from the start colour on the left to the end colour on the right. */
    public void setBackgroundColor(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        update();
    }

    /** Fill from the start colour on the left through the centre colour to the end colour on the right. */
    public void setBackgroundColor(int startColor, int centerColor, int endColor) {
        gradientColors = new int[]{startColor, centerColor, endColor};
        update();
    }

    public void setBackgroundColors(int startColor, int endColor) {
        setBackgroundColor(startColor, endColor);
    }

    public void setGradientColors(int startColor, int endColor) {
        setBackgroundColor(startColor, endColor);
    }

    public void setGradientColor(int startColor, int endColor) {
        setBackgroundColor(startColor, endColor);
    }

    public void setGradient(int startColor, int endColor) {
        setBackgroundColor(startColor, endColor);
    }

    public int getBackgroundColor() {
        return solidColor;
    }

    public int getSolidColor() {
        return solidColor;
    }

    public void setSolidColor(int color) {
        setBackgroundColor(color);
    }

    public int getFillColor() {
        return solidColor;
    }

    public void setFillColor(int color) {
        setBackgroundColor(color);
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        update();
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        update();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        update();
    }

    /**
     * Returns only the top-left radius, truncated to int. The other corners can differ after the
     * per-corner setters.
     */
    public int getCornerRadius() {
        return (int) topLeft;
    }

    public void setCornerRadius(int radius) {
        // A single radius such as 20 fills all eight entries of the radii array with 20.
        topLeft = topRight = bottomLeft = bottomRight = radius;
        update();
    }

    public void setCornerRadiusTopLeft(int radius) {
        topLeft = radius;
        update();
    }

    public void setCornerRadiusTopRight(int radius) {
        topRight = radius;
        update();
    }

    public void setCornerRadiusBottomLeft(int radius) {
        bottomLeft = radius;
        update();
    }

    public void setCornerRadiusBottomRight(int radius) {
        bottomRight = radius;
        update();
    }

    public void setTopRadius(int radius) {
        topLeft = topRight = radius;
        update();
    }

    public void setBottomRadius(int radius) {
        bottomLeft = bottomRight = radius;
        update();
    }

    /** Both sides, so every corner. */
    public void setSideRadius(int radius) {
        setCornerRadius(radius);
    }
}
