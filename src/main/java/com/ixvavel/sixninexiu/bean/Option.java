/*
 * One selectable choice holding amount, money, a type string and itemType, plus selected and
 * isDefault flags that callers can change.
 */
package com.ixvavel.sixninexiu.bean;

public class Option {
    private int amount;
    private int money;
    private String type;
    private int itemType;
    private boolean selected;
    private boolean isDefault;

    /**
     * Takes every field except isDefault, which starts false until setDefault is called.
     */
    public Option(int amount, int money, String type, int itemType, boolean selected) {
        this.amount = amount;
        this.money = money;
        this.type = type;
        this.itemType = itemType;
        this.selected = selected;
    }

    public int getAmount() {
        return amount;
    }

    public int getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * isDefault and getDefault return the same field, so either one reflects the last call to
     * setDefault.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
