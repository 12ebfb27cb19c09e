/*
 * Supplies AppLauncher instances to Toothpick by asking the scope for the Router and handing it to
 * the AppLauncher constructor. The other overrides report no scope, singleton or releasable
 * annotations, and they leave the target scope as the caller's scope.
 */
package ru.lanlavio.presentation;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AppLauncher__Factory implements Factory<ru.lanlavio.presentation.AppLauncher> {
  @Override
  public ru.lanlavio.presentation.AppLauncher createInstance(Scope scope) {
    Router router = getTargetScope(scope).getInstance(Router.class);
    return new ru.lanlavio.presentation.AppLauncher(router);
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
    // Because the argument is returned unchanged, createInstance resolves the Router from the same
    // scope the request came in on.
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
