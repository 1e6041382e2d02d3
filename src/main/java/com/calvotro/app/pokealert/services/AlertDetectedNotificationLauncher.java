/*
 * Posts one system notification per NearbyPokemon. Each call starts its own thread, which builds
 * an intent that opens MapActivity on that entry and loads the entry's image as the large icon. It
 * then formats the text from a string resource and posts under the entry's pokemon id. Failures
 * are printed and swallowed, so a failed alert does not stop the caller.
 */
package com.calvotro.app.pokealert.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.NotificationCompat;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.UI.activity.map.MapActivity;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.squareup.picasso.Picasso;

public class AlertDetectedNotificationLauncher {

    /**
     * Used for building intents, loading images and reading string resources on every call.
     */
    private Context context;

    public static AlertDetectedNotificationLauncher create(Context context) {
        return new AlertDetectedNotificationLauncher(context);
    }

    private AlertDetectedNotificationLauncher(Context context) {
        this.context = context;
    }

    public void launchNotification(final NotificationManager notificationManager, final NearbyPokemon nearbyPokemon) {

        // A fresh thread is needed because Picasso's get() loads the image synchronously, and
        // Picasso refuses that call on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = MapActivity.getViewNearbyPokemonStartIntent(context, nearbyPokemon);
                    // Setting the action to the id makes intents for different ids unequal under
                    // Intent.filterEquals. With request code 0, each id then gets its own
                    // PendingIntent instead of reusing another entry's extras.
                    intent.setAction(String.valueOf(nearbyPokemon.getPokemon().getPokemonId()));
                    // FLAG_ONE_SHOT lets this pending intent be sent only once.
                    PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                    Bitmap largeIconBitmap = null;
                    try {
                        // If loading fails, largeIconBitmap stays null and the notification is
                        // built without a large icon.
                        largeIconBitmap = Picasso.with(context).load(nearbyPokemon.getPokemon().getImageUrl()).get();
                    } catch (Exception e) {
                        // Without its image the alert is still posted.
                        e.printStackTrace();
                    }
                    String notificationText = String.format(context.getString(R.string.STR_WILD_POKEMON_APPEARED), nearbyPokemon.getPokemon().getName());
                    Notification notification = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setLargeIcon(largeIconBitmap)
                            .setContentIntent(pIntent)
                            .setContentTitle(context.getString(R.string.STR_APP_NAME))
                            .setContentText(notificationText)
                            .setAutoCancel(true)
                            .setDefaults(getDefaults())
                            .build();

                    // The id doubles as the notification id, so a later alert for the same id
                    // replaces the earlier notification instead of adding another.
                    notificationManager.notify(nearbyPokemon.getPokemon().getPokemonId(), notification);
                } catch (Exception e) {
                    // Any failure in building or posting is only printed, so nothing is posted for
                    // this entry.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private int getDefaults() {
        // Combines sound, vibration and lights as bit flags into a single defaults mask.
        return Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
    }
}
