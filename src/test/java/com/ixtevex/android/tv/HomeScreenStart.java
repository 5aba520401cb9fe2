package com.ixtevex.android.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;
import bean.Category;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the back-end stand-in serves stubs/backend/data on a local port,
 * its address is saved as the app's server, and HomeActivity starts as Android starts it. What the
 * screen shows is printed and the window is saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class HomeScreenStart {
    @Test
    public void start() throws Exception {
        HttpServer server = Backend.start(new File("stubs/backend/data"), 0);
        String address = "http://localhost:" + server.getAddress().getPort() + "/";
        System.out.println("Back end at " + address);
        App.instance.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putString("xiao_hc", address).commit();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Network replies come on okhttp's threads: let them in and run the main looper until the
        // home page settles (the splash goes 5 s after the back end answers).
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; activity.rowAdapter != null && i < activity.rowAdapter.size(); i++) {
            tabs.append(i == 0 ? "" : ", ").append(((Category) activity.rowAdapter.get(i)).getName());
        }
        System.out.println("Speed:   " + activity.binding.speed.getText());
        System.out.println("Tabs:    " + tabs);
        System.out.println("Notices: " + ((TextView) activity.binding.info).getText());
        System.out.println("Splash:  " + (activity.binding.splash.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window:  " + png.getAbsolutePath());
        activity.finish();
        server.stop(0);
    }
}
