/*
 * Holds typed references to the four child views of the nav_header_drawer layout plus its
 * LinearLayout root. Both inflate methods go through bind, which looks up each child by id in
 * order and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class NavHeaderDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final TextView navusername;

  @NonNull
  public final TextView navwebsite;

  @NonNull
  public final RelativeLayout reloi;

  private NavHeaderDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageButton4,
      @NonNull TextView navusername, @NonNull TextView navwebsite, @NonNull RelativeLayout reloi) {
    this.rootView = rootView;
    this.imageButton4 = imageButton4;
    this.navusername = navusername;
    this.navwebsite = navwebsite;
    this.reloi = reloi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below keeps the returned root as the
    // inflated header, which bind needs, and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nav_header_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so after a break it names the missing view; if navusername is
    // absent, the message ends in id/navusername and navwebsite and reloi are never checked.
    missingId: {
      id = R.id.imageButton4;
      ImageButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.navusername;
      TextView navusername = ViewBindings.findChildViewById(rootView, id);
      if (navusername == null) {
        break missingId;
      }

      id = R.id.navwebsite;
      TextView navwebsite = ViewBindings.findChildViewById(rootView, id);
      if (navwebsite == null) {
        break missingId;
      }

      id = R.id.reloi;
      RelativeLayout reloi = ViewBindings.findChildViewById(rootView, id);
      if (reloi == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException only after all four lookups succeed.
      return new NavHeaderDrawerBinding((LinearLayout) rootView, imageButton4, navusername,
          navwebsite, reloi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
