/*
 * Exercises HomeTask and ConfigCallback on a HomeActivity started through HomeTestSupport, whose
 * replies map sets the stub server's answers. Its advance and waitFor helpers move the main looper
 * clock or poll until a condition holds. The try-with-resources block closes the support after
 * each test.
 */
package app.ui.handlers;

import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.HomeTestSupport;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import bean.Config;
import loader.LiveLoader;
import loader.VodLoader;
import okhttp3.mockwebserver.MockResponse;
import prefs.Prefs;

import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.advance;
import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.waitFor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HandlerHomeTest {
    // Locks released, the title focusable after 500 ms, focus back by home UI.
    @Test
    public void homeTask() throws Exception {
        try (HomeTestSupport support = new HomeTestSupport()) {
            HomeActivity activity = support.startSettled();
            // All three flags are set first, so the test can show that kinds 0 to 2 run together
            // clear them; the title is made unfocusable so that the delayed restore can be seen.
            activity.busy = activity.locked = activity.focusLocked = true;
            activity.binding.title.setFocusable(false);
            new HomeTask(activity, 0).run();
            new HomeTask(activity, 1).run();
            new HomeTask(activity, 2).run();
            assertFalse(activity.busy || activity.locked || activity.focusLocked);
            assertTrue(activity.getHomeFragment().binding.grid.hasFocus());
            // The title turns focusable only at 500 ms: it is still off at 499, and one more
            // millisecond turns it on.
            advance(499);
            assertFalse(activity.binding.title.isFocusable());
            advance(1);
            assertTrue(activity.binding.title.isFocusable());
            // With home_ui set to 1, kind 2 gives focus to the activity's recycler instead of the
            // fragment's grid.
            Prefs.put("home_ui", 1);
            new HomeTask(activity, 2).run();
            assertTrue(activity.binding.recycler.hasFocus());
        }
    }

    // Stored JSON emptied and the config reloaded, live refreshed, error shown (kind 0: HomeInUseTest's intents).
    @Test
    public void configCallback() throws Exception {
        // No home site left from an earlier test: settled, this test's config has loaded.
        VodLoader.Holder.instance.home = null;
        try (HomeTestSupport support = new HomeTestSupport()) {
            HomeActivity home = support.startSettled();
            // The reload's reply waits, so the emptied JSON is seen before it is saved again.
            String vod = new String(Files.readAllBytes(Paths.get("stubs/backend/data/api/vod.json")));
            support.replies.put("/api/vod.json", new MockResponse().setBody(vod).setHeadersDelay(500, TimeUnit.MILLISECONDS));
            // Kind 1 on the home screen empties the stored VOD JSON at once and starts a reload,
            // which the delayed reply above holds back.
            new ConfigCallback(home, 1).success();
            assertEquals("", Config.vod().getJson());
            // The toast marks the end of the reload, by which time the JSON has been stored again
            // from the reply.
            waitFor(() -> home.getString(R.string.config_refreshed).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(Config.vod().getJson().isEmpty());
            LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
            // A channel added to the loader should appear as the last line of the live screen's
            // text after kind 2 succeeds; onError then toasts its message.
            LiveLoader.Holder.instance.channels.add(new String[]{"CCTV", "http://h/1"});
            new ConfigCallback(live, 2).success();
            assertTrue(live.text.getText().toString().endsWith("\nCCTV"));
            new ConfigCallback(live, 2).onError("bad");
            assertEquals("bad", ShadowToast.getTextOfLatestToast());
        }
    }
}
