/* Stand-in for Answers analytics (not served here): events go to android.util.Log, tag "Answers". */
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static Answers instance;

    /**
     * Makes its own instance; real Answers returns the Fabric-registered kit.
     */
    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logInvite(InviteEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    private void log(AnswersEvent<?> event) {
        Log.d("Answers", event.toString());
    }
}
