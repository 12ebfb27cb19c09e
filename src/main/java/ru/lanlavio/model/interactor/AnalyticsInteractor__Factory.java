/*
 * Builds AnalyticsInteractor for Toothpick through its no-argument constructor. The scope is never
 * read, and every annotation flag is false.
 */
package ru.lanlavio.model.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsInteractor__Factory implements Factory<AnalyticsInteractor> {
  @Override
  public AnalyticsInteractor createInstance(Scope scope) {

    // No dependencies are resolved, so this only fails if the constructor itself throws; each call
    // returns a new instance.
    return new ru.lanlavio.model.interactor.AnalyticsInteractor();
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
