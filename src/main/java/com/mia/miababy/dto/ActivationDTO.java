package com.mia.miababy.dto;


public class ActivationDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		/**
		 * True when the server counted this install as a new activation.
		 */
		public boolean status;
	}
}
