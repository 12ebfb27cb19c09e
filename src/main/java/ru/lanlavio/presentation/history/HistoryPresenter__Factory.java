/*
 * Supplies HistoryPresenter objects to the injection framework. The report interactor, router,
 * resource manager, error handler and a Paginator.Store are resolved from the requesting scope. No
 * scope or singleton flag is set, so every call constructs a separate presenter.
 */
package ru.lanlavio.presentation.history;

import ru.lanlavio.model.interactor.ReportInteractor;
import ru.lanlavio.model.system.ResourceManager;
import ru.lanlavio.presentation._global.ErrorHandler;
import ru.lanlavio.presentation._global.Paginator;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryPresenter__Factory implements Factory<HistoryPresenter> {
  @Override
  public HistoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReportInteractor reportInteractor = targetScope.getInstance(ReportInteractor.class);
    Router router = targetScope.getInstance(Router.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // Paginator.Store is looked up by its nested class. Because the presenter is not a singleton,
    // whether two presenters share one store depends only on how the scope binds Paginator.Store.
    Paginator.Store paginatorStore = targetScope.getInstance(Paginator.Store.class);
    return new HistoryPresenter(reportInteractor, router, resourceManager, errorHandler, paginatorStore);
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
