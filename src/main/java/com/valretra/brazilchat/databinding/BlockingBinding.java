/*
 * Binds the blocking layout. Twelve child views of several widget types are resolved beneath a
 * LinearLayout root and stored in public final fields. inflate creates the view tree and passes
 * the root to bind. bind checks each id in turn and either builds the holder or throws, naming the
 * first view it could not find.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

/**
 * Instances exist only through bind, so every field refers to a view that was present at bind
 * time.
 */
public final class BlockingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final TextView lblRateMe;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final Button reportb;

  @NonNull
  public final TextView reportt;

  @NonNull
  public final TextView reportugc;

  @NonNull
  public final TextView usernblo;

  @NonNull
  public final TextView wama;

  /**
   * Argument order must match the field order that bind passes. Swapping two views of the same
   * type, such as imageView1 and imageView2 or btnSubmit and reportb, would compile but bind the
   * wrong views.
   */
  private BlockingBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageButton goback, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView internet, @NonNull TextView lblRateMe,
      @NonNull ProgressBar progressBar1, @NonNull Button reportb, @NonNull TextView reportt,
      @NonNull TextView reportugc, @NonNull TextView usernblo, @NonNull TextView wama) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.goback = goback;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.internet = internet;
    this.lblRateMe = lblRateMe;
    this.progressBar1 = progressBar1;
    this.reportb = reportb;
    this.reportt = reportt;
    this.reportugc = reportugc;
    this.usernblo = usernblo;
    this.wama = wama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no container layout parameters and is never attached.
   */
  @NonNull
  public static BlockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent by hand only when attachToParent is true.
    // That path needs a non-null parent.
    View root = inflater.inflate(R.layout.blocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Twelve lookups follow, each setting id first so that a break always leaves the failing
      // view's id behind.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.goback;
      ImageButton goback = ViewBindings.findChildViewById(rootView, id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.internet;
      ImageView internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.lblRateMe;
      TextView lblRateMe = ViewBindings.findChildViewById(rootView, id);
      if (lblRateMe == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.reportb;
      Button reportb = ViewBindings.findChildViewById(rootView, id);
      if (reportb == null) {
        break missingId;
      }

      id = R.id.reportt;
      TextView reportt = ViewBindings.findChildViewById(rootView, id);
      if (reportt == null) {
        break missingId;
      }

      id = R.id.reportugc;
      TextView reportugc = ViewBindings.findChildViewById(rootView, id);
      if (reportugc == null) {
        break missingId;
      }

      id = R.id.usernblo;
      TextView usernblo = ViewBindings.findChildViewById(rootView, id);
      if (usernblo == null) {
        break missingId;
      }

      // wama is the last view checked, so its absence is reported only when all eleven earlier
      // views were found.
      id = R.id.wama;
      TextView wama = ViewBindings.findChildViewById(rootView, id);
      if (wama == null) {
        break missingId;
      }

      // Only after all twelve lookups pass is the root cast to LinearLayout and the holder built.
      return new BlockingBinding((LinearLayout) rootView, btnSubmit, goback, imageView1, imageView2,
          internet, lblRateMe, progressBar1, reportb, reportt, reportugc, usernblo, wama);
    }
    // Example: if btnSubmit, goback and imageView1 are found but imageView2 is not, id is
    // R.id.imageView2. The message names imageView2, and internet through wama are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
