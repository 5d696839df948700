/*
 * Response whose content is a bare list of subjects, not wrapped in an object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class GroupOfficialAccountListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ArrayList<MYSubject> content;
}
