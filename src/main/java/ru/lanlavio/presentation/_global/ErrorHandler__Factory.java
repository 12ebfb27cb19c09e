/*
 * Creates an ErrorHandler from the ResourceManager found in the given scope. No singleton flag is
 * set, so each createInstance call yields a new ErrorHandler.
 */
package ru.lanlavio.presentation._global;

import ru.lanlavio.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ErrorHandler__Factory implements Factory<ErrorHandler> {
  @Override
  public ErrorHandler createInstance(Scope scope) {
    // If ResourceManager is not bound directly, this lookup can go through
    // ResourceManager__Factory, which in turn needs a Context in the scope.
    ResourceManager resourceManager = getTargetScope(scope).getInstance(ResourceManager.class);
    return new ErrorHandler(resourceManager);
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
