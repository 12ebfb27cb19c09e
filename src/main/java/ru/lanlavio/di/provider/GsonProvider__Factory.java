/*
 * Builds GsonProvider for Toothpick. Its constructor takes nothing, so the scope is not queried;
 * AppModule's providesSingleton() keeps the Gson it provides.
 */
package ru.lanlavio.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class GsonProvider__Factory implements Factory<ru.lanlavio.di.provider.GsonProvider> {
  @Override
  public ru.lanlavio.di.provider.GsonProvider createInstance(Scope scope) {
    return new ru.lanlavio.di.provider.GsonProvider();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
