/*
 * Assembles a PaymentDetailPresenter for Toothpick: createInstance resolves seven dependencies
 * from the given scope and passes them to the constructor by position. The flag methods all report
 * false, so no singleton or scope handling is requested.
 */
package ru.lanlavio.presentation.settings.payment.detail;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PaymentDetailPresenter__Factory implements Factory<PaymentDetailPresenter> {

  @Override @SuppressWarnings("unchecked")
  public PaymentDetailPresenter createInstance(Scope scope) {

    {
      Scope targetScope = getTargetScope(scope);
      // PaymentHistory is looked up by type like the services, so the scope that builds this
      // presenter must already hold a PaymentHistory binding. A scope without one fails here,
      // before any service is fetched.
      ru.lanlavio.entity.payment.PaymentHistory param1 = targetScope.getInstance(ru.lanlavio.entity.payment.PaymentHistory.class);
      ru.lanlavio.model.interactor.AnalyticsInteractor param2 = targetScope.getInstance(ru.lanlavio.model.interactor.AnalyticsInteractor.class);
      ru.terrakok.cicerone.Router param3 = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
      ru.lanlavio.model.system.ResourceManager param4 = targetScope.getInstance(ru.lanlavio.model.system.ResourceManager.class);
      ru.lanlavio.util.PrintUtil param5 = targetScope.getInstance(ru.lanlavio.util.PrintUtil.class);
      ru.lanlavio.util.DownloadUtil param6 = targetScope.getInstance(ru.lanlavio.util.DownloadUtil.class);
      ru.lanlavio.presentation._global.ErrorHandler param7 = targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class);
      return new PaymentDetailPresenter(param1, param2, param3, param4, param5, param6, param7);
    }
  }

  /**
   * Returning the argument keeps resolution in the scope createInstance received instead of moving
   * it to another one.
   */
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
