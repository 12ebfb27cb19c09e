/*
 * Builds ReportInteractor for Toothpick from a named server path string, a named OkHttpClient, the
 * Room Database, LanlavioApi, Prefs and SchedulersProvider. Every dependency is resolved from the
 * scope that made the request. All annotation flags are false.
 */
package ru.lanlavio.model.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportInteractor__Factory implements Factory<ReportInteractor> {
  @Override
  public ReportInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A plain String binding would be ambiguous, so the server path is looked up under the name
    // "ru.lanlavio.di.ServerPath".
    java.lang.String serverPath = targetScope.getInstance(java.lang.String.class, "ru.lanlavio.di.ServerPath");
    // This client is likewise looked up by name, "ru.lanlavio.di.ReportOkHttp", so it is kept apart
    // from any other OkHttpClient bound in the scope.
    okhttp3.OkHttpClient reportOkHttpClient = targetScope.getInstance(okhttp3.OkHttpClient.class, "ru.lanlavio.di.ReportOkHttp");
    ru.lanlavio.model.data.storage.Database database = targetScope.getInstance(ru.lanlavio.model.data.storage.Database.class);
    ru.lanlavio.model.data.server.LanlavioApi lanlavioApi = targetScope.getInstance(ru.lanlavio.model.data.server.LanlavioApi.class);
    ru.lanlavio.model.data.storage.Prefs prefs = targetScope.getInstance(ru.lanlavio.model.data.storage.Prefs.class);
    ru.lanlavio.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(ru.lanlavio.model.system.SchedulersProvider.class);
    // Six arguments in constructor order; each call returns a new ReportInteractor.
    return new ru.lanlavio.model.interactor.ReportInteractor(serverPath, reportOkHttpClient, database, lanlavioApi, prefs, schedulersProvider);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
