/*
 * Parses a scan response and uses the presence of the error field as the only success test. The
 * error's content is never read.
 */
package com.calvotro.app.pokealert.api.response;

import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.api.entity.skip_lagged.ScanResponse;
import com.calvotro.app.pokealert.util.LogUtils;

import org.json.JSONObject;

/**
 * Response Listener for ScanResponse objects received from Skip Lagged API
 */
public class SkipLaggedScanResponseListener extends AbstractResponseListener<ScanResponse> {

    public SkipLaggedScanResponseListener(VolleyResponseListener<ScanResponse> volleyResponseListener) {
        super(volleyResponseListener);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            LogUtils.d("Obtained ScanResponse: " + response.toString());
            ScanResponse scanResponse = objectMapper.readValue(response.toString(), ScanResponse.class);

            // Any non-null error, whatever it holds, is reported as SERVER_OVERLOAD.
            if (scanResponse.getError() == null) {
                volleyResponseListener.onSuccess(scanResponse);
            } else {
                volleyResponseListener.onError(ErrorCode.SERVER_OVERLOAD);
            }
        } catch (Exception ex) {
            // Covers JSON that does not map onto ScanResponse, as well as exceptions thrown by
            // onSuccess or onError.
            ex.printStackTrace();
            volleyResponseListener.onError(ErrorCode.UNKNOWN_ERROR);
        }
    }

}
