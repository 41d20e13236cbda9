/*
 * Holds typed references to the views of the about layout so callers can use them without their
 * own lookups. Callers get an instance from inflate, which builds the layout, or from bind, which
 * takes a tree that already exists; inflate ends by calling bind. bind checks every required child
 * ID and only then calls the private constructor, so the constructor and fields never see a null
 * view. A layout lacking any listed ID fails at bind time, naming the first missing one.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was made from.
 */
public final class AboutBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a LinearLayout because bind casts it to that type; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout relab;

  @NonNull
  public final RelativeLayout relativeLayout18;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView testab;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView thetitle;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private AboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull ImageButton goback, @NonNull ImageView imageView1, @NonNull RelativeLayout relab,
      @NonNull RelativeLayout relativeLayout18, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TextView testab,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView thetitle) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.goback = goback;
    this.imageView1 = imageView1;
    this.relab = relab;
    this.relativeLayout18 = relativeLayout18;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.testab = testab;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.thetitle = thetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is built standalone and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent only supplies layout
    // parameters; with true the inflater would return parent rather than this layout's root, and
    // bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.about, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block has one normal exit, the return, so any break leaves id holding the ID
    // that failed, which the code after the block reports.
    missingId: {
      id = R.id.LinearLayout01;
      // The found View is narrowed to the declared type on assignment, so a view with this ID but
      // of another class throws ClassCastException instead of the missing-view error.
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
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

      id = R.id.relab;
      RelativeLayout relab = ViewBindings.findChildViewById(rootView, id);
      if (relab == null) {
        break missingId;
      }

      id = R.id.relativeLayout18;
      RelativeLayout relativeLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout18 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.testab;
      TextView testab = ViewBindings.findChildViewById(rootView, id);
      if (testab == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.thetitle;
      TextView thetitle = ViewBindings.findChildViewById(rootView, id);
      if (thetitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null, which is what lets the fields
      // be @NonNull; the cast throws ClassCastException if rootView is not a LinearLayout.
      return new AboutBinding((LinearLayout) rootView, LinearLayout01, goback, imageView1, relab,
          relativeLayout18, tableRow2, tableRow3, tableRow4, testab, textView1, textView2, textView3,
          thetitle);
    }
    // getResourceName turns the numeric ID into its full name, so a missing goback is reported
    // with a name ending in :id/goback instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
