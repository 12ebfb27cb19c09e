/*
 * Assembles a ReportSmallPresenter from the requesting scope: a user interactor, AnalyticsUtil, an
 * unnamed String, a ReportInputType, the report interactor, a router and an error handler. Every
 * flag is false, so presenters are not cached and are built against the scope that asked for them.
 */
package ru.lanlavio.presentation.report.small;

import ru.lanlavio.entity.report.ReportInputType;
import ru.lanlavio.model.interactor.ReportInteractor;
import ru.lanlavio.model.interactor.UserInteractor;
import ru.lanlavio.presentation._global.ErrorHandler;
import ru.lanlavio.util.AnalyticsUtil;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportSmallPresenter__Factory implements Factory<ReportSmallPresenter> {
  @Override
  public ReportSmallPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    AnalyticsUtil analyticsUtil = targetScope.getInstance(AnalyticsUtil.class);
    // This String is requested without a name, unlike the named report token, so it resolves to
    // the scope's unnamed String binding. A scope that binds both kinds of String keeps them apart
    // only by the name.
    String text = targetScope.getInstance(String.class);
    // ReportInputType also comes from the scope rather than from the caller, so it must be bound
    // there before this presenter is injected.
    ReportInputType reportInputType = targetScope.getInstance(ReportInputType.class);
    ReportInteractor reportInteractor = targetScope.getInstance(ReportInteractor.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ReportSmallPresenter(userInteractor, analyticsUtil, text, reportInputType, reportInteractor, router, errorHandler);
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
