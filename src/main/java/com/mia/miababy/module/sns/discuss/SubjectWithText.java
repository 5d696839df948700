/*
 * MYData holder that pairs a subject with a separate text. Both public fields are filled by the
 * constructor and stay mutable.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

public final class SubjectWithText extends MYData {
    public MYSubject subject;
    public String text;

    public SubjectWithText(MYSubject subject, String text) {
        this.subject = subject;
        this.text = text;
    }
}
