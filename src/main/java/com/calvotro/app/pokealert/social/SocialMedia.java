/*
 * Lists the five supported sharing platforms, each carrying a display name that getName returns.
 */
package com.calvotro.app.pokealert.social;

public enum SocialMedia {

    EMAIL ("Email"),
    FACEBOOK("Facebook"),
    MESSENGER("Messenger"),
    TWITTER("Twitter"),
    WHATSAPP("Whatsapp");

    private String name;

    SocialMedia(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
