/*
 * Carries the navigation tab list in its content field.
 */
package com.mia.miababy.dto;

public class MYGroupNavigationTabDTO extends BaseDTO{
    public MYGroupNavigationTabDTO$Content content;
}
