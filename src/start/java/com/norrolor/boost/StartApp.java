/*
 * Boots the app under Robolectric from SplashActivity with ApiStandIn serving locally and the node
 * address property set, then builds the activity the splash started. It prints the visible text of
 * that screen and renders its view tree into target/start-screen.png at 1080×1920. The server is
 * stopped in finally whether or not a step fails.
 */
package com.norrolor.boost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolor.boost.application.SplashActivity;
import com.norrolor.stub.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does (Robolectric is the Android here): BoostApplication, then the
 * launcher SplashActivity; lets the 2 s splash pass and prints what the next screen shows. The app's
 * API stand-in serves it on 127.0.0.1, and the acceleration node
 * setting points at 127.0.0.1. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStandIn api = ApiStandIn.start();
        // Set before the splash is built, so anything reading it during startup sees it.
        System.setProperty("boost.node.address", "127.0.0.1");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Robolectric's main looper is paused, so delayed work runs only when the clock is
            // advanced; 2100 ms just clears the splash delay.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
            // The started intent is only recorded; the next line builds that class from it, and a
            // null intent here fails the run.
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("Screen: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            print(root, "  ");
            // Measuring and laying out at exactly the bitmap's size makes the drawn picture fill
            // it.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start-screen.png");
        } finally {
            api.stop();
        }
    }

    private static void print(View view, String indent) {
        // Hidden or gone views are skipped with all their children; the indent is never deepened,
        // so the output is a flat list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
