/*
 * Binds HomeSearchActivity's edit text, search text view and RecyclerView. Clicks on the back view
 * and on the search text view go to the activity's onClick, which tells them apart by the view
 * passed in. DebouncingOnClickListener ignores clicks that follow one another too fast, so a
 * double tap runs onClick once. unbind nulls the fields and removes both click listeners.
 */
package com.valnodor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  private View viewActivityHomeSearchBackId;

  private View viewActivityHomeSearchTextviewId;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Without a given view it searches the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.activity_home_search_edittextId, "field 'searchEditText'", EditText.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.activity_home_search_textviewId, "field 'searchTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleviewId, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_home_search_backId, "method 'onClick'");
    viewActivityHomeSearchBackId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search text view is both a bound field and a click target, so it is looked up twice.
    view = Utils.findRequiredView(source, R.id.activity_home_search_textviewId, "method 'onClick'");
    viewActivityHomeSearchTextviewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchTextView = null;
    target.mRecyclerView = null;

    // Removing the listeners means these views no longer hold the activity through them.
    viewActivityHomeSearchBackId.setOnClickListener(null);
    viewActivityHomeSearchBackId = null;
    viewActivityHomeSearchTextviewId.setOnClickListener(null);
    viewActivityHomeSearchTextviewId = null;
  }
}
