package com.mia.miababy.module.sns.discuss;

/**
 * Declares no methods; ReplyDetailTitleView only stores an instance of it.
 */
public interface MainReplyClickListener {}
