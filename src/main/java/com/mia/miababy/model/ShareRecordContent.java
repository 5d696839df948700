/*
 * Share record: share type, status, value, time words, recovered reason, bound user and share
 * content.
 */
package com.mia.miababy.model;

public class ShareRecordContent extends MYData {
    public int shareType;
    public int status;
    public String value;
    public String timeWords;
    public String recoveredReason;
    public MYUser bindUserInfo;
    public MYShareContent shareInfo;
}
