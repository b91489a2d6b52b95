package com.fenmetra;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.HostConfig;

/**
 * The start, not a test: starts the stub server from stubs/seed.json on a free port of 127.0.0.1,
 * points the app at it with HostConfig's stored host, and runs the app under Robolectric, its host
 * here. With no screen given it opens the launcher entries (the gate first), then the feature home
 * behind the gate; -Dscreen=CLASS -Dextra.KEY=VALUE ... opens that screen. For each screen it
 * prints the texts shown once the server's data arrived and writes target/screens/NAME.png.
 * Run: scripts/start.sh [CLASS [KEY=VALUE ...]]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private static final String HOME = "com.fenmetra.featuremanager.ui.FeatureHomeActivity";

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0, "stubs/seed.json");
        server.start();
        try {
            HostConfig.createConfigBuilder().setHost("http://127.0.0.1:" + server.getPort() + "/").apply();
            List<Intent> intents = new ArrayList<>();
            String screen = System.getProperty("screen", "");
            if (screen.isEmpty()) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
                    intents.add(new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name));
                }
                intents.add(1, new Intent().setClassName(RuntimeEnvironment.getApplication(), HOME));
            } else {
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen);
                for (String key : System.getProperties().stringPropertyNames()) {
                    if (key.startsWith("extra.")) {
                        intent.putExtra(key.substring("extra.".length()), System.getProperty(key));
                    }
                }
                intents.add(intent);
            }
            for (Intent intent : intents) {
                show(intent);
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) throws Exception {
        Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        android.app.Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The server answers on OkHttp's threads: let its answers reach the main thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        String name = type.getSimpleName();
        System.out.println("== " + name);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = render(root, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && owner != activity) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        if (owner == activity && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
            render(root, bitmap);
        }
        printTexts(activity.getWindow().getDecorView(), "");
        if (root != activity.getWindow().getDecorView()) {
            System.out.println("  [dialog]");
            printTexts(root, "  ");
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file.getPath());
    }

    /** Lays the view out at a phone's size and draws it, centred, onto bitmap (a new one if null). */
    private static Bitmap render(View view, Bitmap bitmap) {
        int width = 720;
        int height = 1280;
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        }
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas(bitmap);
        canvas.translate((width - view.getMeasuredWidth()) / 2f, (height - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        return bitmap;
    }

    private static void printTexts(View view, String indent) {
        // The refresh layout's header and footer show only while the list is pulled.
        if (view.getVisibility() != View.VISIBLE || view instanceof RefreshComponent) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
