// Stand-in for the RongCloud IM SDK (not served by the registry): thrown when a registered message type has no @MessageTag.
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {

    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
