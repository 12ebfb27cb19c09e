/*
 * Builds a SignInPresenter from a SignInteractor, Router, ResourceManager and ErrorHandler, looked
 * up in the Toothpick scope given to createInstance.
 */
package ru.lanlavio.presentation.signIn;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SignInPresenter__Factory implements Factory<SignInPresenter> {

  @Override @SuppressWarnings("unchecked")
  public SignInPresenter createInstance(Scope scope) {

    {
      // The target scope is the incoming one unchanged, so each lookup reads that scope's
      // bindings. The four values go to the constructor in exactly this order.
      Scope targetScope = getTargetScope(scope);
      ru.lanlavio.model.interactor.SignInteractor param1 = targetScope.getInstance(ru.lanlavio.model.interactor.SignInteractor.class);
      ru.terrakok.cicerone.Router param2 = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
      ru.lanlavio.model.system.ResourceManager param3 = targetScope.getInstance(ru.lanlavio.model.system.ResourceManager.class);
      ru.lanlavio.presentation._global.ErrorHandler param4 = targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class);
      return new SignInPresenter(param1, param2, param3, param4);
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
   * Returning false here and in the neighbouring flags means no singleton or scope caching is
   * requested, and every createInstance call constructs a new presenter.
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
