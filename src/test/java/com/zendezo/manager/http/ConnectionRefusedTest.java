/*
 * Makes the login request fail with a refused connection by pointing HttpApi at a closed local
 * port, then waits for the ExceptionEvent the failure posts on the default EventBus, with the test
 * itself registered as subscriber.
 */
package com.zendezo.manager.http;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zendezo.manager.AppTestCase;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.LoginActivity;
import com.zendezo.manager.eventbus.ExceptionEvent;

import de.greenrobot.event.EventBus;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A call whose connection is refused posts an ExceptionEvent. */
public class ConnectionRefusedTest extends AppTestCase {
  String posted;

  public void onEvent(ExceptionEvent event) {
    // Keeps the first event's code; later events leave it as it is.
    if (posted == null) posted = event.code;
  }

  @Test public void refusedConnectionPostsAnExceptionEvent() throws Exception {
    // Port 0 lets the system pick a free port; closing the socket at once leaves a port that
    // refuses connections.
    ServerSocket socket = new ServerSocket(0);
    String port = String.valueOf(socket.getLocalPort());
    socket.close();
    String baseUrl = HttpApi.getInstance().baseUrl;
    HttpApi.getInstance().baseUrl = "http://127.0.0.1:" + port + "/cgi-bin";
    EventBus.getDefault().register(this);
    try {
      LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
      ((TextView) login.findViewById(R.id.editextUsername)).setText("13900001011");
      ((TextView) login.findViewById(R.id.editextPassword)).setText("secret1");
      login.findViewById(R.id.btnLogin).performClick();
      waitFor(() -> posted != null);
      assertEquals("HTTP_CONNECTION_REFUSED", posted);
    } finally {
      // Unregistering and restoring the shared base URL in finally keeps later tests on their
      // usual server even when the assertion fails.
      EventBus.getDefault().unregister(this);
      HttpApi.getInstance().baseUrl = baseUrl;
    }
  }
}
