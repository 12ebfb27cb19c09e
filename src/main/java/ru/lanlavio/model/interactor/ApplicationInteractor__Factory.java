/*
 * Builds ApplicationInteractor for Toothpick from LanlavioApi, Prefs and SchedulersProvider, which
 * it resolves in the scope that requested it. All annotation flags are false, so this factory adds
 * no scoping or singleton rule.
 */
package ru.lanlavio.model.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class ApplicationInteractor__Factory implements Factory<ApplicationInteractor> {
  @Override
  public ApplicationInteractor createInstance(Scope scope) {
    // The target scope is the incoming scope, so a missing binding in that scope chain stops
    // construction before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.data.server.LanlavioApi lanlavioApi = targetScope.getInstance(ru.lanlavio.model.data.server.LanlavioApi.class);
    ru.lanlavio.model.data.storage.Prefs prefs = targetScope.getInstance(ru.lanlavio.model.data.storage.Prefs.class);
    ru.lanlavio.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(ru.lanlavio.model.system.SchedulersProvider.class);
    // A fresh ApplicationInteractor is built on every call, with the arguments in constructor
    // order.
    return new ru.lanlavio.model.interactor.ApplicationInteractor(lanlavioApi, prefs, schedulersProvider);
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
