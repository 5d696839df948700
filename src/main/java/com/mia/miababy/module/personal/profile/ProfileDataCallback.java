/*
 * Declares a single callback that receives a PublishDraft result.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.miababy.api.PublishDraft;

public interface ProfileDataCallback {
    void onResult(PublishDraft publishDraft);
}
