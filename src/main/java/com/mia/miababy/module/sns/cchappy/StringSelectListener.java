/*
 * Reports a selected string tag.
 */
package com.mia.miababy.module.sns.cchappy;

public interface StringSelectListener {
    void onStringSelected(String tag);
}
