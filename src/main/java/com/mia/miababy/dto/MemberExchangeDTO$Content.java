/*
 * Holds the single mibean int value of the exchange content.
 */
package com.mia.miababy.dto;

public class MemberExchangeDTO$Content
{
	public int mibean;

	public MemberExchangeDTO$Content()
	{
	}
}
