package com.calvotro.app.pokealert.deepLink;

/**
 * The network a shared link was sent through. The code travels in the link's "rf" parameter, so
 * codes must not change.
 */
public enum DeepLinkReferral {

    UNKNOWN(0, "Unknown"),
    WHATSAPP(1, "Whatsapp"),
    FACEBOOK(2, "Facebook"),
    MESSENGER(3, "Messenger"),
    TWITTER(4, "Twitter");

    private int code;
    private String name;

    DeepLinkReferral(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * UNKNOWN when no referral has the code.
     */
    public static DeepLinkReferral getFromCode(int code) {
        for (DeepLinkReferral referral : values()) {
            if (referral.code == code) {
                return referral;
            }
        }
        return UNKNOWN;
    }
}
