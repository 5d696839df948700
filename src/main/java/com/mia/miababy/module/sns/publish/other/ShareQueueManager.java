/*
 * Singleton that shares a newly published post to each platform chosen in its draft, one platform
 * at a time. attach creates the instance on first use, sets its activity and registers it as a
 * publish listener; release unregisters it and drops the activity. On each publish result one
 * share entry per chosen platform is queued, and shareNext starts the head entry unless a share is
 * running; the share event callback clears that flag and schedules the next entry 100 ms later.
 */
package com.mia.miababy.module.sns.publish.other;

import android.app.Activity;
import android.os.Handler;

import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.module.sns.publish.task.PublishIssueListener;
import com.mia.miababy.module.sns.publish.task.PublishManager;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ShareQueueManager implements PublishIssueListener {

    private static ShareQueueManager instance;
    /**
     * The instance and its queue are kept, so a later attach reuses them.
     */
    public static void release() {
        if (instance != null) {
            PublishManager.removePublishListener(instance);
            instance.activity = null;
        }
    }
    public static void attach(Activity activity) {
        if (instance == null) {
            instance = new ShareQueueManager();
        }
        instance.activity = activity;
        PublishManager.addPublishListener(instance);
    }

    /**
     * Created on the first publish that yields entries; FIFO, so platforms are shared in the
     * draft's order.
     */
    private LinkedList<MYShareContent> pendingShares;
    /**
     * True from the start of a share until onEventShare runs; it keeps shareNext from starting two
     * shares at once.
     */
    private boolean sharing;
    private Activity activity;

    final void shareNext() {
        if (!sharing) {
            if (pendingShares != null && !pendingShares.isEmpty()) {
                sharing = true;
                MYShareContent content = pendingShares.removeFirst();
                // Registers this manager with EventBusProxy as the share target before the share
                // starts.
                EventBusProxy.setShareTarget(this);
                MYShareInfo shareInfo = new MYShareInfo();
                ArrayList<MYShareContent> contents = new ArrayList<>();
                contents.add(content);
                shareInfo.webUrl = content.share_mia_url;
                shareInfo.shareInfo = contents;
                // Only these three platforms have a share call; any other entry is taken off the
                // queue with none made.
                switch (content.platform) {
                    case friends:
                        WeixinShareUtils.shareInfo(shareInfo, true);
                        break;
                    case sinaweibo:
                        WeiboShareApi.shareInfo(activity, shareInfo);
                        break;
                    case qzone:
                        QqShareHelper.shareMiaToQzone(activity, shareInfo);
                        break;
                }
            }
        }
    }

    @Override
    public final void onPublished(boolean b, PublishDraft publishDraft, MYSubject subject, PublishIssueInfo info) {
        ArrayList<MYShareContent> contents = null;
        // Entries are built only when the draft chose platforms and the subject came back with
        // share info; the first share info supplies title, text, image and link for every
        // platform.
        if (publishDraft.sharePlatforms != null && !publishDraft.sharePlatforms.isEmpty() && subject != null && subject.share_info != null && !subject.share_info.isEmpty()) {
            contents = new ArrayList<>();
            MYShareContent shareinfo = subject.share_info.get(0);
            int size = publishDraft.sharePlatforms.size();
            for (int i = 0; i < size; i++) {
                MYShareContent.SharePlatform platform = publishDraft.sharePlatforms.get(i);
                MYShareContent content = new MYShareContent();
                content.platform = platform;
                content.title = shareinfo.title;
                content.content = shareinfo.content;
                content.image = shareinfo.image;
                content.share_mia_url = shareinfo.share_mia_url;
                contents.add(content);
            }
        }
        if (contents != null && !contents.isEmpty()) {
            if (pendingShares == null) {
                pendingShares = new LinkedList<>();
            }
            pendingShares.addAll(contents);
        }
        // Runs even when nothing was queued, so entries left from earlier publishes still get a
        // chance to start.
        shareNext();
    }

    public final void onEventShare(String event, ShareApi.SharePlatfromType sharePlatfromType, boolean success) {
        // Cleared whether or not the share succeeded, so one failed share does not stop the rest
        // of the queue.
        sharing = false;
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new ShareNextRunnable(this), 100);
    }
}
