/*
 * Holds an image's address and size. The url can come from several fields; getUrl picks one by a
 * fixed priority. Width and height are clamped to at least 1 so the aspect ratio always divides
 * safely. Equality and hashing look only at pic and url, so images with the same addresses compare
 * equal whatever their size.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MYImage extends MYData {
	private static final long serialVersionUID = 292511686824098847L;

	public int width;
	public int height;
	public String url;
	public String redirect_url;
	public String local_url;

	public String content;

	/**
	 * 商品大小图
	 */
	public String large;
	public String small;

	/**
	 * 商品大小图
	 */
	public String pic;

	/**
	 * 广告图使用该属性获取URL
	 */
	@SerializedName("android_img1")
	public String adPic;

	public MYImage() {
		super();
	}

	public MYImage(int w, int h, String url) {
		this.width = w;
		this.height = h;
		this.url = url;
	}

	public MYImage(String large, String small) {
		this.large = large;
		this.small = small;
	}

	/**
	 * Priority is pic, then url, then adPic; large and small are never consulted. Returns null
	 * when all three are empty.
	 */
	public String getUrl() {
		if (!TextUtils.isEmpty(pic)) {
			return pic;
		}
		if (!TextUtils.isEmpty(url)) {
			return url;
		}
		if (!TextUtils.isEmpty(adPic)) {
			return adPic;
		}
		return null;
	}

	public int getWidth() {
		// Clamped so an absent or 0 width never reaches a division.
		return Math.max(1, width);
	}

	public int getHeight() {
		return Math.max(1, height);
	}

	public float getAspectRatio() {
		// With 300×200 this gives 1.5; with both sizes 0 it gives 1/1 = 1 rather than NaN.
		return 1f * getWidth() / getHeight();
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal images hash equally.
		int result = pic != null ? pic.hashCode() : 0;
		result = 31 * result + (url != null ? url.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MYImage myImage = (MYImage) o;

		if (pic != null ? !pic.equals(myImage.pic) : myImage.pic != null) return false;
		return url != null ? url.equals(myImage.url) : myImage.url == null;

	}
}
