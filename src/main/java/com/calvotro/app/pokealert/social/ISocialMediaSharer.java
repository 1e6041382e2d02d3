/*
 * Contract for one platform's sharing actions: a text message, a screenshot file, and a friend
 * invitation.
 */
package com.calvotro.app.pokealert.social;

import java.io.File;

public interface ISocialMediaSharer {

    void shareMessage(String text);

    void shareScreenshot(File screenShot);

    void inviteFriends();

}
