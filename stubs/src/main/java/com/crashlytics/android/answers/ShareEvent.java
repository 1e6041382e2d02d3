/* Stand-in for Answers' share event. */
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {

    /**
     * Stored as a custom attribute here; Answers stores it as a predefined one.
     */
    public ShareEvent putMethod(String method) {
        return putCustomAttribute("method", method);
    }

    public ShareEvent putContentType(String contentType) {
        return putCustomAttribute("contentType", contentType);
    }
}
