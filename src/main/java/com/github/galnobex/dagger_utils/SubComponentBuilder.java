/*
 * Interface with two type parameters, Module and Component, that declares no methods.
 */
package com.github.galnobex.dagger_utils;

public interface SubComponentBuilder<Module, Component> {
}
