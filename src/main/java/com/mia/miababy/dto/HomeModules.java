/*
 * Holds home page modules and two layout flags read from the content key. Its getters return null
 * or false when no content was parsed.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYHomeModule;

import java.util.ArrayList;

public class HomeModules extends BaseDTO {

	private static final long serialVersionUID = 1L;


	private static class Modules {
		public ArrayList<MYHomeModule> list;
		public boolean focus_line;
		/**
		 * Read from the key modular_line; only the value 1 makes isCloseModuleGap true.
		 */
		@SerializedName("modular_line")
		public int moduleGap;
	}


	@SerializedName("content")
	public Modules modules;

	public ArrayList<MYHomeModule> getModules() {
		return modules != null? modules.list : null;
	}

	public boolean isCloseChannelFirstGap() {
		return modules != null && modules.focus_line;
	}

	public boolean isCloseModuleGap() {
		return modules != null && modules.moduleGap == 1;
	}
}
