package com.welrerio.im.ui.chat.spinkit.animation;

import android.util.Property;

/**
 * A Property implementation that is optimized for the specified type.
 * This can be used generically, but is best used for properties that specifically deal with the type.
 *
 */

public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    /**
     * Final so every boxed set goes to the primitive setValue; a null value throws on unboxing.
     */
    @Override
    final public void set(T object, Integer value) {
        setValue(object, (int) value);
    }

    public abstract void setValue(T object, int value);
}
