package com.mia.miababy.model;

/**
 * 上传图片的用途，名字即上传参数
 */
public enum UploadPicType {
    app_group, // 蜜芽圈
    user_icon, // 头像
    user_returns, // 退货凭证
    user_verify, // 实名认证
}
