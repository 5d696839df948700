/*
 * Response whose content carries two lists: brands of type NotesBrand, and subjects in
 * koubei_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.NotesBrand;

import java.util.ArrayList;

public class CategoryMiYaDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<NotesBrand> brand_list;
		public ArrayList<MYSubject> koubei_list;
	}
}
