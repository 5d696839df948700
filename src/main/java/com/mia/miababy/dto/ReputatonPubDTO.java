/*
 * Carries the PublishIssueInfo of a reply, nested at content.issue_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PublishIssueInfo;

public class ReputatonPubDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public PublishIssueInfo issue_info;
	}
}
