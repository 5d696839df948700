/*
 * Wraps a response whose content is a message string.
 */
package com.mia.miababy.dto;

public class CollectResult extends BaseDTO {

	private static final long serialVersionUID = -4031827390702643463L;

	public String content;
    
    /**
     * A null content is returned as null.
     */
    public String getMessage() {
        return (content != null) ? content : null;
    }
    
    
}
