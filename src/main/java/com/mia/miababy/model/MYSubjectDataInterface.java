/*
 * Read-only view of a subject: its points, relation and ownership flags, description and image
 * url. isAddAttention decides from the button text it is given.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public interface MYSubjectDataInterface {
    ArrayList<MYPoint> getPoints();

    int getRelationContent();

    boolean getRelationType();

    boolean isAddAttention(String buttonText);

    boolean isByMeCreate();

    boolean isFanciedByMe();

    boolean isShowAge();

    String getContentDesc();

    String getImageUrl();
}
