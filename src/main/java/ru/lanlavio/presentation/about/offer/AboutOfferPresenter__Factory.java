/*
 * Builds an AboutOfferPresenter from the about interactor, the analytics interactor, the Router
 * and the ErrorHandler, all resolved from the scope handed to createInstance. If ErrorHandler is
 * not bound directly, its lookup can go through ErrorHandler__Factory. That path then needs a
 * ResourceManager and a Context reachable from the same scope. Every flag is false, so nothing is
 * cached or scoped.
 */
package ru.lanlavio.presentation.about.offer;

import ru.lanlavio.presentation._global.ErrorHandler;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AboutOfferPresenter__Factory implements Factory<ru.lanlavio.presentation.about.offer.AboutOfferPresenter> {
  @Override
  public ru.lanlavio.presentation.about.offer.AboutOfferPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.interactor.AboutInteractor aboutInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.AboutInteractor.class);
    ru.lanlavio.model.interactor.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.AnalyticsInteractor.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ru.lanlavio.presentation.about.offer.AboutOfferPresenter(aboutInteractor, analyticsInteractor, router, errorHandler);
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
    // Returning the argument means no annotation redirects the lookups to another scope.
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
