/*
 * Builds the app-recommendation text for each platform. Each method appends the shared
 * google_play_link string to that platform's own recommendation string.
 */
package com.calvotro.app.pokealert.social;

import android.content.Context;

import com.calvotro.app.pokealert.R;

public class ShareMessageFormatter {

    public static String getTwitterRecommendAppContent(Context context) {
        // No separator is inserted, so any space or line break between message and link must be
        // part of the recommendation string itself.
        return context.getString(R.string.STR_RECOMMEND_TWITTER) + context.getString(R.string.google_play_link);
    }

    public static String getFacebookRecommendAppContent(Context context) {
        return context.getString(R.string.STR_RECOMMEND_FACEBOOK) + context.getString(R.string.google_play_link);
    }

    public static String getMessengerRecommendAppContent (Context context) {
        return context.getString(R.string.STR_RECOMMEND_MESSENGER) + context.getString(R.string.google_play_link);
    }

    public static String getEmailRecommendAppContent(Context context) {
        return context.getString(R.string.STR_RECOMMEND_GMAIL) + context.getString(R.string.google_play_link);
    }

    public static String getWhatsappRecommendAppContent(Context context) {
        return context.getString(R.string.STR_RECOMMEND_WHATSAPP) + context.getString(R.string.google_play_link);
    }

}
