/*
 * Builds a SignUpPresenter by pulling its interactor, router and error handler from the given
 * Toothpick scope. Every annotation flag returns false, and getTargetScope hands back the caller's
 * scope unchanged.
 */
package ru.lanlavio.presentation.signUp;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SignUpPresenter__Factory implements Factory<SignUpPresenter> {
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

  @Override public SignUpPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All three dependencies come from the same scope, so each must be bound there or in a parent
    // scope before this call.
    return new SignUpPresenter(targetScope.getInstance(ru.lanlavio.model.interactor.SignInteractor.class), targetScope.getInstance(ru.terrakok.cicerone.Router.class), targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return  scope;
  }
}
