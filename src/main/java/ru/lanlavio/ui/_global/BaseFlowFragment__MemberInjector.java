/*
 * Fills a BaseFlowFragment's navigatorHolder and router fields from the given Toothpick scope.
 * Both bindings must be reachable from that scope before inject is called.
 */
package ru.lanlavio.ui._global;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class BaseFlowFragment__MemberInjector implements MemberInjector<ru.lanlavio.ui._global.BaseFlowFragment> {
  @Override public void inject(ru.lanlavio.ui._global.BaseFlowFragment target, Scope scope) {
    target.navigatorHolder =
      scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);

    target.router =
      scope.getInstance(ru.terrakok.cicerone.Router.class);

  }
}
