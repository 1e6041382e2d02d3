package com.calvotro.app.pokealert.social.sharer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvotro.app.pokealert.social.ISocialMediaSharer;

import java.io.File;

/**
 * Shares through a send intent addressed to one app's package.
 */
public abstract class AbstractSocialMediaSharer implements ISocialMediaSharer {

    protected Activity activity;
    private String packageName;

    public AbstractSocialMediaSharer(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    /**
     * The text sent by inviteFriends.
     */
    protected abstract String getInviteMessage();

    @Override
    public void shareMessage(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(intent);
    }

    @Override
    public void shareScreenshot(File screenShot) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(screenShot));
        send(intent);
    }

    @Override
    public void inviteFriends() {
        shareMessage(getInviteMessage());
    }

    private void send(Intent intent) {
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
