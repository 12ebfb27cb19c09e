/*
 * Assembles an AdsMonitoringPresenter from seven dependencies looked up in a single scope: the
 * sign, payment and user interactors, Prefs, the Router, the ErrorHandler and AnalyticsUtil. Every
 * annotation flag is false and the target scope is the incoming one, so Toothpick neither caches
 * the presenter nor ties it to a particular scope.
 */
package ru.lanlavio.presentation.adsmonitoring;

import ru.lanlavio.model.data.storage.Prefs;
import ru.lanlavio.presentation._global.ErrorHandler;
import ru.lanlavio.util.AnalyticsUtil;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AdsMonitoringPresenter__Factory implements Factory<ru.lanlavio.presentation.adsmonitoring.AdsMonitoringPresenter> {
  @Override
  public ru.lanlavio.presentation.adsmonitoring.AdsMonitoringPresenter createInstance(Scope scope) {
    // The scope is taken once so that all seven lookups read from the same scope object.
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.interactor.SignInteractor signInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.SignInteractor.class);
    ru.lanlavio.model.interactor.PaymentInteractor paymentInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.PaymentInteractor.class);
    ru.lanlavio.model.interactor.UserInteractor userInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // Unlike the about-screen factories, this one gets analytics through AnalyticsUtil rather than
    // the analytics interactor.
    AnalyticsUtil analyticsUtil = targetScope.getInstance(ru.lanlavio.util.AnalyticsUtil.class);
    // The constructor takes these positionally in lookup order, with AnalyticsUtil as the final
    // argument.
    return new ru.lanlavio.presentation.adsmonitoring.AdsMonitoringPresenter(signInteractor, paymentInteractor, userInteractor, prefs, router, errorHandler, analyticsUtil);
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
