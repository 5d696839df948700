/*
 * Places a tag at x/y coordinates and sorts that tag by its type. Every type check returns false
 * when tag is null.
 */
package com.mia.miababy.model;

/**
 * 货品所在位置信息
 */
public class MYPoint extends MYData {

    private static final long serialVersionUID = 2612687912382689638L;

    public Float x_axis; // 坐标点x轴上的位置
    public Float y_axis; // 坐标点y轴上的位置
    public MYTag tag; // 商品的标签
    public String subject_id; // 所属专题Id
    public String location; // left  或 right, 标签的方向


    public String getTagName() {
        // Null when no tag is attached.
        return tag != null ? tag.title : null;
    }

    public boolean isShowTag() {
        // Four tag types show the tag, while isShowCarTag accepts only brand and SKU tags.
        return isBrandTag() || isCUTEPRICETag() || isCUTESHOUTTag() || isSkuTag();
    }

    public boolean isShowCarTag() {
        return isBrandTag() || isSkuTag();
    }

    public boolean isBrandTag() {
        return tag != null && tag.type == MYTag.TagType.BRAND_TAG;
    }

    public boolean isSkuTag() {
        return tag != null && tag.type == MYTag.TagType.SKU_TAG;
    }

    public boolean isCUTEPRICETag() {
        return tag != null && tag.type == MYTag.TagType.CUTE_PRICE_TAG;
    }

    public boolean isCUTESHOUTTag() {
        return tag != null && tag.type == MYTag.TagType.CUTE_SHOUT_TAG;
    }

}
