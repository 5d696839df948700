/*
 * ReplyPraiseCallback calls this with the new praise state once the server answers.
 */
package com.mia.miababy.module.sns.discuss;

public interface PraiseStateListener {
    void onPraiseChanged(boolean isPraised);
}
