package com.mia.miababy.dto;

/**
 * A response whose content is a yes or no (delete, check...).
 */
public class BooleanBaseDto extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public Boolean content;

    /**
     * Succeeds only when the code is 200 and the content is true.
     */
    @Override
    public boolean isSucceeded() {
        return super.isSucceeded() && content != null && content;
    }
}
