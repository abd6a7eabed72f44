/*
 * Binds and clears the title, content and time text views of a NewsflashDetailActivity. The
 * constructor finds each view by id in the source view and assigns it to the activity's field.
 * unbind nulls all three fields and the stored activity.
 */
package com.valnodor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

public class NewsflashDetailActivity_ViewBinding implements Unbinder {
  private NewsflashDetailActivity target;

  @UiThread
  public NewsflashDetailActivity_ViewBinding(NewsflashDetailActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsflashDetailActivity_ViewBinding(NewsflashDetailActivity target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.activity_newsflash_detail_titleId, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.activity_newsflash_detail_contentId, "field 'contentTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.activity_newsflash_detail_timeId, "field 'timeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsflashDetailActivity target = this.target;
    // Throws on a repeat call, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentTextView = null;
    target.timeTextView = null;
  }
}
