/*
 * Binds the drawer screen. bind finds the app_bar_drawer view and builds a nested DashboardBinding
 * from it, then finds the version TextView and the NavigationView. The root itself is taken as the
 * DrawerLayout, and a missing id ends in the same NullPointerException that DashboardBinding
 * throws.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.valretra.brazilchat.R;

public final class DashboardDrwerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The nested binding whose root is the app_bar_drawer view, giving access to the dashboard's
   * children.
   */
  @NonNull
  public final DashboardBinding appBarDrawer;

  @NonNull
  public final TextView appversion;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private DashboardDrwerBinding(@NonNull DrawerLayout rootView,
      @NonNull DashboardBinding appBarDrawer, @NonNull TextView appversion,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarDrawer = appBarDrawer;
    this.appversion = appversion;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardDrwerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardDrwerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_drwer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardDrwerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_drawer;
      View appBarDrawer = ViewBindings.findChildViewById(rootView, id);
      if (appBarDrawer == null) {
        break missingId;
      }
      // Runs before appversion and nav_view are checked, so a view missing inside the dashboard
      // throws from DashboardBinding.bind naming that inner id; the app_bar_drawer view must also
      // be a RelativeLayout.
      DashboardBinding binding_appBarDrawer = DashboardBinding.bind(appBarDrawer);

      id = R.id.appversion;
      TextView appversion = ViewBindings.findChildViewById(rootView, id);
      if (appversion == null) {
        break missingId;
      }

      // The root itself is the drawer, so it is cast rather than looked up; any other root type
      // throws ClassCastException here, before nav_view is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new DashboardDrwerBinding((DrawerLayout) rootView, binding_appBarDrawer, appversion,
          drawerLayout, navView);
    }
    // id names whichever lookup failed: app_bar_drawer, appversion or nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
