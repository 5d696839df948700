package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.model.MYTagInfo;

/**
 * Receives the whole tag model.
 */
public interface TagClickListener {

    void onTagClick(MYTagInfo tagInfo);

}
