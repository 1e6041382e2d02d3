package com.calvotro.app.pokealert.deepLink;

/**
 * DefaultDeepLinkParser returns DeepLink.EMPTY instead of throwing.
 */
public interface IDeepLinkParser {

    /**
     * Extracts the information from deep link.
     * In case of error, the result will be empty.
     */
    DeepLink getDeepLinkFromUrl(String link);

}
