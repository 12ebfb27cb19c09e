/*
 * Builds UserInteractor for Toothpick from LanlavioApi, Prefs and SchedulersProvider, resolved in
 * the scope that requested it. PaymentInteractor__Factory and SignInteractor__Factory also resolve
 * UserInteractor through their scope. Every annotation flag is false.
 */
package ru.lanlavio.model.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class UserInteractor__Factory implements Factory<UserInteractor> {
  @Override
  public UserInteractor createInstance(Scope scope) {
    // The incoming scope is used as is, so the lookups follow that scope's chain of bindings.
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.data.server.LanlavioApi lanlavioApi = targetScope.getInstance(ru.lanlavio.model.data.server.LanlavioApi.class);
    ru.lanlavio.model.data.storage.Prefs prefs = targetScope.getInstance(ru.lanlavio.model.data.storage.Prefs.class);
    ru.lanlavio.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(ru.lanlavio.model.system.SchedulersProvider.class);
    // A new UserInteractor is built on each call, with the arguments in constructor order.
    return new ru.lanlavio.model.interactor.UserInteractor(lanlavioApi, prefs, schedulersProvider);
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
