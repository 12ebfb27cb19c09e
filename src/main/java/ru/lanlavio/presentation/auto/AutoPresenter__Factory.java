/*
 * Builds an AutoPresenter for the injection framework by fetching its five collaborators from the
 * scope it is given and passing them to the constructor. Every annotation flag answers false, so
 * each request gets a new presenter that is neither cached nor tied to a particular scope.
 */
package ru.lanlavio.presentation.auto;

import ru.lanlavio.model.interactor.ReportInteractor;
import ru.lanlavio.model.interactor.UserInteractor;
import ru.lanlavio.presentation._global.ErrorHandler;
import ru.lanlavio.util.AnalyticsUtil;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AutoPresenter__Factory implements Factory<AutoPresenter> {
  @Override
  public AutoPresenter createInstance(Scope scope) {
    // Each lookup is a separate getInstance call against the caller's scope. Their order here does
    // not matter, but the constructor call below takes the values by position, so its argument
    // order must follow AutoPresenter's constructor.
    Scope targetScope = getTargetScope(scope);
    AnalyticsUtil analyticsUtil = targetScope.getInstance(AnalyticsUtil.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ReportInteractor reportInteractor = targetScope.getInstance(ReportInteractor.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new AutoPresenter(analyticsUtil, userInteractor, reportInteractor, router, errorHandler);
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
  public boolean hasSingletonAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
