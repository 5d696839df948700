/*
 * Empty interface; ColumnAlbumItemView only checks whether one has been set.
 */
package com.mia.miababy.module.sns.column;

public interface ColumnAlbumClickListener {
}
