/*
 * Binds the fragment_main layout, rooted in a DrawerLayout, to fields for two AppCompatImageViews,
 * a LinearLayout, two FrameLayouts, a NavigationView and an AppCompatTextView. Both inflate
 * overloads create the tree and hand its root to bind. bind checks each child by ID in field order
 * and throws a NullPointerException naming the first one that is missing. The root is exposed
 * twice, through getRoot and as drawerLayoutMain, and both refer to the same object.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import ru.lanlavio.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatImageView buttonEditProfile;

  @NonNull
  public final AppCompatImageView buttonMainMenu;

  @NonNull
  public final LinearLayout buttonMainOurPhone;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as rootView; it is taken from the root itself instead of being searched for among
   * the children.
   */
  @NonNull
  public final DrawerLayout drawerLayoutMain;

  @NonNull
  public final NavigationView navigationViewMain;

  @NonNull
  public final AppCompatTextView textMainTitle;

  @NonNull
  public final FrameLayout viewMainAppbar;

  private FragmentMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatImageView buttonEditProfile, @NonNull AppCompatImageView buttonMainMenu,
      @NonNull LinearLayout buttonMainOurPhone, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayoutMain, @NonNull NavigationView navigationViewMain,
      @NonNull AppCompatTextView textMainTitle, @NonNull FrameLayout viewMainAppbar) {
    this.rootView = rootView;
    this.buttonEditProfile = buttonEditProfile;
    this.buttonMainMenu = buttonMainMenu;
    this.buttonMainOurPhone = buttonMainOurPhone;
    this.container = container;
    this.drawerLayoutMain = drawerLayoutMain;
    this.navigationViewMain = navigationViewMain;
    this.textMainTitle = textMainTitle;
    this.viewMainAppbar = viewMainAppbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonEditProfile;
      AppCompatImageView buttonEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditProfile == null) {
        break missingId;
      }

      id = R.id.buttonMainMenu;
      AppCompatImageView buttonMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainMenu == null) {
        break missingId;
      }

      id = R.id.buttonMainOurPhone;
      LinearLayout buttonMainOurPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainOurPhone == null) {
        break missingId;
      }

      id = R.id.container;
      // Found like the other children; the binding only holds this FrameLayout and never places
      // anything into it.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // findChildViewById never matches the view it starts from, so drawerLayoutMain is the root
      // cast directly rather than a search result. This step leaves id unchanged and cannot break
      // out, and a root that is not a DrawerLayout throws a ClassCastException here, before the
      // remaining lookups.
      DrawerLayout drawerLayoutMain = (DrawerLayout) rootView;

      id = R.id.navigationViewMain;
      // The NavigationView must sit below the root; like the other lookups, a null result breaks
      // out with this ID.
      NavigationView navigationViewMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationViewMain == null) {
        break missingId;
      }

      id = R.id.textMainTitle;
      AppCompatTextView textMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMainTitle == null) {
        break missingId;
      }

      id = R.id.viewMainAppbar;
      FrameLayout viewMainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (viewMainAppbar == null) {
        break missingId;
      }

      // This cast repeats the one made for drawerLayoutMain, so by this point it cannot fail; the
      // same root is passed both as rootView and as drawerLayoutMain.
      return new FragmentMainBinding((DrawerLayout) rootView, buttonEditProfile, buttonMainMenu,
          buttonMainOurPhone, container, drawerLayoutMain, navigationViewMain, textMainTitle,
          viewMainAppbar);
    }
    // id still holds the lookup that broke out, and the drawer cast never changes it, so the
    // message can only name one of the seven child IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
