// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves here: fills the menu of each row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
