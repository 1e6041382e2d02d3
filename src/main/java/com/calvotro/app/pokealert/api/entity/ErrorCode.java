/*
 * Maps server failures to user-facing messages: each constant carries an Android string resource
 * id that the UI can show. getFromStatusCode turns a server message string into a constant, with
 * UNKNOWN_ERROR as the catch-all. Response listeners either pick a constant directly or go through
 * that lookup.
 */
package com.calvotro.app.pokealert.api.entity;

import android.support.annotation.StringRes;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.api.codes.PokeAlertServerCodes;

public enum ErrorCode {

    NETWORK_ERROR(R.string.STR_ERROR_NETWORK),
    SERVER_OVERLOAD(R.string.STR_ERROR_SERVER_OVERLOAD),
    SERVER_UNAVAILABLE(R.string.STR_ERROR_SERVER_UNAVAILABLE),
    EXCEEDED_REQUESTS(R.string.STR_ERROR_EXCEEDED_REQUESTS),
    UNKNOWN_ERROR(R.string.STR_UNKNOWN_ERROR);

    /**
     * Description of the error
     */
    @StringRes
    private int messageRes;

    /**
     * Matches exact message strings: "{scan-throttle}" gives EXCEEDED_REQUESTS and "{disabled}"
     * gives SERVER_OVERLOAD. Any other text, including status values such as "error" or
     * "maintenance", gives UNKNOWN_ERROR. A null argument throws NullPointerException, because a
     * Java string switch calls hashCode on its argument.
     */
    public static ErrorCode getFromStatusCode(String statusCode) {
        ErrorCode errorCode;
        switch (statusCode) {
            case PokeAlertServerCodes.Message.SCAN_THROTTLE:
                errorCode = ErrorCode.EXCEEDED_REQUESTS;
                break;
            case PokeAlertServerCodes.Message.SERVICE_UNAVAILABLE:
                errorCode = ErrorCode.SERVER_OVERLOAD;
                break;
            default:
                errorCode = ErrorCode.UNKNOWN_ERROR;
        }

        return errorCode;
    }

    ErrorCode(@StringRes int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

}
