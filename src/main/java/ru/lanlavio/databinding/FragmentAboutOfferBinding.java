/*
 * Binds the fragment_about_offer layout: a FrameLayout root holding a progress bar and a WebView
 * for the offer content. inflate creates the view tree and passes it to bind, which returns a
 * binding only when both children are found and otherwise throws a NullPointerException naming the
 * missing id.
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

public final class FragmentAboutOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar viewAboutOfferProgress;

  @NonNull
  public final WebView webViewOfferContent;

  private FragmentAboutOfferBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar viewAboutOfferProgress, @NonNull WebView webViewOfferContent) {
    this.rootView = rootView;
    this.viewAboutOfferProgress = viewAboutOfferProgress;
    this.webViewOfferContent = webViewOfferContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides attachment through the addView call below, not through the inflater;
    // if it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_about_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutOfferBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // viewAboutOfferProgress is checked before webViewOfferContent, so with both absent the
    // reported id is the progress bar's.
    missingId: {
      id = R.id.viewAboutOfferProgress;
      ProgressBar viewAboutOfferProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutOfferProgress == null) {
        break missingId;
      }

      id = R.id.webViewOfferContent;
      WebView webViewOfferContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewOfferContent == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new FragmentAboutOfferBinding((FrameLayout) rootView, viewAboutOfferProgress,
          webViewOfferContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
