/*
 * Transition listener for RichTextEditor's layout animations. startTransition is empty and
 * endTransition only queries whether the transition is running, so neither callback changes the
 * editor or its layout.
 */
package com.mia.miababy.module.sns.publish.main;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

final class EditorTransitionListener implements LayoutTransition.TransitionListener {
    final RichTextEditor editor;

    EditorTransitionListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container,
                                      View view, int transitionType) {

    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup container,
                                    View view, int transitionType) {
        transition.isRunning();
    }
}
