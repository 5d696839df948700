/*
 * A plain holder for one list label: its name, value and note, plus where it sits in an image.
 */
package com.mia.miababy.module.product.detail.data;

/** 清单标签 */
public final class LabelInfo {
    public String labelName;
    public String labelValue;
    public String labelNote;
    public int labelX, labelY; // 标签位于图片中的坐标位置
}
