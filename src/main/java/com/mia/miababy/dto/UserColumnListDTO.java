/*
 * Response whose content bundles two lists for the user's column page: ColumnAlbum albums and
 * MYSubject articles.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ColumnAlbum;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

/**
 * 我的专栏DTO
 */
public class UserColumnListDTO extends BaseDTO {
	
	public UserColumnListWrapper content;
	
	public static class UserColumnListWrapper {
		public ArrayList<ColumnAlbum> album_list;
		public ArrayList<MYSubject> article_list;
	}

}
