/*
 * Builds a SettingsPresenter for Toothpick by looking up its five dependencies in the scope passed
 * to createInstance and handing them to the constructor in declaration order. The flag methods all
 * return false, so this factory asks for no singleton, scope or releasable handling, and
 * createInstance itself always constructs a new presenter.
 */
package ru.lanlavio.presentation.settings;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SettingsPresenter__Factory implements Factory<SettingsPresenter> {

  @Override @SuppressWarnings("unchecked")
  public SettingsPresenter createInstance(Scope scope) {

    {
      // getTargetScope returns its argument, so every lookup below runs against the caller's own
      // scope and what it inherits, not a different scope.
      Scope targetScope = getTargetScope(scope);
      ru.lanlavio.model.interactor.SignInteractor param1 = targetScope.getInstance(ru.lanlavio.model.interactor.SignInteractor.class);
      ru.lanlavio.model.interactor.UserInteractor param2 = targetScope.getInstance(ru.lanlavio.model.interactor.UserInteractor.class);
      ru.terrakok.cicerone.Router param3 = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
      ru.lanlavio.presentation._global.ErrorHandler param4 = targetScope.getInstance(ru.lanlavio.presentation._global.ErrorHandler.class);
      ru.lanlavio.model.system.ResourceManager param5 = targetScope.getInstance(ru.lanlavio.model.system.ResourceManager.class);
      return new SettingsPresenter(param1, param2, param3, param4, param5);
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
