/*
 * Drives a whole launch under Robolectric and dumps what the nearby list shows. The stub server,
 * permission grant and device fix come first, so they are in place when the activity is built. The
 * launcher activity is found by resolving a MAIN/LAUNCHER intent, built with that intent, then
 * given time on the main looper. Its laid-out rows are printed, and the decor view is drawn into a
 * PNG.
 */
package com.calvotro.app.pokealert;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way the phone does, in Robolectric: the application, then the manifest's
 * launcher activity, with the stub server behind the app's hosts, the location permission granted
 * and the device at -Dlocation=lat,lon. Prints the screen and writes target/main-screen.png.
 * Run: mvn -q test -Dtest=AppStart [-Dlocation=39.9937,-0.0690]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.stubServer();
        TestSupport.grantLocationPermission();
        // The property, or the default built from TestSupport's coordinates, is split on the comma
        // into latitude then longitude, and spaces around each part are trimmed.
        String[] location = System.getProperty("location",
                TestSupport.LATITUDE + "," + TestSupport.LONGITUDE).split(",");
        TestSupport.setDeviceLocation(Double.parseDouble(location[0].trim()), Double.parseDouble(location[1].trim()));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(TestSupport.app().getPackageName());
        // If no activity in the package handles MAIN/LAUNCHER, launcher is null and the next line
        // throws.
        ResolveInfo launcher = TestSupport.app().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_nearby_pokemons);
        // idleUntil throws AssertionError after 15 s with no items; catching it lets an empty list
        // still be printed and captured.
        try {
            TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        } catch (AssertionError e) {
            System.out.println("(no sightings listed)");
        }
        // Let the sprites arrive and the rows settle.
        long settle = System.currentTimeMillis() + 3000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > settle);

        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        // Only rows laid out as children are printed, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.tv_nearby_pokemon_name) + "  " + text(row, R.id.tv_nearby_pokemon_id)
                    + "  " + text(row, R.id.tv_nearby_pokemon_distance) + "  expires " + text(row, R.id.tv_nearby_pokemon_expiration_time));
        }

        // The bitmap takes the decor view's laid-out size, set by the w411dp-h891dp qualifier; the
        // file path is relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
