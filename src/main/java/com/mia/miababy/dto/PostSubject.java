/*
 * Response whose content pairs the subject info with an issue info of type PublishIssueInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;

public class PostSubject extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public MYSubject subject_info;
		public PublishIssueInfo issue_info;
	}
}
