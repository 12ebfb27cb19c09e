/*
 * Produces a new MainPresenter per request from a UserInteractor, ResourceManager and Router found
 * in the scope passed in. There is no caching or scope binding because every flag returns false.
 */
package ru.lanlavio.presentation.main;

import ru.lanlavio.model.interactor.UserInteractor;
import ru.lanlavio.model.system.ResourceManager;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class MainPresenter__Factory implements Factory<MainPresenter> {
  @Override
  public MainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    Router router = targetScope.getInstance(Router.class);
    // Arguments are passed by position, so this order has to follow MainPresenter's constructor.
    // Reordering the lookups above is harmless because each one is independent.
    return new MainPresenter(userInteractor, resourceManager, router);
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
