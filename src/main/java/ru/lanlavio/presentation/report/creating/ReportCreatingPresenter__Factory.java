/*
 * Creates ReportCreatingPresenter instances by resolving a named String along with the report
 * interactor, router and error handler from the calling scope. Because no singleton or scope flag
 * is set, a new presenter is built each time.
 */
package ru.lanlavio.presentation.report.creating;

import ru.lanlavio.model.interactor.ReportInteractor;
import ru.lanlavio.presentation._global.ErrorHandler;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportCreatingPresenter__Factory implements Factory<ReportCreatingPresenter> {
  @Override
  public ReportCreatingPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is looked up under the name "ru.lanlavio.di.ReportToken", so a plain unnamed
    // String binding does not satisfy it. The scope must carry that named binding.
    String reportToken = targetScope.getInstance(String.class, "ru.lanlavio.di.ReportToken");
    ReportInteractor reportInteractor = targetScope.getInstance(ReportInteractor.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ReportCreatingPresenter(reportToken, reportInteractor, router, errorHandler);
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
  public boolean hasSingletonAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
