/* Stand-in for Answers' content view event. */
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    /**
     * Real Answers stores this as a predefined, not custom, attribute.
     */
    public ContentViewEvent putContentName(String contentName) {
        return putCustomAttribute("contentName", contentName);
    }

    public ContentViewEvent putContentType(String contentType) {
        return putCustomAttribute("contentType", contentType);
    }
}
