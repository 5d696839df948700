package com.mia.commons.image;

import com.facebook.drawee.controller.BaseControllerListener;

/**
 * SimpleDraweeView 的图片加载监听, 子类覆盖 onFinalImageSet 等得到图片信息 (ImageInfo)
 */
public class ImageLoadListener extends BaseControllerListener<Object> {
}
