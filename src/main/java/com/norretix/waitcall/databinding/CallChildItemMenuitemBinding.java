/*
 * Binds the call_child_item_menuitem layout, exposing a divider view, two nested LinearLayouts,
 * and the menu name and quantity text views. The inflate overloads create the tree and pass it to
 * bind. bind requires all five children and otherwise throws, naming the first absent one.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;

public final class CallChildItemMenuitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view class declared for itemline in the layout satisfies this
   * field.
   */
  @NonNull
  public final View itemline;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView txtMenuName;

  @NonNull
  public final TextView txtQty;

  private CallChildItemMenuitemBinding(@NonNull LinearLayout rootView, @NonNull View itemline,
      @NonNull LinearLayout layoutItem, @NonNull LinearLayout menuLayout,
      @NonNull TextView txtMenuName, @NonNull TextView txtQty) {
    this.rootView = rootView;
    this.itemline = itemline;
    this.layoutItem = layoutItem;
    this.menuLayout = menuLayout;
    this.txtMenuName = txtMenuName;
    this.txtQty = txtQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallChildItemMenuitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallChildItemMenuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps the parent's layout params on the root
    // without letting the inflater attach it.
    View root = inflater.inflate(R.layout.call_child_item_menuitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallChildItemMenuitemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // The five lookups run in declaration order, and the block is left at the first null, so a
    // layout missing both menuLayout and txtQty reports only menuLayout.
    missingId: {
      View itemline = ViewBindings.findChildViewById(rootView, id = R.id.itemline);
      if (itemline == null) {
        break missingId;
      }

      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id = R.id.layoutItem);
      if (layoutItem == null) {
        break missingId;
      }

      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id = R.id.menuLayout);
      if (menuLayout == null) {
        break missingId;
      }

      TextView txtMenuName = ViewBindings.findChildViewById(rootView, id = R.id.txtMenuName);
      if (txtMenuName == null) {
        break missingId;
      }

      TextView txtQty = ViewBindings.findChildViewById(rootView, id = R.id.txtQty);
      if (txtQty == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout, so a layout
      // whose root is another type throws ClassCastException here rather than the missing-view
      // error.
      return new CallChildItemMenuitemBinding((LinearLayout) rootView, itemline, layoutItem,
          menuLayout, txtMenuName, txtQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
