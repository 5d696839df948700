/*
 * Share data for a group-buy detail page: mini-program and image shares, face-to-face info, title,
 * share links and remaining seconds.
 */
package com.mia.miababy.model;

public class GrouponDetailShareInfo  extends MYData {
    public GrouponShareMiniProgramInfo groupon_share_image_to_applet;
    public GrouponShareInfo groupon_share_image;
    public GrouponFaceToFace face_to_face;
    public String display_title;
    public GrouponShareLinkInfo groupon_share_link;
    public int remaining_second;
    public GrouponShareLinkInfo qq_share_link; //qq短链接
}
