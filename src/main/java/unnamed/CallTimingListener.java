/*
 * Records timing points for each OkHttp call. get() returns a factory that builds one listener per
 * Call, and OkHttp invokes that listener's callbacks as the call moves through DNS, connect, TLS,
 * request and response phases. callStart stores the request URL in the instance, and most later
 * callbacks pass that URL to a different static TimerRegistry method, so the URL is the key shared
 * between the callbacks and the registry. Every method also times its own body in milliseconds and
 * prints that count only when it exceeds a fixed constant.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CallTimingListener extends EventListener {
  /**
   * URL of the call this listener serves. It is set in callStart and read by every later callback,
   * and it stays null until callStart runs. Because the factory builds a fresh listener for each
   * call, listeners made by it never share this field between calls.
   */
  private String url;

  /**
   * Builds the EventListener.Factory for an OkHttpClient. The factory holds no state of its own,
   * and the timing in this method covers only creating the anonymous class.
   */
  public static Factory get() {
    long start = System.currentTimeMillis();
    // Creates a new listener instance for each call.
    Factory factory = new Factory() {
      @Override
      public EventListener create(Call call) {
        // OkHttp calls create once per Call, so each call gets its own listener and therefore its
        // own url field.
        long start = System.currentTimeMillis();
        EventListener result = new CallTimingListener();
        long elapsed = System.currentTimeMillis() - start;
        // The print runs only when elapsed exceeds this constant, and the decoded text is appended
        // to the millisecond count. The same guard closes every method in this class.
        if (elapsed > 1706065732859L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return result;
      }
    };
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
    return factory;
  }

  /**
   * OkHttp reports callEnd or callFailed to end a call, not both. So each URL reaches either
   * dispose here or mark in callFailed.
   */
  @Override
  public void callEnd(Call call) {
    long start = System.currentTimeMillis();
    super.callEnd(call);
    TimerRegistry.dispose(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * Runs when the call fails at any phase, possibly before DNS or connect events were reported. In
   * that case mark may follow only a start call for the URL.
   */
  @Override
  public void callFailed(Call call, IOException ioe) {
    long start = System.currentTimeMillis();
    super.callFailed(call, ioe);
    TimerRegistry.mark(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * OkHttp delivers callStart first for each call, so the URL is captured before any other
   * callback reads it. call.request() is the original request, so redirects and retries within the
   * call keep this first URL.
   */
  @Override
  public void callStart(Call call) {
    long start = System.currentTimeMillis();
    super.callStart(call);
    this.url = call.request().url().toString();
    TimerRegistry.start(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * With retries or several routes, connectStart and connectEnd can fire more than once per call.
   * So retry and flush may be called repeatedly for the same URL.
   */
  @Override
  public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
    long start = System.currentTimeMillis();
    super.connectEnd(call, inetSocketAddress, proxy, protocol);
    TimerRegistry.flush(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * Makes no registry call, so a failed attempt leaves only the earlier retry from connectStart
   * for that URL. The next route attempt calls connectStart again.
   */
  @Override
  public void connectFailed(
          Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
    long start = System.currentTimeMillis();
    super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  @Override
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    long start = System.currentTimeMillis();
    super.connectStart(call, inetSocketAddress, proxy);
    TimerRegistry.retry(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * connectionAcquired and connectionReleased only time themselves and forward to the base class.
   * When a pooled connection is reused, the DNS and connect callbacks are skipped for that call.
   */
  @Override
  public void connectionAcquired(Call call, Connection connection) {
    long start = System.currentTimeMillis();
    super.connectionAcquired(call, connection);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  @Override
  public void connectionReleased(Call call, Connection connection) {
    long start = System.currentTimeMillis();
    super.connectionReleased(call, connection);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * lock runs after the lookup returns. The resolved address list is not passed on, only the URL.
   */
  @Override
  public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    long start = System.currentTimeMillis();
    super.dnsEnd(call, domainName, inetAddressList);
    TimerRegistry.lock(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * snapshot runs before the lookup. It is not reached when a pooled connection is reused, because
   * no lookup happens.
   */
  @Override
  public void dnsStart(Call call, String domainName) {
    long start = System.currentTimeMillis();
    super.dnsStart(call, domainName);
    TimerRegistry.snapshot(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * resume runs after the request body is written. The byte count is dropped.
   */
  @Override
  public void requestBodyEnd(Call call, long byteCount) {
    long start = System.currentTimeMillis();
    super.requestBodyEnd(call, byteCount);
    TimerRegistry.resume(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * requestBodyStart and requestBodyEnd fire only for requests that carry a body, so clear and
   * resume are skipped for a request without one.
   */
  @Override
  public void requestBodyStart(Call call) {
    long start = System.currentTimeMillis();
    super.requestBodyStart(call);

    TimerRegistry.clear(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * rewind runs after the request headers are written. Together with lap it can repeat for each
   * follow-up request the call sends.
   */
  @Override
  public void requestHeadersEnd(Call call, Request request) {
    long start = System.currentTimeMillis();
    super.requestHeadersEnd(call, request);
    TimerRegistry.rewind(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * lap runs before the request headers are written.
   */
  @Override
  public void requestHeadersStart(Call call) {
    long start = System.currentTimeMillis();
    super.requestHeadersStart(call);
    TimerRegistry.lap(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * pause runs when the response body stream completes. The byte count is dropped.
   */
  @Override
  public void responseBodyEnd(Call call, long byteCount) {
    long start = System.currentTimeMillis();
    super.responseBodyEnd(call, byteCount);
    TimerRegistry.pause(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * activate runs before the response body is read.
   */
  @Override
  public void responseBodyStart(Call call) {
    long start = System.currentTimeMillis();
    super.responseBodyStart(call);
    TimerRegistry.activate(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * commit runs after the response headers are read. Only the URL is forwarded, not the Response.
   */
  @Override
  public void responseHeadersEnd(Call call, Response response) {
    long start = System.currentTimeMillis();
    super.responseHeadersEnd(call, response);
    TimerRegistry.commit(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * reset runs before the response headers are read.
   */
  @Override
  public void responseHeadersStart(Call call) {
    long start = System.currentTimeMillis();
    super.responseHeadersStart(call);
    TimerRegistry.reset(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * close runs after the TLS handshake. The Handshake object is not forwarded.
   */
  @Override
  public void secureConnectEnd(Call call, Handshake handshake) {
    long start = System.currentTimeMillis();
    super.secureConnectEnd(call, handshake);
    TimerRegistry.close(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }

  /**
   * release and close bracket the TLS handshake, so they fire only for HTTPS connections, between
   * connectStart and connectEnd.
   */
  @Override
  public void secureConnectStart(Call call) {
    long start = System.currentTimeMillis();
    super.secureConnectStart(call);
    TimerRegistry.release(url);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732859L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
  }
}
