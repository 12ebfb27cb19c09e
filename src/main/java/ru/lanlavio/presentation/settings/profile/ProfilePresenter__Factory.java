/*
 * Builds a ProfilePresenter from a UserInteractor, ResourceManager, Router and ErrorHandler taken
 * from the scope given to createInstance, passed in the order the constructor expects.
 */
package ru.lanlavio.presentation.settings.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProfilePresenter__Factory implements Factory<ProfilePresenter> {

  @Override @SuppressWarnings("unchecked")
  public ProfilePresenter createInstance(Scope scope) {

    {
      // Resolution stays in the passed scope because getTargetScope returns it unchanged. A
      // missing binding for any of the four types stops creation at that lookup.
      Scope targetScope = getTargetScope(scope);
      ru.lanlavio.model.interactor.UserInteractor param1 = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
      ru.lanlavio.model.system.ResourceManager param2 = targetScope.getInstance(ru.lanlavio.model.system.ResourceManager.class);
      ru.terrakok.cicerone.Router param3 = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
      ru.lanlavio.presentation._global.ErrorHandler param4 = targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class);
      return new ProfilePresenter(param1, param2, param3, param4);
    }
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

  /**
   * Like the other flags, this returns false, so the container is not told to treat the presenter
   * as a singleton.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
