/*
 * The runner rewrites the manifest so Robolectric can boot while com.velvitor.Application can't be
 * loaded. It copies the manifest under target/start with android.app.Application in its place.
 * Both the runner and start() use built() to ask whether a class loads, without initialising it.
 * start() picks the activity from a system property or the launch intent. If that activity class
 * doesn't load, start() only lists the declared activities. Otherwise it starts the backend, sets
 * up the activity, waits for its calls, prints the visible texts, draws the decor view into a PNG
 * and shuts everything down in reverse order.
 */
package com.velvitor.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import com.velvitor.testing.Run;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.ManifestFactory;
import org.robolectric.internal.ManifestIdentifier;

/**
 * The start command (README): boots the app under Robolectric as Android would - the manifest's
 * Application, then the launcher activity, or the one named by -Dactivity=..., through its lifecycle,
 * with the app's calls answered by the backend stand-in - prints the texts on screen and saves a PNG
 * of the window under target/.
 * Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    /** Boots the manifest's Application once it is built; until then a plain android.app.Application. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected ManifestFactory getManifestFactory(Config config) {
            // The stock factory is wrapped. Its identifier is used unchanged, or with only the
            // manifest path swapped.
            ManifestFactory real = super.getManifestFactory(config);
            return c -> {
                ManifestIdentifier id = real.identify(c);
                // Once the app's Application class loads, the real manifest is used as is.
                if (built("com.velvitor.Application") != null) {
                    return id;
                }
                try {
                    Path copy = Paths.get("target", "start", "AndroidManifest.xml");
                    Files.createDirectories(copy.getParent());
                    // Only the exact quoted attribute value is replaced. The file is read and
                    // written as UTF-8.
                    Files.write(copy, new String(Files.readAllBytes(id.getManifestFile()), StandardCharsets.UTF_8)
                            .replace("\"com.velvitor.Application\"", "\"android.app.Application\"")
                            .getBytes(StandardCharsets.UTF_8));
                    // Package, resources, assets, libraries and APK come from the stock
                    // identifier; only the manifest points at the copy.
                    return new ManifestIdentifier(id.getPackageName(), copy.toAbsolutePath(), id.getResDir(),
                            id.getAssetDir(), id.getLibraries(), id.getApkFile());
                } catch (IOException e) {
                    // I/O failures are rethrown unchecked, so they surface from the lambda.
                    throw new UncheckedIOException(e);
                }
            };
        }
    }

    static Class<?> built(String name) {
        try {
            // Passing false loads the class without running its static initialisers. A
            // LinkageError, such as a missing dependency, counts as not built, just like a missing
            // class.
            return Class.forName(name, false, AppStart.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        PackageManager pm = app.getPackageManager();
        // A non-empty -Dactivity value overrides the launcher activity.
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
            name = launch.getComponent().getClassName();
        }
        Class<?> cls = built(name);
        if (cls == null) {
            System.out.println(name + " is not built yet (see the README's list of files outside the build).");
            // This branch returns before the backend is started, so there is nothing to stop.
            PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            for (ActivityInfo a : info.activities) {
                System.out.println("  " + a.name + (built(a.name) != null ? "  built" : "  not built"));
            }
            return;
        }
        // The app's calls go to the backend stand-in, started here; the screen is read once its
        // answers have come in (no new call for half a second).
        Backend backend = Run.backend();
        System.out.println("Backend stand-in: " + backend.url);
        // cls is only known as Class<?>, so it is cast to an Activity class for buildActivity.
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) cls).setup();
        // Blocks until no new backend request has arrived for half a second, running the main
        // looper meanwhile.
        Run.settle(backend);
        System.out.println("Calls answered: " + backend.requests);
        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("Activity: " + name + " - texts on screen:");
        printTexts(decor);
        // Bitmap.createBitmap rejects a zero width or height, so a view that hasn't been laid out
        // still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The name comes from the simple class name, so MainActivityOK is saved as
        // target/screen-MainActivityOK.png.
        File png = new File("target", "screen-" + cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved: " + png.getAbsolutePath());
        // The activity is torn down before the backend stops, so calls made during shutdown still
        // reach it.
        controller.pause().stop().destroy();
        backend.stop();
    }

    static void printTexts(View view) {
        // A view that isn't VISIBLE is skipped together with its whole subtree. Texts are printed
        // depth-first in child index order, and empty ones are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
