/*
 * Holds one home-page module: its layout type, title, cells and display flags. Gap and Title
 * modules have no JSON code and exist only through the two constructors here. The transient fields
 * are set on the client to control spacing and divider lines, and isInvalid tells callers to drop
 * a module with no type or no content.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYHomeSubModule extends MYData {

	private static final long serialVersionUID = 1;

	// 组件样式
	public enum SubModuleType{
		Gap, // 隔断
		Title, // 商品隔断
		@SerializedName("1") SingleColumn, // 单列商品
		@SerializedName("2") TwoColumn, // 双列商品
		@SerializedName("3") ThreeColumn, // 三列商品
		@SerializedName("4") OneBig4Small, // 1+4商品瀑布
		@SerializedName("5") ImageSlide, // 焦点图
		@SerializedName("7") ImageGallery, // 轮播
		@SerializedName("8") FixedFirstGallery, // 固定第一的轮播组件
		@SerializedName("9") OneBig3Small,
		@SerializedName("10") FourColumn, // 四列商品
        @SerializedName("11") OneBig2Small,
		@SerializedName("12") GrouponGallery, // 滚动组件
		@SerializedName("13") TwoColumnToppickProduct,//专享价专用轮播组件
		@SerializedName("99") SecondKill, // 限时抢购组件
	}

	private static final int DEFAULT_BG_COLOR = 0;

	/**
	 * 类型
	 */
	public SubModuleType type;
	@SerializedName("secondkill")
	public MYHomeTopModuleCell topModuleCells;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 背景颜色，这是一个内部字段
	 */
	public transient int bgColor = DEFAULT_BG_COLOR;
    /**
     * 该组件是否需要处理上Margin
     */
    public transient boolean showTopSpacing;
    public transient boolean showBottomSpacing;

	/**
	 * 是否显示上分割线
	 */
	public transient boolean isShowTopLine;
	/**
	 * 0 默认，1下划线，2空隙，3无
	 */
	public transient int gapLineStyle;
	/**
	 * 子数据
	 */
	@SerializedName("data")
	public ArrayList<MYHomeSubModuleCell> cells;

	public MYHomeSubModule(String title, int bgColor) {
		this.title = title;
		this.bgColor = bgColor;
		this.type = SubModuleType.Title;
	}

	public MYHomeSubModule() {
	}

	/**
	 * Passing false throws, so this constructor can only create a Gap module.
	 */
	public MYHomeSubModule(boolean isGap) {
		if (isGap) {
			this.type = SubModuleType.Gap;
		} else {
			throw new IllegalArgumentException("isGap must true");
		}
	}

	public boolean isInvalid() {
		// Reads as: type is null, OR (cells is null or empty AND there is no secondkill block). A
		// second-kill module with no cells therefore still counts as valid.
		return type == null || (cells == null || cells.isEmpty()) && topModuleCells == null;
	}

	public boolean isGapNone() {
		return gapLineStyle == 3;
	}

	public boolean isGapLine() {
		return gapLineStyle == 1;
	}

	public boolean isGapSpacing() {
		// Style 0, the default, renders the same as style 2.
		return gapLineStyle == 2 || gapLineStyle == 0;
	}
}
