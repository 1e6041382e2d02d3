package com.calvotro.app.pokealert.util;

import java.util.regex.Matcher;

/**
 * Points server addresses at the host named by the system property pokealert.host, if set.
 */
public class UrlUtils {

    private static final String HOST_PROPERTY = "pokealert.host";

    /**
     * With the property set, e.g. to "http://127.0.0.1:8765", the scheme and host(:port) of url are
     * replaced by it and the path and query kept; otherwise url is returned unchanged.
     */
    public static String withHostSetting(String url) {
        String host = System.getProperty(HOST_PROPERTY);
        if (StringUtils.isEmpty(host)) {
            return url;
        }
        return url.replaceFirst("^[^:/?#]+://[^/?#]*", Matcher.quoteReplacement(host));
    }
}
