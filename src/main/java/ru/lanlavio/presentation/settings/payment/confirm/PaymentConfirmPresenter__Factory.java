/*
 * Builds a PaymentConfirmPresenter from ten values found in the given Toothpick scope, eight
 * looked up by type and two Strings looked up by name. The lookups use the incoming scope, since
 * getTargetScope returns it unchanged, and the results go to the constructor by position. Every
 * flag method returns false, so this factory asks for no singleton, scope or release handling.
 */
package ru.lanlavio.presentation.settings.payment.confirm;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PaymentConfirmPresenter__Factory implements Factory<PaymentConfirmPresenter> {

  @Override @SuppressWarnings("unchecked")
  public PaymentConfirmPresenter createInstance(Scope scope) {

    {
      Scope targetScope = getTargetScope(scope);
      ru.lanlavio.util.AnalyticsUtil param1 = targetScope.getInstance(ru.lanlavio.util.AnalyticsUtil.class);
      // The two String dependencies can only be told apart by name. This one is bound under
      // ru.lanlavio.di.Input and the next under ru.lanlavio.di.ReportToken, so the scope must hold
      // both named bindings. Swapping the two names would still compile, but each value would land
      // in the other's constructor slot.
      java.lang.String param2 = targetScope.getInstance(java.lang.String.class, "ru.lanlavio.di.Input");
      java.lang.String param3 = targetScope.getInstance(java.lang.String.class, "ru.lanlavio.di.ReportToken");
      ru.lanlavio.entity.report.ReportInputType param4 = targetScope.getInstance(ru.lanlavio.entity.report.ReportInputType.class);
      ru.lanlavio.entity.payment.PaymentDepositPrice param5 = targetScope.getInstance(ru.lanlavio.entity.payment.PaymentDepositPrice.class);
      ru.lanlavio.model.interactor.SignInteractor param6 = targetScope.getInstance(ru.lanlavio.model.interactor.SignInteractor.class);
      ru.lanlavio.model.interactor.UserInteractor param7 = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
      ru.lanlavio.model.interactor.PaymentInteractor param8 = targetScope.getInstance(ru.lanlavio.model.interactor.PaymentInteractor.class);
      ru.terrakok.cicerone.Router param9 = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
      ru.lanlavio.presentation._global.ErrorHandler param10 = targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class);
      return new PaymentConfirmPresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10);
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
