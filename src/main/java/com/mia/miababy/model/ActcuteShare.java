/*
 * Share card data: background, header and piece images, an amount and share text each paired with
 * a color, and a web link.
 */
package com.mia.miababy.model;

public class ActcuteShare extends MYData {
    public String bg_image_url;
    public String header_url;
    public String piece_image_url_1;
    public String piece_image_url_2;
    public String share_image_url;
    public String amount;
    public String amount_color;
    public String share_text;
    public String share_text_color;
    public String h5_url;
}
