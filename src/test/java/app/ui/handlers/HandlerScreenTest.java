/*
 * Covers the handlers behind four screens, each started with Robolectric. These are the
 * SettingCallback kinds on the settings screen, the search screen's hot words, suggestions and
 * editor actions, DPAD navigation in the video grid and a list dialog, and the cast screen's
 * subtitle and speed controls. Replies come from a temporary file or a local MockWebServer, and
 * advance and waitFor step or poll the main looper.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bean.Config;
import dialog.EditDialog;
import dialog.EntryDialog;
import dialog.InputDialog;
import dialog.ListDialog;
import dialog.TextInputDialog;
import loader.VodLoader;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.Prefs;

import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.advance;
import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandlerScreenTest {
    // Info text, backup message, error with the task ended, JSON emptied, config reloaded.
    @Test
    public void settingCallback() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File file = File.createTempFile("vod", ".json");
        Files.write(file.toPath(), "{\"sites\":[]}".getBytes());
        // The saved config points at a temporary file holding an empty sites list, with "{}" as
        // its stored JSON. This lets kind 3 be seen emptying the JSON and kind 4 reloading the
        // file's content.
        VodLoader.Holder.instance.config = new Config("file:" + file, 0).setJson("{}").save();
        // Kind 0 writes its result into the info text; kind 5, with an empty result, toasts the
        // backed-up message.
        new SettingCallback(activity, 0).onResult("v2");
        assertEquals("v2", activity.binding.infoText.getText().toString());
        new SettingCallback(activity, 5).onResult("");
        assertEquals(activity.getString(R.string.backed), ShadowToast.getTextOfLatestToast());
        // Kind 1's error toasts the message and sets the activity's text to its title, a newline
        // and the config address.
        new SettingCallback(activity, 1).onError("bad");
        assertEquals("bad", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getTitle() + "\nfile:" + file, activity.text.getText().toString());
        new SettingCallback(activity, 3).success();
        assertEquals("", Config.vod().getJson());
        new SettingCallback(activity, 4).success();
        // Reloaded from its address: the loader's success dismisses the toast and refreshes.
        waitFor(() -> shadowOf(ShadowToast.getLatestToast()).isCancelled());
        assertEquals("{\"sites\":[]}", Config.vod().getJson());
    }

    // Hot words on open, suggestions as the keyword changes, Done searches or clicks
    // an input dialog's positive button.
    @Test
    public void searchScreen() throws Exception {
        // Builds 25 suggestions per source. The "two" body is ["ab",["t0",...,"t24"]] and the
        // "one" body is {"data":[{"name":"o0"},...,{"name":"o24"}]}.
        StringBuilder two = new StringBuilder("[\"ab\",[\"t0\""), one = new StringBuilder("{\"data\":[{\"name\":\"o0\"}");
        for (int i = 1; i < 25; i++) {
            two.append(",\"t").append(i).append('"');
            one.append(",{\"name\":\"o").append(i).append("\"}");
        }
        String twoBody = two + "]]", oneBody = one + "]}";
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Suggestions only for the keyword typed.
                return new MockResponse().setBody(path.equals("/hot") ? "{\"words\":[\"h0\",\"h1\"]}" : !path.endsWith("=ab") ? "" : path.startsWith("/two") ? twoBody : oneBody);
            }
        });
        // The three preferences point hot words and both suggestion sources at the local server;
        // the keyword is appended to each suggestion URL, so typing ab gives paths ending in =ab.
        Prefs.put("hot_url", server.url("/hot").toString());
        Prefs.put("suggest_two_url", server.url("/two?q=").toString());
        Prefs.put("suggest_url", server.url("/one?wd=").toString());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> words = activity.wordAdapter.items;
        waitFor(() -> words.equals(Arrays.asList("h0", "h1")));
        activity.binding.keyword.setText("ab");
        // Both replies in while the main looper stands still: the first source's words come at once.
        for (int i = 0; i < 3; i++) assertNotNull(server.takeRequest(20, TimeUnit.SECONDS));
        Thread.sleep(300);
        // Each source contributes 20 of its 25 words. The t words come at once and the o words
        // after 200 ms of looper time, so indexes 0 to 19 hold t0 to t19 and index 20 holds o0.
        advance(199);
        assertEquals(20, words.size());
        advance(1);
        assertEquals(40, words.size());
        assertEquals(Arrays.asList("t19", "o0"), words.subList(19, 21));
        // Hot words only while the list is empty.
        new SearchResponseCallback(activity, 0).onResponse(null, OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(server.url("/hot")).build()).execute());
        // advance(0) runs the posted reply; the count stays at 40 because the list is not empty.
        advance(0);
        assertEquals(40, words.size());
        server.shutdown();
        // Other editor actions do nothing, yet the event is taken; Done searches.
        assertTrue(new EditorActionDispatcher(0, activity).onEditorAction(activity.binding.keyword, EditorInfo.IME_ACTION_SEARCH, null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Done starts the next screen with the typed keyword as its extra.
        activity.binding.keyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("ab", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
        int[] clicks = {0};
        // Each dialog's input turns Done into a click on its positive button, so four dialogs give
        // four clicks.
        for (InputDialog dialog : new InputDialog[]{new InputDialog(activity), new TextInputDialog(activity), new EditDialog(activity), new EntryDialog(activity)}) {
            dialog.binding.positive.setOnClickListener(view -> clicks[0]++);
            dialog.binding.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertEquals(4, clicks[0]);
    }

    // Down focuses the child before the position, on the video grid and the list dialog.
    @Test
    public void keyNav() {
        // The video screen is started with name and mark extras, and the list dialog is shown over
        // it with two items.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent(App.instance, VideoActivity.class).putExtra("name", "N").putExtra("mark", "M")).setup().get();
        ListDialog dialog = new ListDialog(activity, Arrays.asList("a", "b"));
        dialog.show();
        // Running the looper lays out the dialog's list, so positions 0 and 1 both have views to
        // focus.
        advance(0);
        for (RecyclerView grid : new RecyclerView[]{activity.getGridView(), dialog.binding.recycler}) {
            View first = grid.getLayoutManager().findViewByPosition(0), second = grid.getLayoutManager().findViewByPosition(1);
            second.requestFocus();
            // The same checks run on both lists: up from position 1 returns false and keeps the
            // focus, and down lands on position 0.
            assertFalse(second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
            assertTrue(second.isFocused());
            second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            assertTrue(first.isFocused());
        }
    }

    // Subtitle size 14 to 48 saved and applied, speed 0.2 to 5.0 by 0.25.
    @Test
    public void castControls() {
        CastActivity activity = Robolectric.buildActivity(CastActivity.class).setup().get();
        CustomUpDownView subtitle = activity.binding.control.subtitle, speed = activity.binding.control.speed;
        // Subtitle starts at 16. One left gives 15 and sets the subtitle view's text size to 15;
        // two more lefts stop at 14, and 35 rights from 14 stop at 48, with each value saved under
        // "subtitle".
        assertEquals("16", subtitle.getText().toString());
        assertEquals("15", press(subtitle, KeyEvent.KEYCODE_DPAD_LEFT, 1));
        assertEquals(15f, activity.binding.subtitle.getTextSize(), 0);
        assertEquals("14", press(subtitle, KeyEvent.KEYCODE_DPAD_LEFT, 2));
        assertEquals(14, Prefs.get("subtitle", 0));
        assertEquals("48", press(subtitle, KeyEvent.KEYCODE_DPAD_RIGHT, 35));
        assertEquals(48, Prefs.get("subtitle", 0));
        // Speed starts at 1.00 and moves by 0.25. Three lefts give 0.25, and two more stop at
        // 0.20, the floor. Twenty rights would reach 5.20 (0.20 + 20 × 0.25) but stop at 5.00.
        assertEquals("1.00", speed.getText().toString());
        assertEquals("0.25", press(speed, KeyEvent.KEYCODE_DPAD_LEFT, 3));
        assertEquals("0.20", press(speed, KeyEvent.KEYCODE_DPAD_LEFT, 2));
        assertEquals("5.00", press(speed, KeyEvent.KEYCODE_DPAD_RIGHT, 20));
        // One kind, both directions: the same setting.
        CastSubtitleListener size = new CastSubtitleListener(activity, 0);
        // Kind 0 drives the subtitle size, so decreasing from 48 gives 47 while the speed stays at
        // 5.00.
        size.onDecrease();
        assertEquals("47", subtitle.getText().toString());
        assertEquals("5.00", speed.getText().toString());
    }

    /**
     * Sends key-down events only, the given number of times, and returns the control's text
     * afterwards.
     */
    private static String press(CustomUpDownView view, int key, int times) {
        for (int i = 0; i < times; i++) view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        return view.getText().toString();
    }
}
