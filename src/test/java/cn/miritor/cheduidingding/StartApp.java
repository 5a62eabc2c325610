package cn.miritor.cheduidingding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.List;

import standin.server.ApiServer;

/**
 * The start command (README), not part of the test suite: starts the stand-in server, launches the
 * app from the manifest's LAUNCHER activity (-Dlauncher=N picks the N-th one, from 0), lets it move on
 * through the screens it starts by itself, prints the activity reached with the texts on its screen
 * and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            ResolveInfo entry = found.get(Integer.getInteger("launcher", 0));
            Class<? extends Activity> c = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(c, launch.setClassName(entry.activityInfo.packageName, c.getName())).setup().get();
            for (int step = 0; step < 50; step++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(50);
                Activity next = AppTest.startNext();
                if (next != null) shown = next;
            }
            System.out.println("Activity reached: " + shown.getClass().getName());
            System.out.println("Texts on screen: " + AppTest.texts(shown));
            View root = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
