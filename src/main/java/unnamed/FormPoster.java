package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class FormPoster {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 3秒超时
    private static final int timeoutMillis = 3000;

    /**
     * This is a simple HTTP POST utility to construct the HTTP POST Request.
     *
     * @param form a Map contains a set of NameValue pairs.
     * @param url  the URL where the Form will be posted to
     */
    public static void postForm(Map<?, ?> form, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        // 创建连接
        URLConnection connection = createConnection(url);

        // 拼接 post 参数
        StringBuilder parameters = new StringBuilder();
        for (Object key : form.keySet()) {
            if (parameters.length() != '\u0000') {
                parameters.append('&');
            }
            parameters.append(URLEncoder.encode((String) key, StringDecoder.decode(new byte[]{}, new byte[]{})));
            parameters.append('=');
            parameters.append(URLEncoder.encode((String) form.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        connection.setDoOutput(true);

        // 添加 post 请求
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        String paramStr = parameters.toString();
        DebugLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(paramStr);
        writer.flush();
        writer.close();

        // 取得返回值
        DebugLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            DebugLogger.debug(logTag, line);
        }
        reader.close();
    }

    /**
     * 创建连接
     * @param url 请求地址
     * @return URLConnection
     */
    private static URLConnection createConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection conn = url.openConnection();
        // https，使用系统默认的证书与主机名校验
        if (conn instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            ((HttpsURLConnection) conn).setSSLSocketFactory(socketFactory);
        }
        conn.setConnectTimeout(timeoutMillis);
        conn.setReadTimeout(timeoutMillis);
        return conn;
    }
}
