/*
 * Binds the paginated list layout: an empty-state view, a full-screen progress overlay, a
 * RecyclerView and a SwipeRefreshLayout, each exposed as a non-null field. Callers either inflate
 * through one of the overloads or call bind on an existing root. bind must find all four children
 * or it throws, so a partly built binding never exists.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;
import ru.lanlavio.ui._global.view.custom.EmptyView;

public final class ViewPaginalRenderBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top-level view must be one; otherwise
   * binding fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout fullscreenProgressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private ViewPaginalRenderBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull FrameLayout fullscreenProgressView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fullscreenProgressView = fullscreenProgressView;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaginalRenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaginalRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params, while the add itself
    // depends on the flag below.
    View root = inflater.inflate(R.layout.view_paginal_render, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaginalRenderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order emptyView, fullscreenProgressView, recyclerView, swipeToRefresh.
    // If, say, recyclerView is missing, id still holds R.id.recyclerView at the break, so that
    // name appears in the exception and swipeToRefresh is skipped.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fullscreenProgressView;
      FrameLayout fullscreenProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenProgressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new ViewPaginalRenderBinding((FrameLayout) rootView, emptyView, fullscreenProgressView,
          recyclerView, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
