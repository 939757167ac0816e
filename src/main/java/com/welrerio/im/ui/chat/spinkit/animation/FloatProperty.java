package com.welrerio.im.ui.chat.spinkit.animation;

import android.util.Property;

/**
 * A Property implementation that is optimized for the specified type.
 * This can be used generically, but is best used for properties that specifically deal with the type.
 *
 */

public abstract class FloatProperty<T> extends Property<T, Float> {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    /**
     * Final so every boxed set goes to the primitive setValue; a null value throws on unboxing.
     */
    @Override
    final public void set(T object, Float value) {
        setValue(object, value);
    }

    public abstract void setValue(T object, float value);
}
