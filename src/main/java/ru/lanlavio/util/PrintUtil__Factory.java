/*
 * Builds PrintUtil objects for Toothpick from a DownloadUtil and a SchedulersProvider taken from
 * the requesting scope. Unless that scope binds DownloadUtil some other way, the first lookup runs
 * DownloadUtil's own factory, so building a PrintUtil also needs a Context.
 */
package ru.lanlavio.util;

import ru.lanlavio.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PrintUtil__Factory implements Factory<PrintUtil> {
  @SuppressWarnings("unchecked")
  @Override public PrintUtil createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DownloadUtil param1 = (ru.lanlavio.util.DownloadUtil) targetScope.getInstance(ru.lanlavio.util.DownloadUtil.class);;
    SchedulersProvider param2 = (ru.lanlavio.model.system.SchedulersProvider) targetScope.getInstance(ru.lanlavio.model.system.SchedulersProvider.class);;
    return new PrintUtil(param1, param2);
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

  /**
   * False here, like the other flags, means this factory keeps no PrintUtil between requests.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
