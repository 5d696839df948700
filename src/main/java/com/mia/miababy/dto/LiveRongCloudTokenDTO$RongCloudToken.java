/*
 * Holds the token string that LiveRongCloudTokenDTO.getToken returns.
 */
package com.mia.miababy.dto;

class LiveRongCloudTokenDTO$RongCloudToken
{
	public String token;

	private LiveRongCloudTokenDTO$RongCloudToken()
	{
	}
}
