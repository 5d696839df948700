/*
 * Holds the icon and name views of one function cell and is stored as a tag on that cell, so later
 * binds skip the view lookups.
 */
package com.mia.miababy.module.plus.manager;

import android.widget.ImageView;
import android.widget.TextView;

final class FunctionViewHolder {

	final FunctionGridView owner;

	ImageView iconView;
	TextView nameView;

	FunctionViewHolder(FunctionGridView owner) {
		this.owner = owner;
	}
}
