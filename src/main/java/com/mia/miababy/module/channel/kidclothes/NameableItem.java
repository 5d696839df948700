/*
 * Anything with a display name that ChoiceAdapter can show as a row.
 */
package com.mia.miababy.module.channel.kidclothes;

public interface NameableItem {
    String getName();
}
