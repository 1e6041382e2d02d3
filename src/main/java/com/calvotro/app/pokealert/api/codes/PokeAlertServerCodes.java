/*
 * Groups the server's status and message strings into nested classes so that response listeners
 * and ErrorCode can compare response fields against them.
 */
package com.calvotro.app.pokealert.api.codes;

public class PokeAlertServerCodes {

    public class Status {

        public static final String SUCCESS = "success";
        public static final String MAINTENANCE = "maintenance";
        public static final String WORKING = "working";
        public static final String ERROR = "error";

    }

    public class Message {

        /**
         * Message values include their curly braces, so a response message must hold the braces
         * too for the equals and switch checks to match.
         */
        public static final String SCAN_THROTTLE = "{scan-throttle}";
        public static final String SERVICE_UNAVAILABLE = "{disabled}";

    }

}
