/*
 * Binds the affichatchat layout. Its three RelativeLayouts, two TextViews plus msgid, two
 * ImageViews and an ImageButton are resolved under a LinearLayout root. inflate creates the tree
 * and always delegates to bind. bind either returns a complete holder or throws, naming the first
 * view it could not find.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

/**
 * Every view field is set once, by the constructor through bind, and never changes afterwards.
 */
public final class AffichatchatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bigbox;

  @NonNull
  public final RelativeLayout boxtop;

  @NonNull
  public final RelativeLayout boxui;

  @NonNull
  public final TextView datec;

  @NonNull
  public final ImageView imagesending;

  @NonNull
  public final TextView messagec;

  @NonNull
  public final TextView msgid;

  @NonNull
  public final ImageButton playaudio;

  @NonNull
  public final ImageView sentimg;

  private AffichatchatBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bigbox,
      @NonNull RelativeLayout boxtop, @NonNull RelativeLayout boxui, @NonNull TextView datec,
      @NonNull ImageView imagesending, @NonNull TextView messagec, @NonNull TextView msgid,
      @NonNull ImageButton playaudio, @NonNull ImageView sentimg) {
    this.rootView = rootView;
    this.bigbox = bigbox;
    this.boxtop = boxtop;
    this.boxui = boxui;
    this.datec = datec;
    this.imagesending = imagesending;
    this.messagec = messagec;
    this.msgid = msgid;
    this.playaudio = playaudio;
    this.sentimg = sentimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffichatchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffichatchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the root's layout parameters. Attaching is done afterwards by
    // addView, and only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.affichatchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffichatchatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each failed lookup jumps to the code after this block. The return at its end is the only way
    // to leave with a binding.
    missingId: {
      id = R.id.bigbox;
      RelativeLayout bigbox = ViewBindings.findChildViewById(rootView, id);
      if (bigbox == null) {
        break missingId;
      }

      id = R.id.boxtop;
      RelativeLayout boxtop = ViewBindings.findChildViewById(rootView, id);
      if (boxtop == null) {
        break missingId;
      }

      id = R.id.boxui;
      RelativeLayout boxui = ViewBindings.findChildViewById(rootView, id);
      if (boxui == null) {
        break missingId;
      }

      id = R.id.datec;
      TextView datec = ViewBindings.findChildViewById(rootView, id);
      if (datec == null) {
        break missingId;
      }

      id = R.id.imagesending;
      ImageView imagesending = ViewBindings.findChildViewById(rootView, id);
      if (imagesending == null) {
        break missingId;
      }

      id = R.id.messagec;
      TextView messagec = ViewBindings.findChildViewById(rootView, id);
      if (messagec == null) {
        break missingId;
      }

      id = R.id.msgid;
      TextView msgid = ViewBindings.findChildViewById(rootView, id);
      if (msgid == null) {
        break missingId;
      }

      // playaudio is requested as an ImageButton. If the layout uses another view class under this
      // id, the assignment throws ClassCastException.
      id = R.id.playaudio;
      ImageButton playaudio = ViewBindings.findChildViewById(rootView, id);
      if (playaudio == null) {
        break missingId;
      }

      id = R.id.sentimg;
      ImageView sentimg = ViewBindings.findChildViewById(rootView, id);
      if (sentimg == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point, so no field is null. The root must still
      // cast to LinearLayout.
      return new AffichatchatBinding((LinearLayout) rootView, bigbox, boxtop, boxui, datec,
          imagesending, messagec, msgid, playaudio, sentimg);
    }
    // Example: if the first five views are found but messagec is missing, id is R.id.messagec
    // here. The exception names messagec, and msgid, playaudio and sentimg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
