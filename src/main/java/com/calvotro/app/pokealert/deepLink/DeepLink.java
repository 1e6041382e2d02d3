package com.calvotro.app.pokealert.deepLink;

import java.util.Arrays;
import java.util.Map;

/**
 * A parsed link: the action (first path segment), the further segments as arguments, the query
 * parameters and the referral read from "rf".
 */
public class DeepLink {

    /**
     * Returned by the parser when a link can't be read. Its fields are all null.
     */
    public static final DeepLink EMPTY = new DeepLink();

    private String url;
    private String action;
    private DeepLinkReferral deepLinkReferral;
    private String[] arguments;
    private Map<String, String> queryParameters;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public DeepLinkReferral getDeepLinkReferral() {
        return deepLinkReferral;
    }

    public void setDeepLinkReferral(DeepLinkReferral deepLinkReferral) {
        this.deepLinkReferral = deepLinkReferral;
    }

    public String[] getArguments() {
        return arguments;
    }

    public void setArguments(String[] arguments) {
        this.arguments = arguments;
    }

    public void setQueryParameters(Map<String, String> queryParameters) {
        this.queryParameters = queryParameters;
    }

    @Override
    public String toString() {
        return "DeepLink{" +
                "url='" + url + '\'' +
                ", action='" + action + '\'' +
                ", deepLinkReferral=" + deepLinkReferral +
                ", arguments=" + Arrays.toString(arguments) +
                ", queryParameters=" + queryParameters +
                '}';
    }
}
