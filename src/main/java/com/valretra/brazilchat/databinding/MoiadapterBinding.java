/*
 * Gives typed access to the views of the moiadapter layout, whose root is a LinearLayout holding
 * six required children. The inflate overloads build the tree and delegate to bind. bind looks up
 * each child by ID in a fixed order and either constructs the binding with all of them or throws
 * naming the first ID not found.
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

public final class MoiadapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adresse;

  @NonNull
  public final RelativeLayout globallaytout;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productimage;

  @NonNull
  public final TextView temps;

  @NonNull
  public final TextView titre;

  private MoiadapterBinding(@NonNull LinearLayout rootView, @NonNull TextView adresse,
      @NonNull RelativeLayout globallaytout, @NonNull TextView price,
      @NonNull ImageView productimage, @NonNull TextView temps, @NonNull TextView titre) {
    this.rootView = rootView;
    this.adresse = adresse;
    this.globallaytout = globallaytout;
    this.price = price;
    this.productimage = productimage;
    this.temps = temps;
    this.titre = titre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout itself is returned and bound; if attachToParent
    // is true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.moiadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiadapterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the failed ID; for example, a layout without
    // R.id.price stops there, never looks up productimage, temps or titre, and the exception
    // reports price.
    missingId: {
      id = R.id.adresse;
      TextView adresse = ViewBindings.findChildViewById(rootView, id);
      if (adresse == null) {
        break missingId;
      }

      id = R.id.globallaytout;
      RelativeLayout globallaytout = ViewBindings.findChildViewById(rootView, id);
      if (globallaytout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productimage;
      ImageView productimage = ViewBindings.findChildViewById(rootView, id);
      if (productimage == null) {
        break missingId;
      }

      id = R.id.temps;
      TextView temps = ViewBindings.findChildViewById(rootView, id);
      if (temps == null) {
        break missingId;
      }

      id = R.id.titre;
      TextView titre = ViewBindings.findChildViewById(rootView, id);
      if (titre == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root element to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new MoiadapterBinding((LinearLayout) rootView, adresse, globallaytout, price,
          productimage, temps, titre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
