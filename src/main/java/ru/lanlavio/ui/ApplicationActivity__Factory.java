/*
 * Creates an ApplicationActivity with its no-argument constructor and then fills its injected
 * fields through ApplicationActivity__MemberInjector. The scope it uses is the one getTargetScope
 * returns, which is the caller's own scope.
 */
package ru.lanlavio.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ApplicationActivity__Factory implements Factory<ApplicationActivity> {
  /**
   * One injector instance is created per factory and reused for every createInstance call.
   */
  private MemberInjector<ApplicationActivity> memberInjector =
    new ru.lanlavio.ui.ApplicationActivity__MemberInjector();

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

  @Override public ApplicationActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ApplicationActivity applicationActivity = new ApplicationActivity();
    // Injection runs after construction, so the constructor itself cannot rely on
    // navigationHolder.
    memberInjector.inject(applicationActivity, targetScope);
    return applicationActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return  scope;
  }
}
