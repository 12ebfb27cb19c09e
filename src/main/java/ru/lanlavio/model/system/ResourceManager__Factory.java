/*
 * Builds a ResourceManager for Toothpick by taking the Android Context from the scope it is asked
 * in and passing it to the constructor. Every flag method returns false, so this factory declares
 * no scope binding, singleton caching or release behavior.
 */
package ru.lanlavio.model.system;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ResourceManager__Factory implements Factory<ru.lanlavio.model.system.ResourceManager> {
  @Override
  public ru.lanlavio.model.system.ResourceManager createInstance(Scope scope) {
    // getTargetScope returns its argument, so the Context comes from whatever binding the caller's
    // scope can reach.
    Context context = (Context) getTargetScope(scope).getInstance(Context.class);
    return (ru.lanlavio.model.system.ResourceManager) new ru.lanlavio.model.system.ResourceManager(context);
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
