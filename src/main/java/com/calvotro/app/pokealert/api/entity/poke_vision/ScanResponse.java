package com.calvotro.app.pokealert.api.entity.poke_vision;

/**
 * PokeVision scan answer: a job id on success, else an error message.
 */
public class ScanResponse {

    private String status;
    private String message;
    private String jobId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getJobId() {
        return jobId;
    }
}
