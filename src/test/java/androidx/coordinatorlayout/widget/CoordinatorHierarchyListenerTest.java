/*
 * Robolectric tests of CoordinatorHierarchyListener. Each test builds a CoordinatorLayout holding
 * an anchor and a child whose behavior depends on it. It then calls the listener's
 * onChildViewRemoved for the anchor and checks the order of the recorded events.
 */
package androidx.coordinatorlayout.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorHierarchyListenerTest {
    /**
     * Shared log that the behavior and the outer listener append to; its order is what the tests
     * assert.
     */
    private final List<String> events = new ArrayList<>();
    private final CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
    private final View anchor = new View(layout.getContext());

    // A child whose behavior depends on the anchor: the layout tells it of the anchor's removal
    private void addDependent() {
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
        params.setBehavior(new CoordinatorLayout.Behavior<View>() {
            @Override
            public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
                return dependency == anchor;
            }

            @Override
            public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
                events.add("layout");
            }
        });
        layout.addView(anchor);
        layout.addView(new View(layout.getContext()), params);
        // Measuring lets the layout work out which children depend on the anchor before the
        // removal is dispatched.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    }

    @Test
    public void removalReachesTheLayoutBeforeTheOuterListener() {
        addDependent();
        // Records only removals, as "outer", so its position in events can be compared with the
        // behavior's entry.
        layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                events.add("outer");
            }
        });
        // The anchor stays a child of the layout; only the callback is invoked, so the test checks
        // dispatch order alone.
        new CoordinatorHierarchyListener(layout).onChildViewRemoved(layout, anchor);
        // The behavior's removal callback must come before the outer listener's.
        assertEquals(List.of("layout", "outer"), events);
    }

    @Test
    public void removalWithoutOuterListener() {
        addDependent();
        new CoordinatorHierarchyListener(layout).onChildViewRemoved(layout, anchor);
        // With no outer listener set, only the behavior's entry appears, and the call must
        // complete without failing.
        assertEquals(List.of("layout"), events);
    }
}
