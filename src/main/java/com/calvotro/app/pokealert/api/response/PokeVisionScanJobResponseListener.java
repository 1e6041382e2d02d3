package com.calvotro.app.pokealert.api.response;

import com.calvotro.app.pokealert.api.codes.JobStatusCodes;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.api.entity.poke_vision.ScanJobResponse;
import com.calvotro.app.pokealert.util.LogUtils;

import org.json.JSONObject;

/**
 * Response listener for ScanJobResponse objects received from PokeVisionAPI
 */
public class PokeVisionScanJobResponseListener extends AbstractResponseListener<ScanJobResponse> {

    public PokeVisionScanJobResponseListener(VolleyResponseListener<ScanJobResponse> volleyResponseListener) {
        super(volleyResponseListener);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            LogUtils.d("Obtained ScanJobResponse: " + response.toString());
            ScanJobResponse scanJobResponse = objectMapper.readValue(response.toString(), ScanJobResponse.class);
            // A null job status is taken as a finished job, so the parsed response is delivered as
            // the result.
            if (scanJobResponse.getJobStatus() == null) {
                volleyResponseListener.onSuccess(scanJobResponse);
            } else {
                switch (scanJobResponse.getJobStatus()) {
                    case JobStatusCodes.IN_PROGRESS: {
                        //job not finished yet, the request is going to be retried
                        volleyResponseListener.onRetry();
                        // Returning here skips the fallback error below. Without the return,
                        // onRetry would be followed by onError.
                        return;
                    }
                    case JobStatusCodes.FAILURE: {
                        // a failed job is reported as server overload
                        volleyResponseListener.onError(ErrorCode.SERVER_OVERLOAD);
                        return;
                    }
                }
                //unexpected job status, map the error from the response status
                volleyResponseListener.onError(ErrorCode.getFromStatusCode(scanJobResponse.getStatus()));
            }
        } catch (Exception e) {
            // Parse failures end here as UNKNOWN_ERROR. So do exceptions thrown inside the
            // callbacks, which means onError can follow an onSuccess that threw.
            volleyResponseListener.onError(ErrorCode.UNKNOWN_ERROR);
        }
    }

}
