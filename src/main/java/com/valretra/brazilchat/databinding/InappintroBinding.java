/*
 * Wraps the inappintro layout, whose root is a RelativeLayout, in an object exposing its nine
 * identified child views as final fields. Inflation and binding follow one path: inflate creates
 * the tree, bind resolves each id in turn and aborts with a NullPointerException at the first
 * absent view, and the private constructor stores the results. Field names follow the layout ids
 * with underscores turned into camel case, so button_purchase becomes buttonPurchase.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class InappintroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPurchase;

  @NonNull
  public final TextView freeOrPremium;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final TextView pleasewaitt;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final RelativeLayout screenWait;

  @NonNull
  public final TextView thetitle;

  /**
   * Reachable only from bind, so each argument has already been checked against null.
   */
  private InappintroBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPurchase,
      @NonNull TextView freeOrPremium, @NonNull ImageButton goback, @NonNull TextView pleasewaitt,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout relativeLayout10,
      @NonNull RelativeLayout relativeLayout9, @NonNull RelativeLayout screenWait,
      @NonNull TextView thetitle) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
    this.freeOrPremium = freeOrPremium;
    this.goback = goback;
    this.pleasewaitt = pleasewaitt;
    this.progressBar1 = progressBar1;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout9 = relativeLayout9;
    this.screenWait = screenWait;
    this.thetitle = thetitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappintroBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. When attachToParent
    // is true, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.inappintro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappintroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always names the view currently being sought, so a break leaves the missing
    // view's id for the message below, and the remaining lookups are skipped.
    missingId: {
      id = R.id.button_purchase;
      Button buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.free_or_premium;
      TextView freeOrPremium = ViewBindings.findChildViewById(rootView, id);
      if (freeOrPremium == null) {
        break missingId;
      }

      id = R.id.goback;
      ImageButton goback = ViewBindings.findChildViewById(rootView, id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.pleasewaitt;
      TextView pleasewaitt = ViewBindings.findChildViewById(rootView, id);
      if (pleasewaitt == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.relativeLayout9;
      RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout9 == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      RelativeLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      id = R.id.thetitle;
      TextView thetitle = ViewBindings.findChildViewById(rootView, id);
      if (thetitle == null) {
        break missingId;
      }

      // Succeeds only if the root view is a RelativeLayout; otherwise the cast throws
      // ClassCastException before any binding exists.
      return new InappintroBinding((RelativeLayout) rootView, buttonPurchase, freeOrPremium,
          goback, pleasewaitt, progressBar1, relativeLayout10, relativeLayout9, screenWait,
          thetitle);
    }
    // For example, if button_purchase resolves but free_or_premium does not, id holds
    // R.id.free_or_premium, and the exception message ends with its package-qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
