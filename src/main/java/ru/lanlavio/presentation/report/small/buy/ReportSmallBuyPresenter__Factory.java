/*
 * Constructs a ReportSmallBuyPresenter from nine values resolved in the requesting scope, adding a
 * PaymentInteractor and the named report token to what the small report presenter uses. All flags
 * return false, giving a new, uncached presenter per request.
 */
package ru.lanlavio.presentation.report.small.buy;

import ru.lanlavio.entity.report.ReportInputType;
import ru.lanlavio.model.interactor.PaymentInteractor;
import ru.lanlavio.model.interactor.ReportInteractor;
import ru.lanlavio.model.interactor.UserInteractor;
import ru.lanlavio.presentation._global.ErrorHandler;
import ru.lanlavio.util.AnalyticsUtil;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportSmallBuyPresenter__Factory implements Factory<ReportSmallBuyPresenter> {
  @Override
  public ReportSmallBuyPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AnalyticsUtil analyticsUtil = targetScope.getInstance(AnalyticsUtil.class);
    // Two String values are fetched: this unnamed one and the one named
    // "ru.lanlavio.di.ReportToken" below. The scope has to bind both, and only the name
    // distinguishes them.
    String text = targetScope.getInstance(String.class);
    ReportInputType reportInputType = targetScope.getInstance(ReportInputType.class);
    String reportToken = targetScope.getInstance(String.class, "ru.lanlavio.di.ReportToken");
    PaymentInteractor paymentInteractor = targetScope.getInstance(PaymentInteractor.class);
    ReportInteractor reportInteractor = targetScope.getInstance(ReportInteractor.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    Router router = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // Because text and reportToken are both String, the compiler cannot catch them being swapped
    // here. Their positions must match the ReportSmallBuyPresenter constructor exactly.
    return new ReportSmallBuyPresenter(analyticsUtil, text, reportInputType, reportToken, paymentInteractor, reportInteractor, userInteractor, router, errorHandler);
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
