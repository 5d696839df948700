/*
 * Declares an empty MYData subtype with no fields or behavior.
 */
package com.mia.miababy.module.homepage.view;

import com.mia.miababy.model.MYData;

final class HomeDataPlaceholder extends MYData {
	HomeDataPlaceholder() {
	}
}
