package com.zendezo.manager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zendezo.manager.utils.PreferencesUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Runs a test in the app under Robolectric, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
  protected BackendServer server;

  @Before public void startApp() {
    server = TestApplication.server;
    waitFor(() -> PreferencesUtils.getGlobal() != null);
  }

  /** Lets the main looper run the app's answers until the condition holds. */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      shadowOf(Looper.getMainLooper()).idle();
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static String lastToast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The title, texts and hints of the visible views, one a line. */
  public static String screenText(android.app.Activity activity) {
    StringBuilder out = new StringBuilder("title: " + activity.getTitle() + "\n");
    collect(activity.getWindow().getDecorView(), out);
    return out.toString();
  }

  private static void collect(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      if (text.getText().length() > 0) out.append(text.getText()).append('\n');
      if (text instanceof EditText && text.getHint() != null) out.append("[").append(text.getHint()).append("]\n");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
