/*
 * Carries one publish form for KoubeiApi.publishKoubei, which maps fields to snake_case request
 * keys, for example orderCode to order_code, itemSize to item_size and issueReward to
 * issue_reward, and drops empty imageInfos and labels lists.
 */
package com.mia.miababy.api;

import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYTagInfo;

import java.util.ArrayList;
import java.util.List;

public final class KoubeiPublishParams {
    public String orderCode;
    public String text;
    public int score;
    public ArrayList<String> imagePaths;
    public LocalMediaFile localMedia;
    public ArrayList<MYImage> imageInfos;
    public MYImage coverImage;
    public String itemId;
    public String itemSize;
    public ArrayList<MYLabel> labels;
    public String issueReward;
    public List<MYTagInfo> selectionLabels;
    public String type;
}
