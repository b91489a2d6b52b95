package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.HostConfig;

/** Starts the stub server from a small seed and points the app at it; opens screens with extras. */
public abstract class ServerTestBase {

    protected static final String APP = "com.example.notes";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected StubServer server;

    /** The features the app starts with on the server, as the "features" object of the seed. */
    protected String features() {
        return "{}";
    }

    /** The seed file the server starts from: by default APP with features(). */
    protected String seed() throws Exception {
        return seedFile("{\"apps\": [{\"appid\": \"" + APP + "\", \"app_name\": \"Notes\", \"remarks\": \"old\", \"features\": "
                + features() + "}]}");
    }

    /** Writes json to a seed file in the test's folder and gives its path. */
    protected String seedFile(String json) throws Exception {
        File seed = folder.newFile("seed.json");
        Files.write(seed.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return seed.getPath();
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0, seed());
        server.start();
        HostConfig.createConfigBuilder().setHost("http://127.0.0.1:" + server.getPort() + "/").apply();
    }

    /**
     * Lets the requests still running on OkHttp's threads (named "OkHttp <url>" while they run) end
     * and their answers reach this test, so none of them lands in the next one.
     */
    @After
    public void stopServer() {
        waitUntil(() -> shadowOf(Looper.getMainLooper()).isIdle()
                && Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("OkHttp http")));
        server.stop();
    }

    protected static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen for APP and waits for its form to be filled from the server. */
    protected static <T extends Activity> T open(Class<T> screen, java.util.function.Predicate<T> loaded) {
        T activity = open(screen, "KEY_APP_ID", APP);
        waitUntil(() -> loaded.test(activity));
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for work on OkHttp's threads, idling the main looper. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Presses the toolbar's save image and waits for the screen to close or say why not. */
    protected static void save(Activity activity) {
        ShadowToast.reset();
        click(activity, R.id.iv_toolbar_right_img);
        waitUntil(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Saves, expecting the refusal message and the screen still open. */
    protected static void assertRefused(Activity activity, String message) {
        save(activity);
        assertEquals(message, toast());
        assertFalse(activity.isFinishing());
    }

    protected static void assertSaved(Activity activity) {
        save(activity);
        assertEquals(activity.getString(R.string.save_success), toast());
        assertTrue(activity.isFinishing());
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
