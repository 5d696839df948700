/*
 * Holds the tax calculation result: arrival price and tax amount as floats.
 */
package com.mia.miababy.dto;

/**
 * MIA+Plus计算税费
 */
public class PlusTaxDTO extends BaseDTO {
	public Content content;

	public class Content {
		public float arrival_price;
		public float taxation_price;
	}
}
