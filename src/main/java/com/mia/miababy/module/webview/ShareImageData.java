package com.mia.miababy.module.webview;

/**
 * What a page gives for a picture share: the main and footer images, the link the QR code
 * carries, the sharer's avatar and saying.
 */
public final class ShareImageData {
    public String mainImageUrl;
    public String footerImageUrl;
    public String qrCodeUrl;
    public String userIconUrl;
    public String desc;

    public ShareImageData(String mainImageUrl, String footerImageUrl, String qrCodeUrl, String userIconUrl, String desc) {
        this.mainImageUrl = mainImageUrl;
        this.footerImageUrl = footerImageUrl;
        this.qrCodeUrl = qrCodeUrl;
        this.userIconUrl = userIconUrl;
        this.desc = desc;
    }
}
