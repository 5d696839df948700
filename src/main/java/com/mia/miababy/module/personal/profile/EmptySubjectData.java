/*
 * Marker item added to the subject list so that the adapter renders an empty-state row.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.miababy.model.MYData;

final class EmptySubjectData extends MYData {

    private final UserSpaceSubjectFragment fragment;

    EmptySubjectData(UserSpaceSubjectFragment fragment) {
        this.fragment = fragment;
    }
}
