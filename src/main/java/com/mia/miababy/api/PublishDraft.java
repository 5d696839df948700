/*
 * Holds the state of one post being published: its media, text, labels, share targets and progress
 * through the publish steps. Two drafts are equal when their itemId matches, whatever their other
 * fields, so a hashed collection keeps one draft per item id. itemId must be set before equals or
 * hashCode is used. reset returns a draft to state 1 and step 0, and isDone reports state 2.
 */
package com.mia.miababy.api;

import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.sns.publish.task.PublishManager;

import java.util.ArrayList;

public class PublishDraft {
    public int version = 0;
    public String itemId;
    public boolean isPublic;
    public LocalMediaFile localPhoto;
    public LocalMediaFile localVideo;
    public MYImage coverImage;
    public ArrayList<MYImage> images;
    public ArrayList<MYLabel> labels;
    public ArrayList<String> referIds;
    public String location;
    public String topic;
    public String title;
    public ArrayList<MYShareContent.SharePlatform> sharePlatforms;
    public boolean isAnonymous;
    public int wordCount;
    public String channelId;
    public String subtitle;
    public ArrayList<MYBoughtRecord> boughtRecords;
    public String content;
    public int state;
    public int step;
    public long createTime;
    public String description;
    public String extra;
    public ArrayList<MYGroupBlogMeta> groupBlogMeta;

    public final boolean isWordCountReached() {
        // Inclusive: a count equal to PublishManager.maxRetryCount already counts as reached.
        return wordCount >= PublishManager.maxRetryCount;
    }

    public final boolean isDone() {
        // State 2 marks completion. reset sets state 1, so a reset draft is not done.
        return state == 2;
    }

    public final void reset() {
        // Resets progress only; content fields, counters and createTime keep their values.
        state = 1;
        step = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PublishDraft draft = (PublishDraft) o;

        return itemId.equals(draft.itemId);

    }

    @Override
    public int hashCode() {
        return itemId.hashCode();
    }
}
