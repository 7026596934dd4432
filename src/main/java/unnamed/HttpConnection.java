/*
 * Declares an HTTP connection abstraction: add and read request headers, run the request with
 * execute, read the response code, header fields and body stream, and disconnect. It also defines
 * idle and active state constants.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * HTTP连接接口
 */
public interface HttpConnection {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    void addHeader(String str, String str2);

    void execute() throws IOException;

    InputStream getInputStream() throws IOException;

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String str);

    Map<String, List<String>> getRequestHeaders();

    void disconnect();

    Map<String, List<String>> getResponseHeaders();

    boolean isMethodAllowed(String str) throws ProtocolException;

    boolean setFixedLengthMode(String str, long j);
}
