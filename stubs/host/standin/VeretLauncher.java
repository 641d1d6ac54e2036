/*
 * The host's part of starting Veret on this machine, where Robolectric stands in for the device:
 * brings up StandInServer, gives the device the location of -Dlocation=lat,lon as its last known
 * location, launches MainActivity, grants the location permission as a user would, runs the main
 * looper until the weather has arrived, prints the text of each visible TextView and writes a
 * PNG of the screen to target/veret.png.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.activities.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VeretLauncher {

    @Test
    public void start() throws Exception {
        String[] location = System.getProperty("location", "59.91,10.75").split(",");
        View screen = launch(Double.parseDouble(location[0]), Double.parseDouble(location[1]))
                .get().getWindow().getDecorView();
        for (TextView text : visibleTexts(screen)) {
            System.out.println(text.getText());
        }

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/veret.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Skjermbilde: target/veret.png");
    }

    /** Starts MainActivity at the given location and returns once the weather is shown. */
    public static ActivityController<MainActivity> launch(double lat, double lon) {
        StandInServer.start();
        Application application = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        MainActivity activity = controller.get();
        TextView place = activity.findViewById(R.id.txtPlass);
        RecyclerView hourly = activity.findViewById(R.id.rvSenere);
        ImageView background = activity.findViewById(R.id.imgBg);
        if (!runUntil(() -> place.length() > 0 && hourly.getAdapter().getItemCount() > 0
                && background.getDrawable() != null)) {
            throw new IllegalStateException("The weather did not arrive from the stand-in server");
        }
        // One more second for the layout of the new rows and the wind arrow's turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    /** Runs the main looper, 50 ms of its clock a step, until done or for at most 200 steps. */
    public static boolean runUntil(BooleanSupplier done) {
        for (int step = 0; step < 200 && !done.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** The visible TextViews with text under view, in drawing order. */
    public static List<TextView> visibleTexts(View view) {
        List<TextView> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
