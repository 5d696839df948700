/*
 * Age entry for a profile: a type (pregnant or age) plus year, month, week and day counts.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYAge extends MYData {
	private static final long serialVersionUID = 8788204948865904296L;

	public static enum AgeType {
		@SerializedName("pregnant") PREGNANT("pregnant"), 
		@SerializedName("age") AGE("age");

		private String mText;

		private AgeType(String text) {
			this.mText = text;
		}

		public final String toString() {
			return this.mText;
		}

		/**
		 * Matches text against each constant's wire text, ignoring case; for example "AGE" returns
		 * AGE. It returns null for null input or any unknown text.
		 */
		public static AgeType fromString(String text) {
			if (text != null) {
				AgeType[] types = values();
				int count = types.length;

				for (int i = 0; i < count; ++i) {
					AgeType ageType = types[i];
					if (text.equalsIgnoreCase(ageType.mText)) {
						return ageType;
					}
				}
			}

			return null;
		}
	}

	public AgeType type;
	public int year;
	public int month;
	public int week;
	public int day;
}
