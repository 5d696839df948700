/*
 * Holds the online customer service response; the chat details are read from the
 * "online_customer_service" key inside the content payload.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductChat;

/**
 *  在线客服
 */
public class OnlineCustomerServiceUrl extends BaseDTO {
	private static final long serialVersionUID = 1L;
	public OnlineCustomerServiceUrl.OnlineCustomer content;

	public static class OnlineCustomer{
		@SerializedName("online_customer_service")
		public MYProductChat chat;
	}
}
