/*
 * Builds DownloadUtil objects for Toothpick by resolving a Context and then a SchedulersProvider
 * from the requesting scope and passing both to the constructor. Because getTargetScope returns
 * its argument and every flag is false, the object is created in whichever scope asks for it and
 * is built anew on each lookup.
 */
package ru.lanlavio.util;

import android.content.Context;

import ru.lanlavio.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DownloadUtil__Factory implements Factory<DownloadUtil> {
  @SuppressWarnings("unchecked")
  @Override public DownloadUtil createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context param1 = (android.content.Context) targetScope.getInstance(android.content.Context.class);;
    SchedulersProvider param2 = (ru.lanlavio.model.system.SchedulersProvider) targetScope.getInstance(ru.lanlavio.model.system.SchedulersProvider.class);;
    return new DownloadUtil(param1, param2);
  }

  /**
   * Returning the given scope unchanged means creation is never moved up to an annotated parent
   * scope.
   */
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
