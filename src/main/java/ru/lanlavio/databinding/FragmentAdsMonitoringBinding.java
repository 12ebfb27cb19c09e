/*
 * Binds the fragment_ads_monitoring layout, whose FrameLayout root holds a ProgressBar and a
 * WebView. The inflate methods create the view tree and pass it to bind. bind looks up the two
 * children by ID and either returns a binding holding them or throws a NullPointerException naming
 * the first one absent.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class FragmentAdsMonitoringBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final WebView webView;

  private FragmentAdsMonitoringBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBar viewProgress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.viewProgress = viewProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdsMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, if given, only shapes the root's layout params,
    // and attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ads_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdsMonitoringBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      // container is the root itself rather than a looked-up child, so it can never be missing and
      // is the same object getRoot returns; the cast throws ClassCastException before any lookup
      // if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        // If viewProgress is absent, webView is never looked up and the message names
        // R.id.viewProgress even when both are missing.
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentAdsMonitoringBinding((FrameLayout) rootView, container, viewProgress,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
