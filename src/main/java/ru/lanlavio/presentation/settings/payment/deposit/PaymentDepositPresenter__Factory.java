/*
 * Creates a PaymentDepositPresenter by pulling five services from the scope given to
 * createInstance and passing them to the constructor in the order it declares them.
 */
package ru.lanlavio.presentation.settings.payment.deposit;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PaymentDepositPresenter__Factory implements Factory<PaymentDepositPresenter> {

  @Override @SuppressWarnings("unchecked")
  public PaymentDepositPresenter createInstance(Scope scope) {

    {
      // Lookups use the caller's scope itself, because getTargetScope returns its argument. If any
      // type has no binding there, the exception leaves createInstance before the constructor
      // runs.
      Scope targetScope = getTargetScope(scope);
      ru.lanlavio.util.AnalyticsUtil param1 = targetScope.getInstance(ru.lanlavio.util.AnalyticsUtil.class);
      ru.lanlavio.model.interactor.UserInteractor param2 = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
      ru.lanlavio.model.interactor.PaymentInteractor param3 = targetScope.getInstance(ru.lanlavio.model.interactor.PaymentInteractor.class);
      ru.terrakok.cicerone.Router param4 = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
      ru.lanlavio.presentation._global.ErrorHandler param5 = targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class);
      return new PaymentDepositPresenter(param1, param2, param3, param4, param5);
    }
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four after it all return false, so the container is told of no releasable,
   * singleton or scope annotation for this presenter.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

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
