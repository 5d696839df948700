package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.model.MYTagInfo;

/**
 * Receives the whole tag model, whatever the parameter name says.
 */
public interface TagClickListener {

    void onTagClick(MYTagInfo tagId);

}
