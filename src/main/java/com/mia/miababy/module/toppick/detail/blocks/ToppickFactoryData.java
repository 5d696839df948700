/*
 * Factory short content and link for the factory block, built only when the content is non-empty.
 */
package com.mia.miababy.module.toppick.detail.blocks;

/**
 * 优选工厂库相关数据
 */
public final class ToppickFactoryData extends ToppickItem {

	public String shortContent;

	public String factoryUrl;
}
