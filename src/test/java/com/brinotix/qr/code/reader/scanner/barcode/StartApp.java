/*
 * Runs the whole app under Robolectric with native graphics, replacing App with StandIns so that
 * local servers are up and both API base URLs point at them before App.onCreate. start follows the
 * chain of started intents from the launcher. It builds each activity, lets the looper run in real
 * time until the next intent appears, and draws the screen's decor view into a PNG. StartFlowTest
 * reuses installProviders and runUntilNextScreen.
 */
package com.brinotix.qr.code.reader.scanner.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.timeout.SupremoApiClient;
import app.messaging.network.ApiServiceProvider;
import standin.AdConfigServer;
import standin.MessagingBackend;

/**
 * The start command (README): not one of the tests (surefire's names leave it out), run on its own
 * with -Dtest=StartApp. It starts the stand-in servers, then Robolectric creates the Application
 * named in the manifest (App, through StandIns); this starts the launcher activity, lets the main looper run while the app moves on by itself, and prints each
 * screen that comes up, with a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.StandIns.class)
public class StartApp {
    /** App, with the stand-in servers it talks to started before its onCreate. */
    public static class StandIns extends App {
        /**
         * Static so that start, which runs after onCreate, can stop both servers at the end.
         */
        static AdConfigServer adServer;
        static MessagingBackend messagingBackend;

        /**
         * Both base URLs are static fields and are set before super.onCreate, so anything App
         * starts while it is created already uses these addresses.
         */
        @Override
        public void onCreate() {
            try {
                adServer = new AdConfigServer(AdConfigServer.DEFAULT_CONFIG, 0);
                messagingBackend = new MessagingBackend(0, ApiServiceProvider.authorization);
            } catch (Exception e) {
                // onCreate cannot throw checked exceptions. Wrapping them stops application
                // creation, and with it the run, when a server cannot start.
                throw new IllegalStateException(e);
            }
            SupremoApiClient.baseUrl = adServer.baseUrl();
            ApiServiceProvider.baseUrl = messagingBackend.baseUrl();
            System.out.println("stand-in servers: ads " + adServer.baseUrl() + ", messaging " + messagingBackend.baseUrl());
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + App.class.getName());
        // Creates the manifest's content providers, so that initializers declared through
        // providers run as on a real start.
        installProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop stops when runUntilNextScreen returns null, meaning nothing was started within
        // 15 s. It also stops on an intent without a component, such as one that leaves the app. n
        // numbers the screens for the file names.
        for (int n = 1; intent != null && intent.getComponent() != null; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen " + n + ": " + screen.getName());
            // The wait happens before drawing, so each PNG shows the screen as it stood when the
            // app moved on.
            intent = runUntilNextScreen(app);
            View root = activity.getWindow().getDecorView();
            Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(png));
            File file = new File("target/screens/" + n + "-" + screen.getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                png.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file);
        }
        // A null intent means the last screen started nothing and waits for input. Otherwise the
        // printed intent is the one without a component.
        System.out.println(intent == null ? "waiting for the user" : "left the app: " + intent);
        StandIns.adServer.stop();
        StandIns.messagingBackend.stop();
    }

    /** Creates the content providers of the manifest, as Android does when the app starts. */
    static void installProviders(Application app) throws Exception {
        // GET_PROVIDERS fills info.providers. GET_META_DATA adds the meta-data that providers read
        // when they start.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            // create(provider) passes the manifest's ProviderInfo, so each provider gets its
            // authority and meta-data.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * Lets the main looper run for up to 15 s, its clock keeping pace with the real one (the ad
     * layer's calls to its server take real time), until the app starts another activity.
     */
    static Intent runUntilNextScreen(Application app) throws InterruptedException {
        Intent next = null;
        // At most 15000 / 50 = 300 rounds, each sleeping 50 ms of real time and advancing the
        // looper clock 50 ms. The loop stops at the first started intent, which
        // getNextStartedActivity also removes from the queue.
        for (int ms = 0; ms < 15000 && next == null; ms += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }
}
