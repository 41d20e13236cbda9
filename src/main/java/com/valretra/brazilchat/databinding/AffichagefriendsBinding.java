/*
 * Gives typed access to the five required views of the affichagefriends layout, four TextViews and
 * one ImageView under a RelativeLayout root. Instances come only through bind, called either
 * directly on an existing tree or by inflate. bind returns a binding only when every ID is found,
 * so none of the public fields is null.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class AffichagefriendsBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as a RelativeLayout to match the cast there; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ilotr;

  @NonNull
  public final TextView lastseent;

  @NonNull
  public final TextView photo;

  @NonNull
  public final ImageView profilimg;

  @NonNull
  public final TextView usernamei;

  /**
   * Private: reached only from bind after each lookup has passed.
   */
  private AffichagefriendsBinding(@NonNull RelativeLayout rootView, @NonNull TextView ilotr,
      @NonNull TextView lastseent, @NonNull TextView photo, @NonNull ImageView profilimg,
      @NonNull TextView usernamei) {
    this.rootView = rootView;
    this.ilotr = ilotr;
    this.lastseent = lastseent;
    this.photo = photo;
    this.profilimg = profilimg;
    this.usernamei = usernamei;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffichagefriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffichagefriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root, not parent, and
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.affichagefriends, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffichagefriendsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so after any break it holds the ID that was not found; for
    // example, if profilimg is absent, the first three lookups pass and the message names
    // profilimg.
    missingId: {
      id = R.id.ilotr;
      TextView ilotr = ViewBindings.findChildViewById(rootView, id);
      if (ilotr == null) {
        break missingId;
      }

      id = R.id.lastseent;
      TextView lastseent = ViewBindings.findChildViewById(rootView, id);
      if (lastseent == null) {
        break missingId;
      }

      id = R.id.photo;
      TextView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.profilimg;
      ImageView profilimg = ViewBindings.findChildViewById(rootView, id);
      if (profilimg == null) {
        break missingId;
      }

      id = R.id.usernamei;
      TextView usernamei = ViewBindings.findChildViewById(rootView, id);
      if (usernamei == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout.
      return new AffichagefriendsBinding((RelativeLayout) rootView, ilotr, lastseent, photo,
          profilimg, usernamei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
