// Stand-in for the contrarywind WheelView library (com.contrarywind), which no registry serves here:
// told the index a WheelView settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
