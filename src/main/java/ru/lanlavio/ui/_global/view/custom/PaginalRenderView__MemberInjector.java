/*
 * Assigns PaginalRenderView's resourceManager field from the ResourceManager bound in the given
 * Toothpick scope. The view must already be constructed when inject is called.
 */
package ru.lanlavio.ui._global.view.custom;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PaginalRenderView__MemberInjector implements MemberInjector<PaginalRenderView> {
  @Override public void inject(PaginalRenderView target, Scope scope) {
    target.resourceManager =
      scope.getInstance(ru.lanlavio.model.system.ResourceManager.class);

  }
}
