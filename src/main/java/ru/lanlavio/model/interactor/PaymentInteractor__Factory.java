/*
 * Builds PaymentInteractor for Toothpick from LanlavioApi, Prefs, SchedulersProvider and a
 * UserInteractor, all resolved from the requesting scope. Because it depends on another
 * interactor, resolving it also resolves UserInteractor through that same scope. Every annotation
 * flag is false.
 */
package ru.lanlavio.model.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentInteractor__Factory implements Factory<PaymentInteractor> {
  @Override
  public PaymentInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.data.server.LanlavioApi lanlavioApi = targetScope.getInstance(ru.lanlavio.model.data.server.LanlavioApi.class);
    ru.lanlavio.model.data.storage.Prefs prefs = targetScope.getInstance(ru.lanlavio.model.data.storage.Prefs.class);
    ru.lanlavio.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(ru.lanlavio.model.system.SchedulersProvider.class);
    // UserInteractor is requested last, after the three base services have already been resolved.
    ru.lanlavio.model.interactor.UserInteractor userInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
    // A new PaymentInteractor is built on each call; the four arguments follow the constructor's
    // order.
    return new ru.lanlavio.model.interactor.PaymentInteractor(lanlavioApi, prefs, schedulersProvider, userInteractor);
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
