/*
 * Builds AppApiProvider for Toothpick from OkHttpClientFactory, Gson and the String named
 * "ru.lanlavio.di.ApiPath", all resolved in the requesting scope. AppModule's providesSingleton()
 * keeps the LanlavioApi it provides.
 */
package ru.lanlavio.di.provider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * The flag methods all return false, so Toothpick neither caches this provider nor binds it to a
 * scope; caching of the LanlavioApi is left to the module binding.
 */
public final class AppApiProvider__Factory implements Factory<ru.lanlavio.di.provider.AppApiProvider> {
  @Override
  public ru.lanlavio.di.provider.AppApiProvider createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so all three dependencies come from the scope
    // that asked.
    Scope targetScope = getTargetScope(scope);
    ru.lanlavio.model.data.server.client.OkHttpClientFactory okHttpClientFactory = targetScope.getInstance(ru.lanlavio.model.data.server.client.OkHttpClientFactory.class);
    com.google.gson.Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    // The String is found by its name, so an unnamed String binding is not used here.
    java.lang.String serverPath = targetScope.getInstance(java.lang.String.class, "ru.lanlavio.di.ApiPath");
    // Arguments go in the constructor's order: client factory, Gson, then the server path.
    return new ru.lanlavio.di.provider.AppApiProvider(okHttpClientFactory, gson, serverPath);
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
