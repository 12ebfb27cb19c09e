/*
 * Sets ApplicationActivity's navigationHolder field to the NavigatorHolder bound in the given
 * scope, by direct assignment, so the field cannot be private.
 */
package ru.lanlavio.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ApplicationActivity__MemberInjector implements MemberInjector<ApplicationActivity> {
  @Override public void inject(ApplicationActivity target, Scope scope) {
    target.navigationHolder =
      scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);

  }
}
