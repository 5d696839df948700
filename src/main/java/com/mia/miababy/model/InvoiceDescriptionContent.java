/*
 * Wraps the invoice description text to display.
 */
package com.mia.miababy.model;

public class InvoiceDescriptionContent extends MYData {
    public String show_invoice_desc;
}
