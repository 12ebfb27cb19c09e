/*
 * Builds a new Paginator.Store for each request; the store needs nothing from the scope, so each
 * presenter that asks gets its own.
 */
package ru.lanlavio.presentation._global;

import toothpick.Factory;
import toothpick.Scope;

public final class Paginator$Store__Factory implements Factory<Paginator.Store> {
  @Override public Paginator.Store createInstance(Scope scope) {
    return new Paginator.Store();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
