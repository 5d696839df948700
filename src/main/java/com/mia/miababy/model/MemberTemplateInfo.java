/*
 * A typed member template whose nested MemberContext holds a title, a link and an ordered
 * MemberContextBlock list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MemberTemplateInfo extends MYData {
    public int type;
    public MemberContext member_context;

    public static class MemberContext extends MYData {
        public String title;
        public String target_url;
        public ArrayList<MemberContextBlock> context_block;
    }
}
