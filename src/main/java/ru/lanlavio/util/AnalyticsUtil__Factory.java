/*
 * Builds AnalyticsUtil objects for the Toothpick injector by taking an Android Context from the
 * requesting scope and passing it to the constructor; since every flag method returns false, each
 * request gets a new, unscoped instance.
 */
package ru.lanlavio.util;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsUtil__Factory implements Factory<AnalyticsUtil> {
  @SuppressWarnings("unchecked")
  @Override public AnalyticsUtil createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context must be resolvable from targetScope or one of its parents, or creation fails
    // here.
    Context param1 = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    return new AnalyticsUtil(param1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
