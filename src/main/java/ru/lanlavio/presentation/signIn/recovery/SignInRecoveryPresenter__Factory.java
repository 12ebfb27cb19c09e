/*
 * Builds a SignInRecoveryPresenter by fetching its five constructor dependencies from the
 * Toothpick scope passed in. Every annotation flag returns false, so the factory declares no
 * scope, singleton or releasable behaviour.
 */
package ru.lanlavio.presentation.signIn.recovery;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SignInRecoveryPresenter__Factory implements Factory<SignInRecoveryPresenter> {
  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public SignInRecoveryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is looked up under the name "ru.lanlavio.di.Email", so an unnamed String binding
    // will not satisfy it. The arguments must stay in the constructor's parameter order.
    return new SignInRecoveryPresenter(targetScope.getInstance(java.lang.String.class, "ru.lanlavio.di.Email"), targetScope.getInstance(ru.lanlavio.model.interactor.SignInteractor.class), targetScope.getInstance(ru.terrakok.cicerone.Router.class), targetScope.getInstance(ru.lanlavio.model.system.ResourceManager.class), targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return  scope;
  }
}
