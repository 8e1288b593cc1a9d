package com.brinetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinetec.commactivites.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the backend replacement runs, the launcher starts SplashScreen and the app goes where it
 * goes. Prints the screen it lands on and its texts, and saves its picture in target/start.png.
 * -Dstart.profile=customer|driver first stores that seeded account's profile, as a login would have.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Phone.serve();
        String profile = System.getProperty("start.profile", "");
        if (!profile.isEmpty()) Phone.storedProfile(profile);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(Phone.app(), SplashScreen.class);
        Phone.launch(SplashScreen.class, launcher);
        Phone.until("the splash screen has gone", () -> !(Phone.front() instanceof SplashScreen));
        Phone.pass(5000);
        Activity screen = Phone.front();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Phone.texts(screen)) System.out.println("  " + text);

        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
