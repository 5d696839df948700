package com.mia.miababy.dto;

import java.io.Serializable;

/**
 * The notes shown under a service product.
 */
public class ServiceNoticeInformation implements Serializable {
	private static final long serialVersionUID = 1L;

	public String tilte;
	public String content;
}
