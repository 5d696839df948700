package com.mia.analytics.model;

/**
 * One upload: the device header and the batch of stored records.
 */
public class STUpload {
    public STUploadHeader header;
    public STUploadBody body = new STUploadBody();
}
