/*
 * Holds typed references to the nine child views of the inappadapter layout, whose root is a
 * LinearLayout. inflate builds the tree and delegates to bind, which finds each child by id,
 * throws if any is missing, and only then calls the private constructor. bind can also wrap a tree
 * that was inflated elsewhere. The fields are final and set once, so the binding stays fixed for
 * the lifetime of the tree.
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

public final class InappadapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationtext;

  @NonNull
  public final TextView errortext;

  @NonNull
  public final RelativeLayout globallaytout;

  @NonNull
  public final TextView ilotr;

  @NonNull
  public final TextView issubscribed;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView productdescription;

  @NonNull
  public final TextView productprice;

  @NonNull
  public final TextView producttitle;

  /**
   * Only bind calls this, after confirming that every view exists, which is why all parameters can
   * be marked non-null.
   */
  private InappadapterBinding(@NonNull LinearLayout rootView, @NonNull TextView durationtext,
      @NonNull TextView errortext, @NonNull RelativeLayout globallaytout, @NonNull TextView ilotr,
      @NonNull TextView issubscribed, @NonNull ImageView photo,
      @NonNull TextView productdescription, @NonNull TextView productprice,
      @NonNull TextView producttitle) {
    this.rootView = rootView;
    this.durationtext = durationtext;
    this.errortext = errortext;
    this.globallaytout = globallaytout;
    this.ilotr = ilotr;
    this.issubscribed = issubscribed;
    this.photo = photo;
    this.productdescription = productdescription;
    this.productprice = productprice;
    this.producttitle = producttitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappadapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent-derived layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes layout parameters here. Attaching is done separately
    // so that the value passed to bind is the layout's root rather than the parent. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.inappadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappadapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before every search, the first failed lookup leaves that view's id in
    // place when control leaves this block, and later views are not searched.
    missingId: {
      id = R.id.durationtext;
      TextView durationtext = ViewBindings.findChildViewById(rootView, id);
      if (durationtext == null) {
        break missingId;
      }

      id = R.id.errortext;
      TextView errortext = ViewBindings.findChildViewById(rootView, id);
      if (errortext == null) {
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

      id = R.id.issubscribed;
      TextView issubscribed = ViewBindings.findChildViewById(rootView, id);
      if (issubscribed == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.productdescription;
      TextView productdescription = ViewBindings.findChildViewById(rootView, id);
      if (productdescription == null) {
        break missingId;
      }

      id = R.id.productprice;
      TextView productprice = ViewBindings.findChildViewById(rootView, id);
      if (productprice == null) {
        break missingId;
      }

      id = R.id.producttitle;
      TextView producttitle = ViewBindings.findChildViewById(rootView, id);
      if (producttitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new InappadapterBinding((LinearLayout) rootView, durationtext, errortext,
          globallaytout, ilotr, issubscribed, photo, productdescription, productprice, producttitle);
    }
    // Turns the leftover id into its resource name. For example, a missing photo view yields a
    // message naming R.id.photo's full resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
