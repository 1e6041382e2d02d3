/*
 * String constants for the job status field of scan job responses, compared by exact,
 * case-sensitive match.
 */
package com.calvotro.app.pokealert.api.codes;

public class JobStatusCodes {

    public static final String IN_PROGRESS = "in_progress";
    public static final String FAILURE = "failure";

}
