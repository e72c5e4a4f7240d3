/*
 * Exercises two library helpers on their own: DateUtils.parseDate called from two threads at once,
 * and NothingAdapter building the view holder named by @InjectViewHolder when createViewHolder
 * returns null.
 */
package com.zendezo.manager.misc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.zendezo.manager.AppTestCase;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;
import io.nothing.android.annotations.InjectViewHolder;
import io.nothing.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's helpers that no job test reaches on the path at issue. */
public class LibraryPartsTest extends AppTestCase {

  /**
   * Each thread parses its own date up to 2000 times and checks it by formatting it back with a
   * formatter of its own; the first mismatch or exception is kept, and both loops stop once wrong
   * is set.
   */
  @Test public void datesParsedOnTwoThreadsAtOnceComeOutRight() throws Exception {
    AtomicReference<String> wrong = new AtomicReference<>();
    Thread[] threads = new Thread[2];
    String[] days = {"2016-03-01", "2017-11-20"};
    for (int t = 0; t < threads.length; t++) {
      String day = days[t];
      threads[t] = new Thread(() -> {
        SimpleDateFormat own = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 2000 && wrong.get() == null; i++) {
          try {
            Date date = DateUtils.parseDate(day);
            if (date == null || !day.equals(own.format(date))) wrong.set(day + " gave " + date);
          } catch (RuntimeException e) {
            wrong.set(day + " threw " + e);
          }
        }
      });
      threads[t].start();
    }
    // Joining both threads before the assertion makes a failure from either one visible.
    for (Thread thread : threads) thread.join();
    assertNull(wrong.get());
  }

  @Test public void adapterBuildsAParentsNonPublicViewHolder() {
    NamesAdapter adapter = new NamesAdapter();
    adapter.setItems(Arrays.asList("Arena"));
    adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    assertTrue(adapter.bound instanceof RowAdapter.Holder);
  }

  static class RowAdapter extends NothingAdapter<String> {
    NothingViewHolder bound;

    RowAdapter() { super(RuntimeEnvironment.getApplication()); }

    @Override public int getDefaultLayoutId() { return android.R.layout.simple_list_item_1; }

    @Override public NothingViewHolder createViewHolder(View view) { return null; }

    @Override public void bindViewHolder(int position, NothingViewHolder holder, String item) { bound = holder; }

    /**
     * Holder is a non-static inner class with a package-private constructor, so building it takes
     * the enclosing adapter as well as the view.
     */
    class Holder extends NothingViewHolder {
      Holder(View view) { super(view); }
    }
  }

  /**
   * The annotation sits on the subclass while Holder belongs to its parent, which is the case the
   * test checks.
   */
  @InjectViewHolder(RowAdapter.Holder.class)
  static class NamesAdapter extends RowAdapter {}
}
