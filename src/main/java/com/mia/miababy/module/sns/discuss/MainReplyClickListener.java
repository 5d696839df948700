package com.mia.miababy.module.sns.discuss;

/**
 * Declares no methods; ReplyTitleView2 only stores an instance of it.
 */
public interface MainReplyClickListener {}
