/*
 * Creates a ProfilePasswordPresenter by resolving a SignInteractor, Router and ErrorHandler from
 * the scope passed to createInstance and handing them to the constructor by position.
 */
package ru.lanlavio.presentation.settings.profile.password;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProfilePasswordPresenter__Factory implements Factory<ProfilePasswordPresenter> {

  @Override @SuppressWarnings("unchecked")
  public ProfilePasswordPresenter createInstance(Scope scope) {

    {
      // getTargetScope returns its argument, so the three lookups run against the caller's own
      // scope. Any lookup without a binding ends creation before the constructor is reached.
      Scope targetScope = getTargetScope(scope);
      ru.lanlavio.model.interactor.SignInteractor param1 = targetScope.getInstance(ru.lanlavio.model.interactor.SignInteractor.class);
      ru.terrakok.cicerone.Router param2 = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
      ru.lanlavio.presentation._global.ErrorHandler param3 = targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class);
      return new ProfilePasswordPresenter(param1, param2, param3);
    }
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flag methods return false, so the presenter gets no releasable, singleton or scope
   * marking, and each createInstance call yields a new object.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
