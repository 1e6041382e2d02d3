/*
 * Parses a scan response and reports success only when the status equals "success". Otherwise it
 * picks an error from the message first and falls back to a lookup based on the status. Any
 * exception along the way ends in UNKNOWN_ERROR.
 */
package com.calvotro.app.pokealert.api.response;

import com.calvotro.app.pokealert.api.codes.PokeAlertServerCodes;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.api.entity.poke_vision.ScanResponse;
import com.calvotro.app.pokealert.util.LogUtils;

import org.json.JSONObject;

/**
 * Response listener for ScanResponse objects received from PokeVisionAPI
 */
public class PokeVisionScanResponseListener extends AbstractResponseListener<ScanResponse> {

    public PokeVisionScanResponseListener(VolleyResponseListener<ScanResponse> volleyResponseListener) {
        super(volleyResponseListener);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            LogUtils.d("Obtained ScanResponse: " + response.toString());
            // The JSONObject is serialised back to text because Jackson reads from a string here,
            // not from the org.json tree.
            ScanResponse scanResponse = objectMapper.readValue(response.toString(), ScanResponse.class);
            // A response with no status field makes equals throw NullPointerException, which the
            // catch below turns into UNKNOWN_ERROR.
            if (scanResponse.getStatus().equals(PokeAlertServerCodes.Status.SUCCESS)) {
                volleyResponseListener.onSuccess(scanResponse);
            } else {
                // The message is checked before the status. A missing message on a non-success
                // response also throws and ends in UNKNOWN_ERROR.
                if (scanResponse.getMessage().equals(PokeAlertServerCodes.Message.SCAN_THROTTLE))
                    volleyResponseListener.onError(ErrorCode.EXCEEDED_REQUESTS);
                else if (scanResponse.getMessage().equals(PokeAlertServerCodes.Message.SERVICE_UNAVAILABLE))
                    volleyResponseListener.onError(ErrorCode.SERVER_OVERLOAD);
                else {
                    // The status values shown in PokeAlertServerCodes never equal a Message
                    // constant, so this lookup returns UNKNOWN_ERROR for them.
                    volleyResponseListener.onError(ErrorCode.getFromStatusCode(scanResponse.getStatus()));
                }
            }
        } catch (Exception ex) {
            // The try also wraps the callback calls, so an exception thrown inside onSuccess is
            // reported afterwards as UNKNOWN_ERROR.
            ex.printStackTrace();
            volleyResponseListener.onError(ErrorCode.UNKNOWN_ERROR);
        }
    }

}
