/*
 * Launches the app as a phone would and saves a picture of its first screen. QuizServer serves the
 * stub data on a free port and quiz.api points the app at it. The manifest's launcher activity is
 * then set up and drawn into a bitmap, and NATIVE graphics mode makes Robolectric draw real
 * pixels.
 */
package com.renlevio.social;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import quizserver.QuizServer;

/**
 * The start: `mvn -q test -Dtest=StartApp` serves stubs' quiz data, launches the manifest's launcher
 * activity as a phone would and saves its screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = QuizServer.start(0, new File("stubs/quizserver/data"));
        // This must be set before the launcher activity starts any request.
        System.setProperty("quiz.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is read from the manifest's intent filter, not named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();

        // The bitmap matches the size of the laid-out decor view, and ARGB_8888 keeps full colour.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute path is printed so the image can be found after a quiet Maven run.
        System.out.println(png);
        // stop(0) shuts the server without waiting for open exchanges.
        server.stop(0);
    }
}
