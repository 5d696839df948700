/*
 * Carries the hot cities for services; the content object maps to hotCity, whose cities list holds
 * them.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYCity;

import java.util.ArrayList;

public class ServiceHotCityDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public HotCity hotCity;

	public static class HotCity {
		public ArrayList<MYCity> cities;
	}
}
