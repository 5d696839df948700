package com.mia.miababy.utils;

import java.util.List;

public final class ListUtils {

    /**
     * Appends a loaded page to a list; a null page adds nothing.
     */
    public static <T> void addAll(List<T> target, List<? extends T> items) {
        if (target != null && items != null) {
            target.addAll(items);
        }
    }
}
