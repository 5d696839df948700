/*
 * DTO for a subject list with status, total and subjects, whose getters give 0 or null when
 * content is absent.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class SubjectListDTO extends BaseDTO {

    public Wrapper content;

    public int getSubjectStatus() {
        return content != null ? content.status : 0;
    }

    public int getSubjectTotal() {
        return content != null ? content.total : 0;
    }

    public ArrayList<MYSubject> getSubjects() {
        return content != null ? content.subject_lists : null;
    }

    /**
     * Calls updatePoolData on each subject first, then replaces subject_lists with the list
     * returned by DataCache.cacheList, so later reads see that returned list. It does nothing when
     * content or the list is null.
     */
    @Override
    public void updateData(){
        if(content != null && content.subject_lists != null) {
            for(MYSubject subject : content.subject_lists) {
                subject.updatePoolData();
            }
            content.subject_lists = DataCache.cacheList(content.subject_lists);
        }
    }

    public static class Wrapper {
        public int status;
        public int total;
        public ArrayList<MYSubject> subject_lists;
    }
}
