/*
 * Builds a ReportFullPresenter from seven values resolved in the requesting scope: the named
 * report token, three interactors, ResourceManager, Router and ErrorHandler. All annotation flags
 * are false, so the framework neither caches the result nor moves resolution to another scope, and
 * each injection gets its own presenter.
 */
package ru.lanlavio.presentation.report.full;

import ru.lanlavio.model.interactor.AnalyticsInteractor;
import ru.lanlavio.model.interactor.ReportInteractor;
import ru.lanlavio.model.interactor.UserInteractor;
import ru.lanlavio.model.system.ResourceManager;
import ru.lanlavio.presentation._global.ErrorHandler;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportFullPresenter__Factory implements Factory<ReportFullPresenter> {
  @Override
  public ReportFullPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The token uses the same "ru.lanlavio.di.ReportToken" name as the other report presenters, so
    // any scope that injects this presenter must bind a String under that name.
    String reportToken = targetScope.getInstance(String.class, "ru.lanlavio.di.ReportToken");
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    ReportInteractor reportInteractor = targetScope.getInstance(ReportInteractor.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // Of the seven positional arguments, only reportToken is a String. A misplaced interactor or
    // router shows up as a compile error rather than a silent mix-up.
    return new ReportFullPresenter(reportToken, analyticsInteractor, reportInteractor, userInteractor, resourceManager, router, errorHandler);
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
