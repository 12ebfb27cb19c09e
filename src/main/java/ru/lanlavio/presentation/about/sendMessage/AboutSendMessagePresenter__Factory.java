/*
 * Creates an AboutSendMessagePresenter from seven values resolved in the caller's scope: a String,
 * the about, analytics and user interactors, the ResourceManager, the Router and the ErrorHandler.
 * The ResourceManager is requested directly here and can be requested again while the ErrorHandler
 * is built, so the scope may be consulted for it twice. All flags are false, so each call makes a
 * new presenter.
 */
package ru.lanlavio.presentation.about.sendMessage;

import ru.lanlavio.model.system.ResourceManager;
import ru.lanlavio.presentation._global.ErrorHandler;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AboutSendMessagePresenter__Factory implements Factory<ru.lanlavio.presentation.about.sendMessage.AboutSendMessagePresenter> {
  @Override
  public ru.lanlavio.presentation.about.sendMessage.AboutSendMessagePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is resolved by its type alone, with no name, so the scope needs its own String
    // binding to supply the presenter's first constructor argument.
    String message = targetScope.getInstance(String.class);
    ru.lanlavio.model.interactor.AboutInteractor aboutInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.AboutInteractor.class);
    ru.lanlavio.model.interactor.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.AnalyticsInteractor.class);
    ru.lanlavio.model.interactor.UserInteractor userInteractor = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // All seven arguments are positional and must follow the constructor's order, with the String
    // first and the ErrorHandler last.
    return new ru.lanlavio.presentation.about.sendMessage.AboutSendMessagePresenter(message, aboutInteractor, analyticsInteractor, userInteractor, resourceManager, router, errorHandler);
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
