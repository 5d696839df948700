/*
 * Identity certification: name, ID number, upload flag and message.
 */
package com.mia.miababy.model;

public class MYCertifyInfo extends MYData {
    public String username;
    public String idNumber;
    public int is_upload_pic; // 1 需要上传身份证照片
    public String msg;
}
