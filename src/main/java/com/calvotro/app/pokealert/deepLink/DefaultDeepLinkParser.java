/*
 * Splits a deep-link URL into an action, path arguments, query parameters and a referral. The
 * configured host text is removed first, and the remaining path is cut on "/" and "?". Each helper
 * re-splits its input independently. Any failure in the main sequence yields DeepLink.EMPTY.
 */
package com.calvotro.app.pokealert.deepLink;

import android.net.Uri;
import android.text.Html;

import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultDeepLinkParser implements IDeepLinkParser {

    private String host;

    public DefaultDeepLinkParser(String host) {
        this.host = host;
    }

    @Override
    public DeepLink getDeepLinkFromUrl(String link) {
        DeepLink ret;
        try {
            // replace removes every occurrence of the host text, not just a leading one. If the
            // host is the text before "alert/", then ".../alert/45.1/9.2?rf=2" becomes
            // "alert/45.1/9.2?rf=2".
            String deepLink = link.replace(host, "");
            ret = new DeepLink();
            ret.setUrl(link);
            ret.setAction(parseAction(deepLink));
            // The referral is read from the full link. This still works because only the last path
            // segment is searched for query parameters.
            ret.setDeepLinkReferral(parseReferral(link));
            ret.setArguments(parseArguments(deepLink));
            ret.setQueryParameters(parseQueryParameters(deepLink));
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = DeepLink.EMPTY;
        }
        return ret;
    }

    private String parseAction(String link) {
        String ret;
        // String.split drops trailing empty strings, so the length is 0 only for input made solely
        // of slashes, such as "/". For "alert/45.1/9.2?rf=2" the action is "alert".
        String[] components = link.split("/");
        if (components.length == 0)
            ret = "";
        else {
            ret = components[0];
            if (hasQueryParameters(ret)) {
                ret = ret.split("\\?")[0];
            }
        }

        // Each part is decoded after splitting, so an encoded "/", "?", "&" or "=" stays in its value.
        return Uri.decode(ret);
    }

    private String[] parseArguments(String link) {
        String[] components = link.split("/");
        // Input made only of slashes leaves the array empty, so this index throws.
        // getDeepLinkFromUrl then catches the exception and returns EMPTY.
        String lastComponent = components[components.length - 1];

        if (hasQueryParameters(lastComponent)) {
            lastComponent = lastComponent.split("\\?")[0];
            components[components.length - 1] = lastComponent;
        }

        for (int i = 0; i < components.length; i++) {
            components[i] = Uri.decode(components[i]);
        }
        // The first element is the action, so for "alert/45.1/9.2?rf=2" this returns {"45.1",
        // "9.2"}. For "alert?rf=2" it returns an empty array.
        return Arrays.copyOfRange(components, 1, components.length);
    }

    private Map<String, String> parseQueryParameters(String link) {
        Map<String, String> ret = new HashMap<>();
        try {
            String[] components = link.split("/");
            String lastComponent = components[components.length - 1];
            if (hasQueryParameters(lastComponent)) {
                // Text after a second "?" is dropped. A trailing bare "?" leaves no element at
                // index 1 and throws, which produces an empty map.
                String queryParamsString = lastComponent.split("\\?")[1];
                ret = extractQueryParameters(queryParamsString);
            }
        } catch (Exception ex) {
            // Errors are swallowed, so one malformed pair empties the whole map rather than
            // dropping just that pair.
            ex.printStackTrace();
        }
        return ret;
    }

    private DeepLinkReferral parseReferral(String link) {
        DeepLinkReferral referral;
        Map<String, String> queryParameters = parseQueryParameters(link);
        if (queryParameters.containsKey("rf"))
            try {
                // A non-numeric rf value, such as "x", throws NumberFormatException here and gives
                // UNKNOWN.
                int code = Integer.parseInt(queryParameters.get("rf"));
                referral = DeepLinkReferral.getFromCode(code);
            } catch (Exception ex) {
                ex.printStackTrace();
                referral = DeepLinkReferral.UNKNOWN;
            }
        else
            referral = DeepLinkReferral.UNKNOWN;

        return referral;
    }

    private boolean hasQueryParameters(String txt) {
        return txt.contains("?");
    }

    private Map<String, String> extractQueryParameters(String txt) throws MalformedURLException {
        Map<String, String> ret = new HashMap<>();
        List<String> params = Arrays.asList(txt.split("&"));
        for (String param : params) {
            String[] keyValue = param.split("=");
            // A pair like "k" or "k=a=b" throws. An empty value ("k=") also throws, because split
            // drops the trailing empty string.
            if (keyValue.length != 2) {
                throw new MalformedURLException();
            }

            // A repeated key keeps its last value. Values are also passed through Html.fromHtml,
            // so HTML entities in them become plain characters, while keys are only URI-decoded.
            ret.put(Uri.decode(keyValue[0]), Html.fromHtml(Uri.decode(keyValue[1])).toString());

        }
        return ret;
    }

}
