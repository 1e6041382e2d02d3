/*
 * Deep-link action names and query parameter keys, compared against the parsed DeepLink fields.
 */
package com.calvotro.app.pokealert.deepLink;

public class PokeAlertDeepLinkConsts {

    public class Action {

        public static final String ACTION_ALERT = "alert";

    }

    public class QueryParameter {

        public static final String PARAM_LONGITUDE = "lon";
        public static final String PARAM_LATITUDE = "lat";

    }

}
