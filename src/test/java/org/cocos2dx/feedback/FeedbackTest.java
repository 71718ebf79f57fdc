/*
 * Tests FeedbackSubmitter against StandInServer, which the HTTP client reaches as its proxy on the
 * http.proxyPort port. The submitter's state is static, so each test clears lastSubmitTime, and
 * the helper waits for the submitting flag to drop before the next call. The result codes seen
 * here are 0 sent, 1 throttled, 2 message refused and -1 bad or no answer.
 */
package org.cocos2dx.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.PBInstance;
import org.cocos2dx.util.DeviceInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest
{
  final BlockingQueue<Integer> results = new LinkedBlockingQueue<>();
  static final String MESSAGE = "游戏卡在第三关了，无法继续前进，请帮忙！";

  @Before
  public void start() throws Exception
  {
    // Starts only once per JVM; later calls return at once because the server is already up.
    StandInServer.start(Integer.getInteger("http.proxyPort"));
    PBInstance.init(RuntimeEnvironment.getApplication(), "1001", "ch01");
    // Clears the time of the last success, so one test's submission does not throttle the next.
    FeedbackSubmitter.lastSubmitTime = -1L;
  }

  Integer submit(String message) throws Exception
  {
    FeedbackSubmitter.submit(message, "lv10", (code, text) -> results.add(code));
    // Null if no callback arrives within 15 seconds.
    Integer result = results.poll(15, TimeUnit.SECONDS);
    // the task reports before it ends
    while (FeedbackSubmitter.submitting)
    {
      Thread.sleep(10);
    }
    return result;
  }

  @Test
  public void submitSendsTheNineFields() throws Exception
  {
    assertEquals(20, MESSAGE.length());
    assertEquals(0, (int) submit(MESSAGE));
    // The server decodes the message field from Base64, so matching MESSAGE shows the text arrived
    // intact.
    String[] sent = StandInServer.feedback.get(StandInServer.feedback.size() - 1);
    assertArrayEquals(new String[] { "1001", "ch01", "com.fenlatro.rxzs.chs.shoumeng", "35", "lv10",
        DeviceInfo.getScreenWidth() + "-" + DeviceInfo.getScreenHeight(), Build.MANUFACTURER + "-" + Build.MODEL,
        MESSAGE, DeviceInfo.getNetworkType() }, sent);
  }

  @Test
  public void rulesThrottleAndErrors() throws Exception
  {
    assertEquals(2, (int) submit("12345"));
    // Builds 251 'x' characters by replacing the nul chars of a fresh array. Like the
    // five-character message, it gets code 2.
    assertEquals(2, (int) submit(new String(new char[251]).replace('\0', 'x')));
    FeedbackSubmitter.submitting = true;
    FeedbackSubmitter.submit(MESSAGE, "lv10", (code, text) -> results.add(code));
    // While submitting is set, a new call gives no callback within a second.
    assertNull(results.poll(1, TimeUnit.SECONDS));
    FeedbackSubmitter.submitting = false;

    // a service that answers no JSON, then none at all
    HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    page.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, 6);
      exchange.getResponseBody().write("<html>".getBytes());
      exchange.close();
    });
    page.start();
    String proxyPort = System.getProperty("http.proxyPort");
    // Points the proxy at a page that answers HTML instead of JSON, which gives -1.
    System.setProperty("http.proxyPort", String.valueOf(page.getAddress().getPort()));
    try
    {
      assertEquals(-1, (int) submit(MESSAGE));
      page.stop(0);
      // With the page stopped the connection fails, which also gives -1.
      assertEquals(-1, (int) submit(MESSAGE));
    }
    finally
    {
      // Restored in finally because the property is global and later submissions need
      // StandInServer again.
      System.setProperty("http.proxyPort", proxyPort);
    }
    // a call while a submission runs is ignored, and the first caller still hears its result
    BlockingQueue<Integer> first = new LinkedBlockingQueue<>();
    FeedbackSubmitter.submit(MESSAGE, "lv10", (code, text) -> first.add(code));
    FeedbackSubmitter.submit(MESSAGE, "lv10", (code, text) -> results.add(code));
    assertEquals(0, (int) first.poll(15, TimeUnit.SECONDS));
    assertNull(results.poll(1, TimeUnit.SECONDS));
    // The two -1 failures did not start the throttle, but the success just reported does: an
    // immediate new call gets 1.
    assertEquals(1, (int) submit(MESSAGE));
  }
}
