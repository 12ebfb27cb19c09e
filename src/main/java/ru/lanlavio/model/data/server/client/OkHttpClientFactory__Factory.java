/*
 * Builds OkHttpClientFactory for Toothpick. Its constructor takes nothing, so the scope is not
 * queried. Every flag method returns false; AppModule binds the class as a singleton.
 */
package ru.lanlavio.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpClientFactory__Factory implements Factory<ru.lanlavio.model.data.server.client.OkHttpClientFactory> {
  @Override
  public ru.lanlavio.model.data.server.client.OkHttpClientFactory createInstance(Scope scope) {
    return new ru.lanlavio.model.data.server.client.OkHttpClientFactory();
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
