/*
 * Callback interface that receives the MYTagInfo of a selected tag.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.model.MYTagInfo;

public interface TagSelectListener {

    void onTagSelected(MYTagInfo tagInfo);

}
