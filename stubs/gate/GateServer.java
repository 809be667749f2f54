// Stands in for the app's backend, the "gate" web service that WebServiceClient posts to
// (gateUrl + path): a small HTTP/1.1 server on loopback answering the app's calls from in-memory
// state seeded from seed.json (see GateApi for the endpoints), and the goods images of GoodModel.gPic.
package gate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class GateServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final ServerSocket server;
    private final JsonObject state = new JsonObject();
    private final GateApi api = new GateApi(state);

    private GateServer(ServerSocket server) { this.server = server; }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static GateServer start(int port) {
        try {
            final GateServer gate = new GateServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
            gate.reset();
            daemon(gate::acceptLoop);
            return gate;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        GateServer gate = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("gate server at " + gate.url());
        Thread.currentThread().join();
    }

    public String url() { return "http://127.0.0.1:" + server.getLocalPort() + "/"; }

    /** The live state: tests may read or change it (e.g. state().getAsJsonObject("update")). */
    public JsonObject state() { return state; }

    /** Reloads the seed into the same state object. */
    public synchronized void reset() {
        JsonObject seed;
        try (Reader r = new InputStreamReader(GateServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String k : new ArrayList<>(state.keySet())) state.remove(k);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) state.add(e.getKey(), e.getValue());
        // the seed gives plain passwords; the state keeps each one in the app's encoded form
        for (JsonElement u : state.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            if (o.has("password")) o.addProperty("pwd", GateApi.encode(o.remove("password").getAsString()));
        }
    }

    public void stop() {
        try { server.close(); } catch (IOException ignored) { /* already closed */ }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                daemon(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "gate");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket sock) {
        try (Socket s = sock) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] start = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String l = line(in); !l.isEmpty(); l = line(in)) {
                // the app sends a header with an empty name (": "): it is kept under ""
                int c = l.indexOf(':');
                if (c >= 0) headers.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String path = (start.length > 1 ? start[1] : "/").split("\\?")[0];
            String name = path.substring(path.lastIndexOf('/') + 1);
            String base = headers.containsKey("host") ? "http://" + headers.get("host") + "/" : url();
            OutputStream out = s.getOutputStream();
            if (path.contains("/img/") && name.endsWith(".png")) {
                answer(out, "200 OK", "image/png", image(name.substring(0, name.length() - 4)));
            } else if ("POST".equals(start[0])) {
                String xml = envelope(name, form(new String(body, StandardCharsets.UTF_8)), base);
                answer(out, "200 OK", "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            } else {
                answer(out, "404 Not Found", "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException ignored) {
            // a broken connection ends only this request
        }
    }

    private synchronized String envelope(String path, Map<String, String> params, String base) {
        JsonObject env = new JsonObject();
        JsonElement value;
        String error = "";
        try {
            value = api.call(path, params, base);
        } catch (GateApi.Refusal r) {
            error = r.getMessage();
            value = new JsonPrimitive("");
        } catch (RuntimeException e) {
            error = "请求参数有误";
            value = new JsonPrimitive("");
        }
        env.addProperty("serverStatus", error.isEmpty() ? "0" : "1");
        env.addProperty("errorMsg", error);
        env.add("returnValue", value);
        String json = GSON.toJson(env).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">" + json + "</string>";
    }

    private static void answer(OutputStream out, String status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** One line without its CRLF; "" at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    /** application/x-www-form-urlencoded, UTF-8; keys may be "", a trailing '&' is skipped. */
    static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), e < 0 ? "" : URLDecoder.decode(pair.substring(e + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** A 64x64 goods picture: a frame in a colour taken from the name. */
    private static byte[] image(String name) {
        int w = 64, color = 0x2080C0 ^ (name.hashCode() & 0x7F7F7F);
        int[] px = new int[w * w];
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            px[i] = (x < 8 || y < 8 || x >= w - 8 || y >= w - 8) ? color : 0xFFFFFF;
        }
        return png(w, w, px);
    }

    /** A QR-like square of the given width: finder marks in three corners, the other modules from the text's digest. */
    static byte[] qrImage(String text, int width) {
        byte[] bits = GateApi.md5(text + "#" + text.length());
        int n = 21, module = Math.max(1, width / (n + 4)), off = (width - module * n) / 2;
        int[] px = new int[width * width];
        for (int i = 0; i < px.length; i++) {
            int mx = (i % width - off) / module, my = (i / width - off) / module;
            boolean dark = false;
            if (i % width >= off && i / width >= off && mx < n && my < n) {
                int fx = mx < 7 ? mx : mx - (n - 7), fy = my < 7 ? my : my - (n - 7);
                if ((mx < 7 || mx >= n - 7) && (my < 7 || my >= n - 7) && !(mx >= 7 && my >= 7)) {
                    int r = Math.max(Math.abs(fx - 3), Math.abs(fy - 3));
                    dark = r != 2 && r <= 3;
                } else {
                    int k = (my * n + mx) * 7 % 128;
                    dark = (bits[k / 8] >> (k % 8) & 1) == 1;
                }
            }
            px[i] = dark ? 0x000000 : 0xFFFFFF;
        }
        return png(width, width, px);
    }

    /** A plain RGB PNG. */
    static byte[] png(int w, int h, int[] rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, rgb, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
