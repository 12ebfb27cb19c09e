/*
 * Builds an AboutHelpPresenter from four dependencies resolved in one scope: the about and
 * analytics interactors, the Router and the ErrorHandler. It takes the same set of dependencies,
 * in the same order, as AboutOfferPresenter__Factory and differs only in the presenter class it
 * constructs. Every flag method returns false and the target scope is the incoming scope, so
 * nothing here ties the presenter to a scope or caches it.
 */
package ru.lanlavio.presentation.about.help;

import ru.lanlavio.presentation._global.ErrorHandler;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AboutHelpPresenter__Factory implements Factory<ru.lanlavio.presentation.about.help.AboutHelpPresenter> {
  @Override
  public ru.lanlavio.presentation.about.help.AboutHelpPresenter createInstance(Scope scope) {
    // The scope is taken once so that every getInstance call below reads from the same scope
    // object.
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.interactor.AboutInteractor aboutInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.AboutInteractor.class);
    ru.lanlavio.model.interactor.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.AnalyticsInteractor.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The arguments follow the constructor's positional order: the about interactor, then
    // analytics, then the router, then the error handler.
    return new ru.lanlavio.presentation.about.help.AboutHelpPresenter(aboutInteractor, analyticsInteractor, router, errorHandler);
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
