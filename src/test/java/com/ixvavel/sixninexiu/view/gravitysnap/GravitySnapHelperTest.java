/*
 * Builds a 360 by 360 list of ten 100 by 100 items, lays it out by hand, and scrolls it 50 px
 * along its axis. It then asks GravitySnapHelper how far the second item must move to snap. One
 * test uses a horizontal list with START gravity, the other a vertical list with TOP.
 */
package com.ixvavel.sixninexiu.view.gravitysnap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list that snaps to START lines an item's start edge up with the list's start, and TOP its top edge. */
@RunWith(RobolectricTestRunner.class)
public class GravitySnapHelperTest {

    /**
     * Measure and layout are called directly, so item views exist without waiting for a frame.
     * After scrollBy 50, item 0 spans -50 to 50 and item 1 spans 50 to 150.
     */
    private static RecyclerView list(Activity activity, int orientation) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        // Plain Views with fixed 100 px params. Binding does nothing, since only positions matter.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        // Attaching to the activity gives the list a window; the explicit measure and layout below
        // fix its size at 360 px.
        activity.setContentView(list, new ViewGroup.LayoutParams(360, 360));
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 360);
        // Only the axis matching the orientation scrolls; the other delta is 0.
        list.scrollBy(orientation == RecyclerView.HORIZONTAL ? 50 : 0, orientation == RecyclerView.VERTICAL ? 50 : 0);
        return list;
    }

    @Test
    public void startGravityScrollsTheItemToTheStartEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = list(activity, RecyclerView.HORIZONTAL);
        GravitySnapHelper snap = new GravitySnapHelper(Gravity.START);
        // The helper must be attached before calculateDistanceToFinalSnap, since in the androidx
        // SnapHelper the list is recorded on attach.
        snap.attachToRecyclerView(list);

        View second = list.getLayoutManager().findViewByPosition(1); // from x 50 to 150
        // Item 1 starts at x 50 and the list starts at 0, so a START snap needs 50 px more scroll.
        // Index 0 of the result is the horizontal distance and index 1 the vertical.
        int[] distance = snap.calculateDistanceToFinalSnap(list.getLayoutManager(), second);

        assertEquals(50, distance[0]);
    }

    @Test
    public void topGravityScrollsTheItemToTheTopEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = list(activity, RecyclerView.VERTICAL);
        GravitySnapHelper snap = new GravitySnapHelper(Gravity.TOP);
        snap.attachToRecyclerView(list);

        View second = list.getLayoutManager().findViewByPosition(1); // from y 50 to 150
        // The same 50 px, read from index 1 because this list scrolls vertically.
        int[] distance = snap.calculateDistanceToFinalSnap(list.getLayoutManager(), second);

        assertEquals(50, distance[1]);
    }
}
