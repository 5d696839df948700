/*
 * Builds a placeholder list item for the loading, empty and error states. The static factories
 * choose the status, and an empty item carries either literal text or a string resource id.
 */
package com.mia.miababy.model;

public class MYItemLoading extends MYData {
	private static final long serialVersionUID = 1;

	public enum Status {
		loading,
		empty,
		error
	}

	public String emptyText;
	public Status status;
	public int emptyResId;

	public MYItemLoading(Status status) {
		// The cast picks the String constructor over the int one; a bare null would not compile
		// here.
		this(status, (String) null);
	}

	public MYItemLoading(Status status, String emptyText) {
		this.status = status;
		this.emptyText = emptyText;
	}

	/**
	 * Leaves emptyText null, so the view must fall back to the resource id.
	 */
	public MYItemLoading(Status status, int resId) {
		this.status = status;
		this.emptyResId = resId;
	}

	public static MYItemLoading getErrorData() {
		return new MYItemLoading(Status.error);
	}

	public static MYItemLoading getLoadingData() {
		return new MYItemLoading(Status.loading);
	}

	public static MYItemLoading getEmptyData(String text) {
		return new MYItemLoading(Status.empty, text);
	}

	public static MYItemLoading getEmptyData(int emptyResId) {
		return new MYItemLoading(Status.empty, emptyResId);
	}
}
