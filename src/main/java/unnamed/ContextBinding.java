/*
 * Links a context, held only weakly, and an owner to the ContextManager obtained for that context,
 * and registers itself with that manager at construction. A Listener can be attached to receive
 * count changes, and release drops every reference.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextBinding {
    public ContextManager manager;
    /**
     * Weak reference, so this binding does not keep the context from being collected.
     */
    public WeakReference<Context> contextRef;
    public ContextOwner owner;
    public Listener listener = null;

    public ContextBinding(Context context, ContextOwner owner) {
        this.contextRef = new WeakReference<>(context);
        this.owner = owner;
        this.manager = ContextManager.getInstance(context);
        // Registration happens inside the constructor, so the manager holds this binding before
        // the caller receives it.
        manager.register(this);
    }

    /**
     * After this, getOwner and getListener return null and contextRef itself is null.
     */
    public void release() {
        listener = null;
        manager = null;
        contextRef = null;
        owner = null;
    }

    public interface Listener {
        void onCountChanged(int count);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    public ContextOwner getOwner() {
        return owner;
    }
}
