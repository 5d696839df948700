/*
 * Issue title and content with an integer mibean_reward.
 */
package com.mia.miababy.model;

public class PublishIssueInfo extends MYData {
    public String issue_title;
    public String issue_content;
    public int mibean_reward;
}
