/*
 * Holds the comment returned after a submission; updatePoolData refreshes that comment and skips
 * when none is present.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

public class CommentSubmit extends MYData {
    private static final long serialVersionUID = -1820676681640541893L;

    public MYComment comment_info;

    public void updatePoolData() {
        if (comment_info != null) {
            comment_info.updatePoolData();
        }
    }
}
