/*
 * Wraps the chatlist layout, whose root is a TableLayout, in typed non-null references to seven of
 * its views. inflate builds the tree and passes it to bind. bind looks the ids up in order, throws
 * with the name of the first one that is absent, and builds the object only when all seven are
 * found.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class ChatlistBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to TableLayout.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView descriptionn;

  @NonNull
  public final TextView howon;

  @NonNull
  public final TextView idchat;

  @NonNull
  public final ImageView imgn;

  @NonNull
  public final TextView ph;

  @NonNull
  public final TextView reponse;

  @NonNull
  public final TextView titren;

  /**
   * Private, so every instance comes from bind and all seven fields are non-null.
   */
  private ChatlistBinding(@NonNull TableLayout rootView, @NonNull TextView descriptionn,
      @NonNull TextView howon, @NonNull TextView idchat, @NonNull ImageView imgn, @NonNull TextView ph,
      @NonNull TextView reponse, @NonNull TextView titren) {
    this.rootView = rootView;
    this.descriptionn = descriptionn;
    this.howon = howon;
    this.idchat = idchat;
    this.imgn = imgn;
    this.ph = ph;
    this.reponse = reponse;
    this.titren = titren;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached so that layout params fit it; the parent must be
    // non-null when attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.chatlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id left at that view's id, so descriptionn is reported
    // before howon when both are missing.
    missingId: {
      id = R.id.descriptionn;
      TextView descriptionn = ViewBindings.findChildViewById(rootView, id);
      if (descriptionn == null) {
        break missingId;
      }

      id = R.id.howon;
      TextView howon = ViewBindings.findChildViewById(rootView, id);
      if (howon == null) {
        break missingId;
      }

      id = R.id.idchat;
      TextView idchat = ViewBindings.findChildViewById(rootView, id);
      if (idchat == null) {
        break missingId;
      }

      id = R.id.imgn;
      ImageView imgn = ViewBindings.findChildViewById(rootView, id);
      if (imgn == null) {
        break missingId;
      }

      id = R.id.ph;
      TextView ph = ViewBindings.findChildViewById(rootView, id);
      if (ph == null) {
        break missingId;
      }

      id = R.id.reponse;
      TextView reponse = ViewBindings.findChildViewById(rootView, id);
      if (reponse == null) {
        break missingId;
      }

      id = R.id.titren;
      TextView titren = ViewBindings.findChildViewById(rootView, id);
      if (titren == null) {
        break missingId;
      }

      // A root that is not a TableLayout throws ClassCastException here, even when all seven
      // children were found.
      return new ChatlistBinding((TableLayout) rootView, descriptionn, howon, idchat, imgn, ph,
          reponse, titren);
    }
    // Only reached through a break; the exception carries the resource name of the failing id
    // instead of an opaque int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
