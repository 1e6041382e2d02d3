package com.calvotro.app.pokealert.deepLink;

/**
 * The shown implementation returns false for actions it does not handle.
 */
public interface IDeepLinkLauncher {

    /**
     * Launches given deep link.
     * Returns true if successful, otherwise false.
     */
    boolean launchDeepLink(DeepLink deepLink);

}
