/*
 * Builds SignInteractor for Toothpick from AuthApi, UserInteractor, ReportInteractor, Prefs and
 * SchedulersProvider, all resolved from the requesting scope. Resolving it also resolves the two
 * interactors, and ReportInteractor in turn needs its named bindings and the Database. Every
 * annotation flag is false.
 */
package ru.lanlavio.model.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class SignInteractor__Factory implements Factory<SignInteractor> {
  @Override
  public SignInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.data.server.AuthApi authApi = targetScope.getInstance(ru.lanlavio.model.data.server.AuthApi.class);
    // The interactors are resolved through the same scope, so they pick up whatever bindings that
    // scope supplies for them.
    ru.lanlavio.model.interactor.UserInteractor userInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
    ru.lanlavio.model.interactor.ReportInteractor reportInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.ReportInteractor.class);
    ru.lanlavio.model.data.storage.Prefs prefs = targetScope.getInstance(ru.lanlavio.model.data.storage.Prefs.class);
    ru.lanlavio.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(ru.lanlavio.model.system.SchedulersProvider.class);
    // Five arguments in constructor order; each call builds a new SignInteractor.
    return new ru.lanlavio.model.interactor.SignInteractor(authApi, userInteractor, reportInteractor, prefs, schedulersProvider);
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
