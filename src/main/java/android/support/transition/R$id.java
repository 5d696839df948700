/*
 * Declares fixed integer id constants that transition code can reference by name.
 */
package android.support.transition;

public final class R$id
{
    public static final int transition_current_scene = 2131689507;
    public static final int transition_scene_layoutid_cache = 2131689508;
}
