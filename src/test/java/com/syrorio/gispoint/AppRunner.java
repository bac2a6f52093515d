package com.syrorio.gispoint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrorio.gispoint.googlemaps.GoogleMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would: the manifest's launcher activity with the manifest's
 * permissions granted, its services ready to bind, its delay let pass and its intent followed into
 * the next activity.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * Permissions and bound services are set up before any activity is built, so checks made
     * during setup() already see them.
     */
    public static Activity startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
        // PackageInfo.services is null when the manifest declares no service; the loop below would
        // then throw.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Android creates a bound service and hands its binder on; Robolectric must be told.
        for (ServiceInfo service : info.services) {
            // Each service is created once here, and its one binder answers every bindService call
            // for that component.
            ComponentName name = new ComponentName(app, service.name);
            Service created = Robolectric.buildService(
                    Class.forName(service.name).asSubclass(Service.class)).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(name, created.onBind(new Intent()));
        }
        // Support 23.2.1's TintResources loads drawable classes through the JVM's class loader,
        // which fails here; a first ProgressBar made with the application fills the framework's
        // cache, as Android's preloaded resources do.
        new ProgressBar(app);
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        // The splash's delay must not exceed 3000 ms. Otherwise getNextStartedActivity returns
        // null and start throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Returns the activity the splash started, not the splash itself.
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The map's static lists and tool mode outlive a start in one test JVM; this gives them the
     * values a new process starts with.
     */
    public static void clearMapState() throws IllegalAccessException {
        // getFields lists public fields only, so non-public static lists are not cleared. A static
        // List field holding null fails instanceof and is skipped.
        for (Field field : GoogleMapFragment.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof List) {
                ((List<?>) field.get(null)).clear();
            }
        }
        GoogleMapFragment.mode = 100;
        GoogleMapFragment.modeBefore = 100;
    }

    /** The first ListView under view. */
    public static ListView list(View view) {
        return first(view, ListView.class);
    }

    /** Taps the row of the file of that name in a file dialog's list, if it lists one. */
    public static void tapFile(ListView list, String name) {
        // Every item must be a File, or the cast throws ClassCastException. Only the first row
        // with that name is clicked.
        for (int i = 0; i < list.getCount(); i++) {
            if (((File) list.getItemAtPosition(i)).getName().equals(name)) {
                // No row view is passed; the position doubles as the id.
                list.performItemClick(null, i, i);
                break;
            }
        }
    }

    /** The first view of that type under view, or view itself. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View view, Class<T> type) {
        // Depth-first, checking view before its children, so the outermost and earliest match
        // wins.
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The intent must name its component explicitly; an implicit or null intent throws
        // NullPointerException.
        Class<? extends Activity> type = (Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Writes a PNG of the activity's window to target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        // Runs pending layout and posted work first. A root that is not yet laid out has width 0,
        // and createBitmap throws for a zero size.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory the tests run in.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Lets the snackbars already shown time out and close, so that the next one shows at once.
     * Support's SnackbarManager holds a waiting snackbar only weakly, and a garbage collection
     * while it waits drops it unshown.
     */
    public static void waitOutSnackbars() {
        // Five seconds must be longer than every snackbar already shown stays up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The texts of every TextView shown under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks the view's ancestors. Empty and hidden TextViews add nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
