package com.mobile.call.number.caller.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone would (README: the start command). It starts the launcher activity of the manifest and
 * each activity the app asks for, printing every screen reached, taps Start where the first page waits for it, and
 * saves the last screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(Host.start(launcher));
        for (Activity next = Host.follow(); next != null; next = Host.follow()) {
            screen = show(next);
            if (!(screen instanceof FirstPage)) {
                break;
            }
            screen.findViewById(R.id.letsgo).performClick();
            System.out.println("tapped Start");
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static Activity show(Activity activity) {
        System.out.println("screen " + activity.getClass().getName() + ": " + Host.texts(activity));
        return activity;
    }
}
