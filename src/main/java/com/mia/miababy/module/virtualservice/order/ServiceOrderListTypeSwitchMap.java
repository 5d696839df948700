/*
 * Maps each order-list status enum ordinal to 1, 2 or 3 for all, consumption and refund. A
 * constant the enum lacks raises NoSuchFieldError, which is caught, so that slot stays 0.
 */
package com.mia.miababy.module.virtualservice.order;

final class ServiceOrderListTypeSwitchMap {
	static final int[] typeMap;

	static{
		typeMap = new int[ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.values().length];
		try {
			typeMap[ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			typeMap[ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.consumption.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			typeMap[ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.refund.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
