package com.mia.miababy.dto;

import com.mia.miababy.model.MYImage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Banners and recommend pictures at the top of a monopoly page.
 */
public class BrandBannerDto implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<MYImage> banner;
	public ArrayList<MYImage> recommend;
}
