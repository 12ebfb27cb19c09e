/*
 * Assembles an ApplicationPresenter from five collaborators looked up in one Toothpick scope: the
 * AppLauncher, the application, sign and user interactors, and the ErrorHandler. When the
 * AppLauncher and ErrorHandler are not bound directly, their lookups can go through
 * AppLauncher__Factory and ErrorHandler__Factory. Those factories need a Router and a
 * ResourceManager from the same scope. All flag methods return false, so each call produces a
 * fresh presenter with no scope tie.
 */
package ru.lanlavio.presentation;

import ru.lanlavio.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ApplicationPresenter__Factory implements Factory<ru.lanlavio.presentation.ApplicationPresenter> {
  @Override
  public ru.lanlavio.presentation.ApplicationPresenter createInstance(Scope scope) {
    // The scope is fetched once and reused so that all five dependencies come from the same scope.
    // getTargetScope returns its argument, so this is the caller's scope.
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.presentation.AppLauncher appLauncher = targetScope.getInstance(ru.lanlavio.presentation.AppLauncher.class);
    ru.lanlavio.model.interactor.ApplicationInteractor applicationInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.ApplicationInteractor.class);
    ru.lanlavio.model.interactor.SignInteractor signInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.SignInteractor.class);
    ru.lanlavio.model.interactor.UserInteractor userInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The arguments are positional, so their order must follow the constructor's parameters. The
    // order of the lookups above does not affect them.
    return new ru.lanlavio.presentation.ApplicationPresenter(appLauncher, applicationInteractor, signInteractor, userInteractor, errorHandler);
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
