/*
 * Wraps a list of MYSubject items in a MYData subtype, storing the list reference as passed.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public final class SearchSubjectListData extends MYData {
    public ArrayList<MYSubject> subjects;

    public SearchSubjectListData(ArrayList<MYSubject> subjects) {
        this.subjects = subjects;
    }
}
