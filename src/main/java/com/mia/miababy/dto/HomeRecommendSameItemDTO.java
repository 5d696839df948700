/*
 * Reuses HomeRecommendListDTO's recommendation list shape as this response's content.
 */
package com.mia.miababy.dto;

public class HomeRecommendSameItemDTO extends BaseDTO {

    public HomeRecommendListDTO.HomeRecommendList content;
}
