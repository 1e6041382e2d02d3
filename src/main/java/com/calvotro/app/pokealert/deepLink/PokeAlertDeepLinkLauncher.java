/*
 * Turns a parsed DeepLink into an Android screen launch. The "alert" action opens MapActivity
 * centred on coordinates taken from the link's arguments, and any other action is refused.
 */
package com.calvotro.app.pokealert.deepLink;

import android.app.Activity;
import android.content.Intent;

import com.calvotro.app.pokealert.UI.activity.map.MapActivity;
import com.calvotro.app.pokealert.util.LogUtils;

public class PokeAlertDeepLinkLauncher implements IDeepLinkLauncher {

    private Activity activity;

    public PokeAlertDeepLinkLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean launchDeepLink(DeepLink deepLink) {
        boolean isOk = true;
        LogUtils.d("Launching deepLink: " + deepLink);
        // A string switch throws NullPointerException if the action is null.
        switch (deepLink.getAction()) {
            case PokeAlertDeepLinkConsts.Action.ACTION_ALERT:
                // Arguments are read as latitude then longitude, the order used by
                // PokeAlertDeepLinkFactory. Missing arguments or non-numeric text throw, and the
                // exception propagates to the caller.
                double latitude = Double.parseDouble(deepLink.getArguments()[0]);
                double longitude = Double.parseDouble(deepLink.getArguments()[1]);
                Intent i = MapActivity.getSearchWithCoordinatesStartIntent(activity,
                        latitude,
                        longitude);
                activity.startActivity(i);
                break;
            default:
                // An unknown action returns false, and no activity is started.
                isOk = false;
        }
        return isOk;
    }

}
