/*
 * Describes one label that can feed a picker list through IPickerViewData, and is Serializable so
 * it can be passed as a whole. Its selection and add state live in plain boolean fields, which the
 * setters overwrite without checks.
 */
package com.ixvavel.sixninexiu.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class LabelBean implements Serializable, IPickerViewData{
    private boolean isLabel;
    private String id;
    private String name;
    private String type;
    private String imageurl;
    /**
     * false is also Java's default for a boolean, so a new LabelBean starts unselected either way.
     */
    private boolean isSelect=false;
    /**
     * The boolean accessors drop the field's "is" prefix in their setter names: setAdd, setSelect
     * and setLabel write isAdd, isSelect and isLabel.
     */
    private boolean isAdd;

    private int isvideo;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isLabel() {
        return isLabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public void setLabel(boolean label) {
        isLabel = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 通过实现接口的 getPickerViewText 方法指定picker的标题文字
     */
    @Override
    public String getPickerViewText() {
        // Returns name unchanged, so a label whose name was never set gives the picker null as its
        // text.
        return name;
    }
}
