/*
 * Wraps the notifadapter layout, whose root is a LinearLayout, in an object with a final field for
 * each of nine required descendant views. The inflate methods build the view tree and pass it to
 * bind. bind looks up each id in a fixed order and throws at the first one that is absent, and
 * only a complete set reaches the private constructor.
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

public final class NotifadapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView delview;

  @NonNull
  public final RelativeLayout globallaytout;

  @NonNull
  public final TextView ilotr;

  @NonNull
  public final TextView ph;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView quand;

  @NonNull
  public final RelativeLayout supprimer;

  @NonNull
  public final TextView username;

  /**
   * Only bind calls this, after confirming every view is non-null; the constructor just stores the
   * references.
   */
  private NotifadapterBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView delview, @NonNull RelativeLayout globallaytout, @NonNull TextView ilotr,
      @NonNull TextView ph, @NonNull ImageView photo, @NonNull TextView quand,
      @NonNull RelativeLayout supprimer, @NonNull TextView username) {
    this.rootView = rootView;
    this.content = content;
    this.delview = delview;
    this.globallaytout = globallaytout;
    this.ilotr = ilotr;
    this.ph = ph;
    this.photo = photo;
    this.quand = quand;
    this.supprimer = supprimer;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static NotifadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the new root rather than parent, while parent
    // still supplies layout params; any attaching is done on the next lines.
    View root = inflater.inflate(R.layout.notifadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifadapterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with a single exit: any failed lookup breaks out with id still set to the id
    // that failed.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delview;
      TextView delview = ViewBindings.findChildViewById(rootView, id);
      if (delview == null) {
        break missingId;
      }

      // Typed RelativeLayout, so a view with this id but of another type fails with
      // ClassCastException, not the missing-view error.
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

      id = R.id.ph;
      TextView ph = ViewBindings.findChildViewById(rootView, id);
      if (ph == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.quand;
      TextView quand = ViewBindings.findChildViewById(rootView, id);
      if (quand == null) {
        break missingId;
      }

      id = R.id.supprimer;
      RelativeLayout supprimer = ViewBindings.findChildViewById(rootView, id);
      if (supprimer == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; a different root type
      // throws ClassCastException, even though every child was found.
      return new NotifadapterBinding((LinearLayout) rootView, content, delview, globallaytout, ilotr,
          ph, photo, quand, supprimer, username);
    }
    // Reached only after a break; with, for example, the photo lookup failing, the resource name
    // ends in id/photo and forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
