/*
 * Creates ExamplePresenter instances on demand. createInstance fetches the report and analytics
 * interactors, the error handler, Prefs and SchedulersProvider from the given scope and hands them
 * to the constructor in that order. With every annotation flag false, nothing is cached, so each
 * injection yields a new presenter resolved against the scope that asked for it.
 */
package ru.lanlavio.presentation.example;

import ru.lanlavio.model.data.storage.Prefs;
import ru.lanlavio.model.interactor.AnalyticsInteractor;
import ru.lanlavio.model.interactor.ReportInteractor;
import ru.lanlavio.model.system.SchedulersProvider;
import ru.lanlavio.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ExamplePresenter__Factory implements Factory<ExamplePresenter> {
  @Override
  public ExamplePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReportInteractor reportInteractor = targetScope.getInstance(ReportInteractor.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new ExamplePresenter(reportInteractor, analyticsInteractor, errorHandler, prefs, schedulersProvider);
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
