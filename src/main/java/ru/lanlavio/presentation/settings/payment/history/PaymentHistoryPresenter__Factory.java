/*
 * Produces a PaymentHistoryPresenter from a PaymentInteractor, AnalyticsInteractor, Router and
 * ErrorHandler, all resolved in the scope handed to createInstance.
 */
package ru.lanlavio.presentation.settings.payment.history;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PaymentHistoryPresenter__Factory implements Factory<PaymentHistoryPresenter> {

  @Override @SuppressWarnings("unchecked")
  public PaymentHistoryPresenter createInstance(Scope scope) {

    {
      // Since getTargetScope returns the same scope, the four lookups read the caller's bindings.
      // Their results are passed by position, so they must follow the constructor's parameter
      // order.
      Scope targetScope = getTargetScope(scope);
      ru.lanlavio.model.interactor.PaymentInteractor param1 = targetScope.getInstance(ru.lanlavio.model.interactor.PaymentInteractor.class);
      ru.lanlavio.model.interactor.AnalyticsInteractor param2 = targetScope.getInstance(ru.lanlavio.model.interactor.AnalyticsInteractor.class);
      ru.terrakok.cicerone.Router param3 = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
      ru.lanlavio.presentation._global.ErrorHandler param4 = targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class);
      return new PaymentHistoryPresenter(param1, param2, param3, param4);
    }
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

  /**
   * Returning false here and in the other flag methods means the factory requests no singleton,
   * scope or releasable treatment, and createInstance itself always builds a new presenter.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
