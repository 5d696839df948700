/*
 * Holds the collected_count and collected_by_me values as ints.
 */
package com.mia.miababy.dto;

public class MYGroupCollectDTO$Content
{
	public int collected_count;
	public int collected_by_me;

	public MYGroupCollectDTO$Content()
	{
	}
}
