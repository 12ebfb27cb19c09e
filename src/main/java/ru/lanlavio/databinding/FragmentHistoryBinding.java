/*
 * Binds the fragment_history layout, a FrameLayout root with a single PaginalRenderView child.
 * bind looks that child up by ID and fails with a NullPointerException naming the ID if it is
 * absent. Both inflate overloads build the tree and pass its root to bind.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;
import ru.lanlavio.ui._global.view.custom.PaginalRenderView;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PaginalRenderView paginalRenderView;

  private FragmentHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull PaginalRenderView paginalRenderView) {
    this.rootView = rootView;
    this.paginalRenderView = paginalRenderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params; attaching is left to addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.paginalRenderView;
      // The lookup skips the root itself, so the PaginalRenderView must be a descendant; its class
      // is checked by the cast at this assignment.
      PaginalRenderView paginalRenderView = ViewBindings.findChildViewById(rootView, id);
      if (paginalRenderView == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((FrameLayout) rootView, paginalRenderView);
    }
    // Only one lookup comes before this, so here id is always R.id.paginalRenderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
