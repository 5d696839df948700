/*
 * Callback that receives the file path once an image is saved.
 */
package com.mia.commons.image;

/**
 * 图片保存到文件后的回调, 参数为文件路径
 */
public interface ImageResultListener {
	void showResult(String path);
}
