package app.anim;

import java.util.ArrayList;

public abstract class Animator implements Cloneable {

    /**
     * <p>An animation listener receives notifications from an animation.</p>
     */
    public static interface AnimatorListener {

        /**
         * <p>Notifies the start of the animation.</p>
         *
         * @param animation The started animation.
         */
        void onAnimationStart(Animator animation);

        /**
         * <p>Notifies the end of the animation.</p>
         *
         * @param animation The animation which reached its end.
         */
        void onAnimationEnd(Animator animation);

        /**
         * <p>Notifies the cancellation of the animation.</p>
         *
         * @param animation The animation which was canceled.
         */
        void onAnimationCancel(Animator animation);

        /**
         * <p>Notifies the repetition of the animation.</p>
         *
         * @param animation The animation which was repeated.
         */
        void onAnimationRepeat(Animator animation);
    }

    public void start() {
    }

    /**
     * Null until the first addListener call; removeAllListeners resets it to null.
     */
    public ArrayList<AnimatorListener> listeners = null;

    /**
     * Adds a listener to the set of listeners of this animation.
     *
     * @param listener the listener to be added to the current set of listeners for this animation.
     */
    public void addListener(AnimatorListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<AnimatorListener>();
        }
        // Duplicates are not filtered, so a listener added twice is held twice.
        this.listeners.add(listener);
    }

    /**
     * Removes all listeners from this animation.
     */
    public void removeAllListeners() {
        ArrayList<AnimatorListener> listeners = this.listeners;
        if (listeners != null) {
            listeners.clear();
            this.listeners = null;
        }
    }

    /**
     * The clone gets its own copy of the listener list.
     */
    @Override
    public Animator clone() {
        try {
            // super.clone copies only the list reference. A fresh list is built below so that
            // adding to one animator leaves the other unchanged.
            final Animator anim = (Animator) super.clone();
            if (this.listeners != null) {
                final ArrayList<AnimatorListener> oldListeners = this.listeners;
                anim.listeners = new ArrayList<AnimatorListener>();
                int numListeners = oldListeners.size();
                // The listener objects themselves are shared between the original and the clone,
                // not copied.
                for (int i = 0; i < numListeners; ++i) {
                    ((ArrayList<AnimatorListener>) anim.listeners).add(oldListeners.get(i));
                }
            }
            return anim;
        } catch (CloneNotSupportedException e) {
            // This cannot happen because Animator implements Cloneable.
            throw new AssertionError();
        }
    }
}
