/*
 * Checks an EdgeLoadController's horizontal scroll view. It calls onReachStart when scrollX is
 * within edgeDistance of the left edge; otherwise it calls onReachEnd when the first child's right
 * edge is that close to the right side of the viewport. Neither is called while loading is set.
 */
package com.ixvavel.sixninexiu.view;

class ScrollEdgeRunnable implements Runnable {

    final EdgeLoadController owner;

    @Override
    public void run() {
        int scrollX = this.owner.scrollView.getScrollX();
        // Example: child right at 2000, scrollX 1200 and a width of 720 leave 80 px to the end.
        int rightDistance = this.owner.scrollView.getChildAt(0).getRight() - scrollX - this.owner.scrollView.getMeasuredWidth();
        if (scrollX <= this.owner.edgeDistance && !this.owner.loading) {
            this.owner.onReachStart();
        } else if (rightDistance <= this.owner.edgeDistance && !this.owner.loading) {
            this.owner.onReachEnd();
        }
    }

    ScrollEdgeRunnable(EdgeLoadController owner) {
        this.owner = owner;
    }
}
