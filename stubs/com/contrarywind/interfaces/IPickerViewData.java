// Stand-in for the contrarywind WheelView library (com.contrarywind), which no registry serves here:
// an item that names the text a picker wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
