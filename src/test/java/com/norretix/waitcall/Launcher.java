/*
 * Prefs are written and committed before any activity exists, so the app reads them on its first
 * launch. The run loop pairs real sleeps with looper advances, so both background threads and
 * posted UI work make progress. NATIVE graphics mode makes draw produce real pixels for the PNG,
 * and the qualifiers fix the screen at 1280 by 800 dp in landscape.
 */
package com.norretix.waitcall;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the tablet does, with Robolectric as the host: the launcher activity of the manifest,
 * the main looper run for -Dlaunch.seconds, then the texts on screen and a PNG of it (-Dlaunch.png).
 * Settings come from -Dpref.NAME=VALUE (names of DefaultPrefs). See README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class Launcher {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor prefs = context.getSharedPreferences("DefaultPrefs", 0).edit();
        // Only properties that start with pref. are used; the rest of the name after the
        // five-character prefix is the pref key.
        for (String key : System.getProperties().stringPropertyNames()) {
            if (!key.startsWith("pref.")) continue;
            String name = key.substring(5), value = System.getProperty(key);
            // The return type of the DefaultPrefs method of that name picks the stored type: int
            // and boolean values are parsed, and anything else is stored as a string. An unknown
            // name makes getMethod throw, which fails the run.
            Class<?> type = DefaultPrefs.class.getMethod(name).getReturnType();
            if (type == int.class) prefs.putInt(name, Integer.parseInt(value));
            else if (type == boolean.class) prefs.putBoolean(name, Boolean.parseBoolean(value));
            else prefs.putString(name, value);
        }
        // commit writes synchronously, so the values are in place before the activity reads them.
        prefs.commit();

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the launch intent, so whatever the manifest marks as the
        // launcher is started.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        // The default is 5 s. Each pass sleeps 100 ms of real time and advances the looper 100 ms,
        // so the default makes about 50 passes.
        long end = System.currentTimeMillis() + 1000 * Long.getLong("launch.seconds", 5);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap is sized to the laid-out decor view; the quality argument has no effect
        // because PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("launch.png", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
