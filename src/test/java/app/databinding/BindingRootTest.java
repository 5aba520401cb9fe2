/*
 * Checks that InfoBinding and PlayerItemBinding return from getRoot the exact view given as their
 * first constructor argument, whether that view is a scroll view, a frame or a plain linear
 * layout.
 */
package app.databinding;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingRootTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LinearLayout linear = new LinearLayout(context);

    @Test
    public void rootFollowsTheConstructor() {
        NestedScrollView scroll = new NestedScrollView(context);
        FrameLayout frame = new FrameLayout(context);
        // assertSame demands identity, so a wrapper or copy of the root would fail. The other
        // slots are left null or filled with an unrelated layout, so the check does not depend on
        // any child views.
        assertSame(scroll, new InfoBinding(scroll, linear, null, null, null, null, null, null, null, null, null).getRoot());
        assertSame(linear, new InfoBinding(linear, null, null, null, null, null, null, null, null, null, null).getRoot());
        assertSame(frame, new PlayerItemBinding(frame, null, linear, null, null, null, null, null, null, null, null, null, null, null).getRoot());
        assertSame(linear, new PlayerItemBinding(linear, null, null, null, null, null, null, null, null, null, null, null, null, null).getRoot());
    }
}
