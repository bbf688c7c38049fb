/*
 * Replaces DefaultItemAnimator's add and remove animations with immediate horizontal slides across
 * the list's width. It tracks its own holders in running, so isRunning and the end calls cover
 * them as well as the default move and change animations.
 */
package com.beldanix.cloud.widget.contacts.itemAnimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Added rows slide in from the left and removed rows slide out to the left; moves and changes
 * keep the default animations.
 */
public class SlideInOutLeftItemAnimator extends DefaultItemAnimator {

    private final RecyclerView recyclerView;
    /**
     * Holders whose slide has started and not yet reported its finish.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public SlideInOutLeftItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // An added row starts a full list width off to the left and slides to 0.
        holder.itemView.setTranslationX(-recyclerView.getWidth());
        dispatchAddStarting(holder);
        slide(holder, 0, true);
        // Returning false tells RecyclerView that no later runPendingAnimations pass is needed,
        // because the slide has already started.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        dispatchRemoveStarting(holder);
        slide(holder, -recyclerView.getWidth(), false);
        return false;
    }

    private void slide(RecyclerView.ViewHolder holder, float toX, boolean add) {
        final View view = holder.itemView;
        running.add(holder);
        view.animate().translationX(toX).setDuration(add ? getAddDuration() : getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the listener and the translation leaves the recycled view in
                        // place with no stale callback.
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        // remove succeeds only once per slide, so the finish callbacks cannot be
                        // sent twice for one holder.
                        if (running.remove(holder)) {
                            if (add) {
                                dispatchAddFinished(holder);
                            } else {
                                dispatchRemoveFinished(holder);
                            }
                            // The overall finished signal goes out only when neither these slides
                            // nor the default animations are left.
                            if (!isRunning()) {
                                dispatchAnimationsFinished();
                            }
                        }
                    }
                }).start();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        // Iterates over a copy, so the list may change while the animations are cancelled.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !running.isEmpty() || super.isRunning();
    }
}
