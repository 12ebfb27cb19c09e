/*
 * Builds AboutInteractor for the Toothpick dependency injection library. It resolves LanlavioApi,
 * Prefs and SchedulersProvider from the requesting scope and passes them in constructor order.
 * Every annotation flag is false, so this factory declares no scope or singleton rule of its own.
 */
package ru.lanlavio.model.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class AboutInteractor__Factory implements Factory<AboutInteractor> {
  @Override
  public AboutInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so all three dependencies come from the scope
    // that made the request.
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.data.server.LanlavioApi lanlavioApi = targetScope.getInstance(ru.lanlavio.model.data.server.LanlavioApi.class);
    ru.lanlavio.model.data.storage.Prefs prefs = targetScope.getInstance(ru.lanlavio.model.data.storage.Prefs.class);
    ru.lanlavio.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(ru.lanlavio.model.system.SchedulersProvider.class);
    // A new AboutInteractor is built on each call; the arguments follow the constructor's
    // parameter order.
    return new ru.lanlavio.model.interactor.AboutInteractor(lanlavioApi, prefs, schedulersProvider);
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
