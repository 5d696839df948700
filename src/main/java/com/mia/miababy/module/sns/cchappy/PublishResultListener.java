/*
 * Callbacks for when a publish starts and for when it succeeds with the resulting issue info.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.miababy.model.PublishIssueInfo;

public interface PublishResultListener {

    void onPublish();

    void onPublishSuccess(PublishIssueInfo publishIssueInfo);
}
