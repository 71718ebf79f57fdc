/*
 * Sends one blocking POST with 10-second connect and read timeouts and reads the whole UTF-8
 * reply, so callers such as SdkCore.request run it off the main thread.
 */
package org.cocos2dx.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public final class HttpPoster
{
  /** POSTs params as the request body and returns the response body. */
  public static String post(String url, String params) throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(10000);
    connection.setDoOutput(true);
    OutputStream out = connection.getOutputStream();
    out.write(params.getBytes("UTF-8"));
    out.close();
    // The \A delimiter makes next() return the entire stream as one token; an empty body has no
    // token, hence the empty string.
    Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
    String body = in.hasNext() ? in.next() : "";
    in.close();
    return body;
  }
}
