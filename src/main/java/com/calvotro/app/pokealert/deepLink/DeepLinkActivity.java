package com.calvotro.app.pokealert.deepLink;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.calvotro.app.pokealert.ComponentsFactory;

/**
 * Receives shared links, hands them to the deep link manager and closes.
 */
public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            ComponentsFactory.getDeepLinkManager(this).processLink(data.toString());
        }
        finish();
    }
}
