// Stand-in for the contrarywind WheelView library (com.contrarywind), which no registry serves here:
// the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
