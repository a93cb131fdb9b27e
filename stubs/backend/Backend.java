// Stand-in for the app's backend (the OpenID Connect token endpoint and the REST API under
// apiBaseUrl), which can't be had here. A small HTTP server on a loopback port (JDK
// com.sun.net.httpserver + Gson), in memory, seeded from backend/seed.json (see Store). It serves:
//   POST /auth/openid-connect/token[/]  client_credentials, password (with the two-factor
//                                        challenge), refresh_token grants
//   POST /auth/openid-connect/2fa        the answer to a two-factor challenge
//   /api/...                             the paths of the app's Retrofit interfaces (Store)
//   GET  /config/forceUpdate             the remote configuration (urls.forceUpdate)
//   GET  /pages/<name>                   the hosted web pages the configuration's urls name
//   GET  /icons/...                      the model, option, city and template pictures
//   POST /uploads/<key>, GET /files/<key> the damage pictures (multipart part "image")
// It binds 127.0.0.1 only and never calls out.
package backend;

import com.google.gson.JsonObject;
import com.melrivio.quanorex.sdk.model.swg.Swg2FactorAuthenticationApiError;
import com.melrivio.quanorex.sdk.model.swg.SwgApiToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Backend {

    /** The port src/main/res/raw/configuration.json names in api.apiBaseUrl and identityBaseUrl. */
    static final int DEFAULT_PORT = 8089;

    static final Duration TOKEN_LIFETIME = Duration.ofHours(1);

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();

    /** Access and refresh tokens: token -> user id, or null for a guest. */
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    /** Open two-factor challenges: session id -> account. */
    private final Map<String, Store.Account> challenges = new HashMap<>();

    private byte[] picture;

    private static class Token {
        final String userId;
        final Instant expiry;

        Token(String userId, Instant expiry) {
            this.userId = userId;
            this.expiry = expiry;
        }
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static Backend start(int port) {
        try {
            Backend backend = new Backend(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Backend stand-in on http://localhost:" + port + "/ (api/, auth/)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange, base(exchange));
            synchronized (store) {
                reply = route(request);
            }
        } catch (Reply.Fail fail) {
            reply = fail.reply;
        } catch (RuntimeException e) {
            reply = Reply.json(500, message(String.valueOf(e)));
        }
        send(exchange, reply);
    }

    private Reply route(Request request) {
        String path = request.path;
        if (path.startsWith("/api/")) {
            String userId = authenticate(request);
            return store.api(request, userId);
        }
        if (request.is("POST", "/auth/openid-connect/token") || request.is("POST", "/auth/openid-connect/token/")) {
            return token(request);
        }
        if (request.is("POST", "/auth/openid-connect/2fa")) {
            return challengeAnswer(request);
        }
        if (request.is("GET", "/config/forceUpdate")) {
            return Reply.json(200, store.remoteConfiguration());
        }
        if (request.is("GET", "/pages/*")) {
            String title = store.pageTitle(request.arg(0));
            if (title == null) {
                return Reply.json(404, message("no such page"));
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (request.method.equals("GET") && path.startsWith("/icons/")) {
            return new Reply(200, "image/png", picture());
        }
        if (request.is("POST", "/uploads/*")) {
            return store.upload(request, request.arg(0));
        }
        if (request.is("GET", "/files/*")) {
            return store.file(request.arg(0));
        }
        return Reply.json(404, message("not found"));
    }

    /** The user id behind the bearer token (null for a guest); an unknown or expired token gets 401. */
    private String authenticate(Request request) {
        String header = request.exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.regionMatches(true, 0, "bearer ", 0, 7)) {
            Token token = accessTokens.get(header.substring(7).trim());
            if (token != null && token.expiry.isAfter(Instant.now())) {
                return token.userId;
            }
        }
        throw new Reply.Fail(Reply.json(401, message("invalid or expired token")));
    }

    private Reply token(Request request) {
        Map<String, String> form = request.form();
        String grantType = String.valueOf(form.get("grant_type"));
        switch (grantType) {
            case "client_credentials":
                if (!store.isClient("anonymous", form.get("client_id"), form.get("client_secret"))) {
                    return tokenError("unknown client");
                }
                return Reply.json(200, issue(null));
            case "password": {
                if (!store.isClient("secure", form.get("client_id"), form.get("client_secret"))) {
                    return tokenError("unknown client");
                }
                Store.Account account = store.account(form.get("username"));
                if (account == null || !account.password.equals(form.get("password"))) {
                    return tokenError("invalid user credentials");
                }
                if (account.twoFactorCode == null) {
                    return Reply.json(200, issue(account.user.getId()));
                }
                String code = form.get("code");
                if (code == null || code.isEmpty()) {
                    String sessionId = UUID.randomUUID().toString();
                    challenges.put(sessionId, account);
                    Swg2FactorAuthenticationApiError challenge = new Swg2FactorAuthenticationApiError();
                    challenge.error = Swg2FactorAuthenticationApiError.CodeEnum.TWO_FACTOR_AUTH_REQUESTED;
                    challenge.url = request.base + "/auth/openid-connect/2fa";
                    challenge.sessionId = sessionId;
                    return Reply.json(401, challenge);
                }
                return code.equals(account.twoFactorCode) ? Reply.json(200, issue(account.user.getId())) : wrongCode();
            }
            case "refresh_token": {
                Token refresh = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                if (refresh == null) {
                    return Reply.json(400, error("invalid_grant"));
                }
                return Reply.json(200, issue(refresh.userId));
            }
            default:
                return Reply.json(400, error("unsupported_grant_type"));
        }
    }

    private Reply challengeAnswer(Request request) {
        Map<String, String> form = request.form();
        Store.Account account = challenges.get(String.valueOf(form.get("session_id")));
        if (account == null) {
            return tokenError("unknown session");
        }
        if (!account.twoFactorCode.equals(form.get("code"))) {
            return wrongCode();
        }
        challenges.remove(form.get("session_id"));
        return Reply.json(200, issue(account.user.getId()));
    }

    private SwgApiToken issue(String userId) {
        Instant expiry = Instant.now().plus(TOKEN_LIFETIME);
        SwgApiToken token = new SwgApiToken();
        token.accessToken = UUID.randomUUID().toString();
        token.refreshToken = UUID.randomUUID().toString();
        token.expiry = (int) TOKEN_LIFETIME.getSeconds();
        accessTokens.put(token.accessToken, new Token(userId, expiry));
        refreshTokens.put(token.refreshToken, new Token(userId, null));
        return token;
    }

    /** A 401 the client reads as bad credentials (neither a challenge nor a wrong code). */
    private static Reply tokenError(String reason) {
        Swg2FactorAuthenticationApiError body = new Swg2FactorAuthenticationApiError();
        body.error = Swg2FactorAuthenticationApiError.CodeEnum.UNEXPECTEDERROR;
        body.invalidReason = reason;
        return Reply.json(401, body);
    }

    private static Reply wrongCode() {
        Swg2FactorAuthenticationApiError body = new Swg2FactorAuthenticationApiError();
        body.error = Swg2FactorAuthenticationApiError.CodeEnum.UNPROCESSABLE_ENTITY;
        body.invalidReason = "wrong code";
        return Reply.json(401, body);
    }

    private static JsonObject error(String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return body;
    }

    static JsonObject message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return body;
    }

    /** One plain picture for every icon, image and template URL. */
    private byte[] picture() {
        if (picture == null) {
            BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, new Color(0x33, 0x66, 0xCC).getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            picture = out.toByteArray();
        }
        return picture;
    }

    /** The address the client used to reach this server, for the URLs handed out. */
    private String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort());
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        boolean empty = reply.body == null || reply.body.length == 0;
        exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    /** One request: method, path, query, body, and the parts a path pattern matched. */
    static class Request {
        final HttpExchange exchange;
        final String base;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        private String[] args = new String[0];

        Request(HttpExchange exchange, String base) throws IOException {
            this.exchange = exchange;
            this.base = base;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = decode(exchange.getRequestURI().getRawQuery());
            this.body = exchange.getRequestBody().readAllBytes();
        }

        /** Matches the method and the path against a pattern whose "*" segments are captured. */
        boolean is(String method, String pattern) {
            if (!this.method.equals(method)) {
                return false;
            }
            String[] want = pattern.split("/", -1);
            String[] have = path.split("/", -1);
            if (want.length != have.length) {
                return false;
            }
            java.util.List<String> captured = new java.util.ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*") && !have[i].isEmpty()) {
                    captured.add(have[i]);
                } else if (!want[i].equals(have[i])) {
                    return false;
                }
            }
            args = captured.toArray(new String[0]);
            return true;
        }

        String arg(int index) {
            return args[index];
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Map<String, String> form() {
            return decode(text());
        }

        private static Map<String, String> decode(String encoded) {
            Map<String, String> values = new HashMap<>();
            if (encoded == null || encoded.isEmpty()) {
                return values;
            }
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return values;
        }
    }

    /** A status with a body; Fail carries one out of a handler. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object body) {
            return new Reply(status, "application/json; charset=utf-8", Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty(int status) {
            return new Reply(status, null, null);
        }

        static class Fail extends RuntimeException {
            final Reply reply;

            Fail(Reply reply) {
                super(null, null, false, false);
                this.reply = reply;
            }
        }
    }
}
