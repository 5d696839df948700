/*
 * Declares no fields or methods beyond what it inherits.
 */
package com.mia.miababy.model;

public class FilterProperty extends MYData {
}
