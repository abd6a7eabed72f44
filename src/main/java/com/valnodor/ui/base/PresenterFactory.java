/*
 * Walks from the screen class up through its superclasses and instantiates the first type argument
 * that is a concrete class, using its no-arg constructor. Take X extends Mid, where Mid extends
 * BaseActivity<MidPresenter>: X is skipped because its superclass is unparameterized, and
 * MidPresenter is created. A type variable such as BaseActivityTwo's P is skipped as well. The
 * method returns null when nothing is found and throws IllegalStateException when construction
 * fails.
 */
package com.valnodor.ui.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a screen's presenter from the type argument that the screen gives its base class.
 */
final class PresenterFactory {

    private PresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    static <P> P create(Class<?> screen) {
        for (Class<?> c = screen; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    try {
                        return (P) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create presenter " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
