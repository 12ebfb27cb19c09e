/*
 * Binds the fragment_about_help layout, a FrameLayout root containing a progress bar and a WebView
 * for the help content. inflate creates the tree and passes it to bind, which finds both children
 * by id and returns a binding only if both exist; otherwise it throws naming the missing id.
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

public final class FragmentAboutHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar viewAboutHelpProgress;

  @NonNull
  public final WebView webViewHelpContent;

  private FragmentAboutHelpBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar viewAboutHelpProgress, @NonNull WebView webViewHelpContent) {
    this.rootView = rootView;
    this.viewAboutHelpProgress = viewAboutHelpProgress;
    this.webViewHelpContent = webViewHelpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout parameters but never attaches; that is done below
    // only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_about_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // The progress bar is looked up first, so when both children are missing the exception names
    // viewAboutHelpProgress.
    missingId: {
      id = R.id.viewAboutHelpProgress;
      ProgressBar viewAboutHelpProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutHelpProgress == null) {
        break missingId;
      }

      id = R.id.webViewHelpContent;
      WebView webViewHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewHelpContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentAboutHelpBinding((FrameLayout) rootView, viewAboutHelpProgress,
          webViewHelpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
