/*
 * Starts PokeAlertService for any broadcast it receives, without checking the intent's action.
 */
package com.calvotro.app.pokealert.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent pushIntent = new Intent(context, PokeAlertService.class);
        context.startService(pushIntent);
    }
}
