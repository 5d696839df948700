/*
 * Carries the service branch list in its content field.
 */
package com.mia.miababy.dto;

public class MYServiceBrandListDTO extends BaseDTO {

    public MYServiceBrandListDTO$Content content;
}
