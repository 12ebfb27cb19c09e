/*
 * Builds Prefs for Toothpick from the Android Context found in the requesting scope. Every flag
 * method returns false, so each lookup gets a new Prefs over the same SharedPreferences files.
 */
package ru.lanlavio.model.data.storage;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class Prefs__Factory implements Factory<ru.lanlavio.model.data.storage.Prefs> {
  @Override
  public ru.lanlavio.model.data.storage.Prefs createInstance(Scope scope) {
    Context context = (Context) getTargetScope(scope).getInstance(Context.class);
    return (ru.lanlavio.model.data.storage.Prefs) new ru.lanlavio.model.data.storage.Prefs(context);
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
