/*
 * Gives typed access to the twelve required views of the affichageinbox layout, nine TextViews,
 * two RelativeLayouts and one ImageView, under a LinearLayout root. inflate builds the tree and
 * forwards it to bind. bind looks up each child by ID in the listed order and calls the private
 * constructor only when all are present, so every public field is non-null for the life of the
 * binding. A layout missing any listed ID throws from bind with that ID's resource name.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class AffichageinboxBinding implements ViewBinding {
  /**
   * The view given to bind, typed LinearLayout because bind casts it so; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datei;

  @NonNull
  public final RelativeLayout globallaytout;

  @NonNull
  public final TextView ilotr;

  @NonNull
  public final TextView ilotr2;

  @NonNull
  public final TextView isnew;

  @NonNull
  public final TextView messagei;

  @NonNull
  public final TextView photo;

  @NonNull
  public final ImageView photoinb;

  @NonNull
  public final TextView reponse;

  @NonNull
  public final RelativeLayout supprimer;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView usernamei;

  /**
   * Private so that only bind creates instances, after its twelve checks.
   */
  private AffichageinboxBinding(@NonNull LinearLayout rootView, @NonNull TextView datei,
      @NonNull RelativeLayout globallaytout, @NonNull TextView ilotr, @NonNull TextView ilotr2,
      @NonNull TextView isnew, @NonNull TextView messagei, @NonNull TextView photo,
      @NonNull ImageView photoinb, @NonNull TextView reponse, @NonNull RelativeLayout supprimer,
      @NonNull TextView textView49, @NonNull TextView usernamei) {
    this.rootView = rootView;
    this.datei = datei;
    this.globallaytout = globallaytout;
    this.ilotr = ilotr;
    this.ilotr2 = ilotr2;
    this.isnew = isnew;
    this.messagei = messagei;
    this.photo = photo;
    this.photoinb = photoinb;
    this.reponse = reponse;
    this.supprimer = supprimer;
    this.textView49 = textView49;
    this.usernamei = usernamei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffichageinboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffichageinboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag: with true, the inflater would return
    // parent instead of this layout's root, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.affichageinbox, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffichageinboxBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The block is left either by the return at its end or by a break, and after a break id still
    // holds the ID whose lookup failed.
    missingId: {
      // Each assignment narrows the found View to the declared type, so a view with this ID but of
      // another class causes ClassCastException rather than the missing-view error.
      id = R.id.datei;
      TextView datei = ViewBindings.findChildViewById(rootView, id);
      if (datei == null) {
        break missingId;
      }

      id = R.id.globallaytout;
      RelativeLayout globallaytout = ViewBindings.findChildViewById(rootView, id);
      if (globallaytout == null) {
        break missingId;
      }

      id = R.id.ilotr;
      TextView ilotr = ViewBindings.findChildViewById(rootView, id);
      if (ilotr == null) {
        break missingId;
      }

      id = R.id.ilotr2;
      TextView ilotr2 = ViewBindings.findChildViewById(rootView, id);
      if (ilotr2 == null) {
        break missingId;
      }

      id = R.id.isnew;
      TextView isnew = ViewBindings.findChildViewById(rootView, id);
      if (isnew == null) {
        break missingId;
      }

      id = R.id.messagei;
      TextView messagei = ViewBindings.findChildViewById(rootView, id);
      if (messagei == null) {
        break missingId;
      }

      id = R.id.photo;
      TextView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoinb;
      ImageView photoinb = ViewBindings.findChildViewById(rootView, id);
      if (photoinb == null) {
        break missingId;
      }

      id = R.id.reponse;
      TextView reponse = ViewBindings.findChildViewById(rootView, id);
      if (reponse == null) {
        break missingId;
      }

      id = R.id.supprimer;
      RelativeLayout supprimer = ViewBindings.findChildViewById(rootView, id);
      if (supprimer == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.usernamei;
      TextView usernamei = ViewBindings.findChildViewById(rootView, id);
      if (usernamei == null) {
        break missingId;
      }

      // All twelve lookups passed; the cast requires rootView to be a LinearLayout.
      return new AffichageinboxBinding((LinearLayout) rootView, datei, globallaytout, ilotr, ilotr2,
          isnew, messagei, photo, photoinb, reponse, supprimer, textView49, usernamei);
    }
    // id keeps the value from the failed lookup; for example, if the first nine lookups pass and
    // supprimer returns null, R.id.supprimer is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resource name, so only the first missing view in
    // lookup order appears in it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
