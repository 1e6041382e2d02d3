package com.calvotro.app.pokealert.deepLink;

import com.calvotro.app.pokealert.AppTracker;

public class DeepLinkManager {

    private IDeepLinkLauncher deepLinkLauncher;
    private IDeepLinkParser deepLinkParser;

    public static DeepLinkManager create(IDeepLinkLauncher deepLinkLauncher, DefaultDeepLinkParser defaultDeepLinkParser) {
        DeepLinkManager deepLinkManager = new DeepLinkManager();
        deepLinkManager.deepLinkLauncher = deepLinkLauncher;
        deepLinkManager.deepLinkParser = defaultDeepLinkParser;

        return deepLinkManager;
    }

    private DeepLinkManager() {
    }

    /**
     * Parses given link and launches the deep link in proper activity.
     * If an error occurred during parse or launch of the deep link, method returns false.
     * If there is no such deep link action, method returns false.
     * If successfully launched, will return true.
     */
    public boolean processLink(String link) {
        boolean isOk;
        // Exceptions from parsing, launching or tracking all make the result false. If tracking
        // throws after a launch, the method returns false even though the activity was started.
        try {
            DeepLink deepLink = deepLinkParser.getDeepLinkFromUrl(link);

            isOk = deepLinkLauncher.launchDeepLink(deepLink);
            // Tracking happens only after a launch has succeeded.
            if (isOk)
                AppTracker.getInstance().trackOpenDeepLink(deepLink);
        } catch (Exception ex) {
            ex.printStackTrace();
            isOk = false;
        }

        return isOk;
    }

}
