/*
 * Response whose content is an InvoiceDescriptionContent model, used as is.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.InvoiceDescriptionContent;

public class InvoiceDescription extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public InvoiceDescriptionContent content;
}
