/*
 * Supplies AboutHowReportCreatingPresenter instances built from the analytics interactor and the
 * Router in the caller's scope. Unlike the help and offer factories, it asks for neither the about
 * interactor nor an ErrorHandler. No scope, singleton or release annotation is reported, so each
 * createInstance call constructs a new presenter.
 */
package ru.lanlavio.presentation.about.howReportCreating;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AboutHowReportCreatingPresenter__Factory implements Factory<ru.lanlavio.presentation.about.howReportCreating.AboutHowReportCreatingPresenter> {
  @Override
  public ru.lanlavio.presentation.about.howReportCreating.AboutHowReportCreatingPresenter createInstance(Scope scope) {
    // A single scope reference is shared by both lookups below.
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.interactor.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.AnalyticsInteractor.class);
    Router router = targetScope.getInstance(Router.class);
    // The analytics interactor comes first and the router second, matching the constructor's
    // positional parameters.
    return new ru.lanlavio.presentation.about.howReportCreating.AboutHowReportCreatingPresenter(analyticsInteractor, router);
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
