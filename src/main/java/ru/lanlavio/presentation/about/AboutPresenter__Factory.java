/*
 * Provides AboutPresenter objects whose only dependency is the Router taken from the requesting
 * scope. All annotation flags are false and the target scope is the scope passed in, so Toothpick
 * gets an unscoped, non-singleton, non-releasable presenter on each call.
 */
package ru.lanlavio.presentation.about;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AboutPresenter__Factory implements Factory<ru.lanlavio.presentation.about.AboutPresenter> {
  @Override
  public ru.lanlavio.presentation.about.AboutPresenter createInstance(Scope scope) {
    // This is the same Router type that AppLauncher__Factory resolves, so both factories read the
    // same binding from a given scope.
    Router router = getTargetScope(scope).getInstance(Router.class);
    return new ru.lanlavio.presentation.about.AboutPresenter(router);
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
