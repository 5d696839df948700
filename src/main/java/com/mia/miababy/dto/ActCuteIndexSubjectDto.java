/*
 * A reply whose nested content holds a subject_lists list of MYSubject entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class ActCuteIndexSubjectDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYSubject> subject_lists;
	}
}
