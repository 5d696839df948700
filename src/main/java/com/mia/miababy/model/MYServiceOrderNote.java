/*
 * Holds the note section of a service order: a description plus a list of key, value and display
 * name entries, where each JSON key is parsed into a ServiceOrderNoteType by its constant name.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYServiceOrderNote extends MYData {
	
	public enum ServiceOrderNoteType {
		mobile,
		name,
		is_no_smoking,
		address
	}
	
	public static class MYServiceOrderNoteInfo extends MYData {
		@SerializedName("key")
		public ServiceOrderNoteType type;
		public String value;
		public String show_name;
	}
	
	public String description;
	@SerializedName("noteInfo")
	public ArrayList<MYServiceOrderNoteInfo> noteInfos;
}
