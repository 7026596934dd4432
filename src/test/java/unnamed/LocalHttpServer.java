package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A one-thread HTTP/1.1 responder on 127.0.0.1 for the network tests: records each request, answers a fixed reply. */
public final class LocalHttpServer implements AutoCloseable {

    static final class Recorded {
        final String method;
        final String path;
        final String body;
        final byte[] raw;

        Recorded(String method, String path, byte[] raw) {
            this.method = method;
            this.path = path;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.raw = raw;
        }
    }

    private final ServerSocket socket;
    private final BlockingQueue<Recorded> requests = new LinkedBlockingQueue<>();
    private volatile int status = 200;
    private volatile byte[] reply = new byte[0];

    public LocalHttpServer() throws IOException {
        socket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::serve, "local-http");
        t.setDaemon(true);
        t.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void answer(int status, String reply) {
        answer(status, reply.getBytes(StandardCharsets.UTF_8));
    }

    void answer(int status, byte[] reply) {
        this.status = status;
        this.reply = reply;
    }

    /** Requests received and not yet taken. */
    int waiting() {
        return requests.size();
    }

    Recorded take() throws InterruptedException {
        return requests.poll(10, TimeUnit.SECONDS);
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                InputStream in = s.getInputStream();
                String head = readHead(in);
                String[] lines = head.split("\r\n");
                String[] first = lines[0].split(" ");
                int length = 0;
                for (String l : lines) {
                    if (l.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                        length = Integer.parseInt(l.substring(15).trim());
                    }
                }
                byte[] body = new byte[length];
                int read = 0;
                while (read < length) {
                    int n = in.read(body, read, length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                requests.add(new Recorded(first[0], first[1], java.util.Arrays.copyOf(body, read)));
                byte[] out = reply;
                OutputStream os = s.getOutputStream();
                os.write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json\r\nContent-Length: " + out.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                os.write(out);
                os.flush();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            buf.write(c);
            byte[] b = buf.toByteArray();
            int n = b.length;
            if (n >= 4 && b[n - 4] == '\r' && b[n - 3] == '\n' && b[n - 2] == '\r' && b[n - 1] == '\n') {
                break;
            }
        }
        return buf.toString("UTF-8");
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
