/*
 * Serves the app's HTTP API on the loopback address from in-memory ServerState: the constructor
 * seeds the state, binds the server with a four-thread pool, sends all paths under "/" to handle,
 * and registers the routes, which start() then opens. For each exchange, handle records "METHOD
 * /path" and builds a Request, which parses the body as JSON only when the Content-Type mentions
 * json and takes the token from a "Bearer " Authorization header. dispatch then tries the routes
 * in the order they were registered, taking the first whose method matches and whose pattern
 * matches the whole path, and passes that pattern's groups on as params. A Raw result is sent as
 * its bytes with its own headers; any other result goes out as JSON, with "{server}" replaced by
 * the base URL minus its trailing slash. An HttpError becomes its code with an errorList, and any
 * other runtime exception a 500 with an empty object.
 */
package io.telvolin.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the project's server, which can't be had: a small HTTP server on this machine
 * (loopback only) that answers the app's API from in-memory state (ServerState), seeded from
 * server/seed.json. Run alone with `mvn -q test-compile exec:java` (port 8080, or the first
 * argument); tests start it in-process on a free port.
 */
public class StubServer {

    private final HttpServer mServer;
    private final ServerState mState;
    private final List<Route> mRoutes = new ArrayList<>();
    private final Gson mGson = new Gson();
    /** The requests answered, as "METHOD /path". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StubServer(int port) throws IOException {
        mState = ServerState.fromSeed();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.setExecutor(Executors.newFixedThreadPool(4));
        mServer.createContext("/", this::handle);
        registerRoutes();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Server stand-in listening on " + server.url());
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
        ((java.util.concurrent.ExecutorService) mServer.getExecutor()).shutdownNow();
    }

    /**
     * The base URL the app's API setting takes, ending in "/".
     */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public ServerState state() {
        return mState;
    }

    private void registerRoutes() {
        route("POST", "sign/login", r -> mState.login(r.body));
        route("POST", "sign/resetPassword", r -> mState.resetPassword(r.body));
        route("POST", "sign/changePassword", r -> mState.changePassword(r.author(), r.body));
        route("POST", "sign/agreement", r -> mState.signAgreement(r.author(), r.body));
        route("POST", "support/email", r -> mState.sendSupportEmail(r.body));
        route("POST", "device/register", r -> mState.registerDevice(r.author(), r.body));
        route("GET", "project/activities", r -> mState.activities(r.author()));
        route("POST", "project/nextTopic", signedIn(r -> mState.nextTopic(r.body)));
        route("GET", "project/timeline", signedIn(r -> mState.timeline()));
        route("GET", "project/questions", signedIn(r -> mState.questions(Integer.parseInt(r.query("topicId")))));
        route("GET", "(files|media)/(\\w[\\w.-]*)", r -> file(r.params.get(0), r.params.get(1)));
        route("GET", "project/topic", r -> mState.topic(r.author(), Integer.parseInt(r.query("topicId"))));
        route("GET", "project/threads", r -> mState.threads(r.author(), Integer.parseInt(r.query("topicId"))));
        route("GET", "project/thread", r -> mState.thread(r.author(), Integer.parseInt(r.query("threadId"))));
        route("POST", "project/like", r -> mState.like(r.author(), r.body));
        route("POST", "project/reply", r -> mState.reply(r.author(), r.body));
        route("POST", "project/thread/read", r -> mState.markThreadRead(r.author(), r.body));
        route("POST", "response/thread", r -> mState.createThread(r.author(), r.body));
        route("POST", "response/add", r -> mState.addResponse(r.author(), r.body));
        route("POST", "response/file", r -> mState.insertFile(r.author(), r.body));
        // The Filestack end: the file as the body, the API key and the file's name in the query.
        route("POST", "filestack/upload", r -> mState.storeUpload(r.query("key"), r.raw));
        // Its file links: filestack/handle.
        route("GET", "filestack/(\\w+)", r -> mState.upload(r.params.get(0)));
        route("GET", "notifications", r -> mState.notifications(r.author()));
        route("POST", "notifications/read", r -> mState.markNotificationsRead(r.author()));
        route("GET", "notifications/unread", r -> mState.unreadNotifications(r.author()));
        route("POST", "author/avatar", r -> mState.setAuthorAvatarFile(r.author(), r.body));
        // The S3 end: path-style object URLs, s3/bucket/key.
        route("PUT", "s3/([^/]+)/(.+)", r -> mState.putObject(r.params.get(0), r.params.get(1), r));
        route("GET", "s3/([^/]+)/(.+)", r -> mState.getObject(r.params.get(0), r.params.get(1)));
    }

    /**
     * A handler that answers only a signed-in member (401 otherwise).
     */
    private static Handler signedIn(Handler handler) {
        return r -> {
            r.author();
            return handler.handle(r);
        };
    }

    /**
     * A file the seed ships (server/files, server/media): its bytes.
     */
    private static Raw file(String folder, String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/" + folder + "/" + name)) {
            if (in == null) throw new HttpError(404, "No such file: " + name);
            return new Raw(readAll(in), "Content-Type", "application/octet-stream");
        } catch (IOException e) {
            throw new HttpError(500, e.getMessage());
        }
    }

    /**
     * A handler's route: the method and a path pattern whose groups become Request.params.
     */
    void route(String method, String pathPattern, Handler handler) {
        mRoutes.add(new Route(method, Pattern.compile("/" + pathPattern), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        try {
            Request request = new Request(exchange);
            answer = dispatch(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), request);
        } catch (HttpError e) {
            code = e.mCode;
            JsonObject error = new JsonObject();
            error.add("errorList", mGson.toJsonTree(e.mErrors));
            answer = error;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            answer = new JsonObject();
        }
        byte[] bytes;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).mBody;
            exchange.getResponseHeaders().putAll(((Raw) answer).mHeaders);
        } else {
            // Seeded file addresses name this server as {server}.
            String base = url().substring(0, url().length() - 1);
            bytes = mGson.toJson(answer).replace("{server}", base).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(String method, String path, Request request) {
        for (Route route : mRoutes) {
            Matcher matcher = route.mPattern.matcher(path);
            if (route.mMethod.equals(method) && matcher.matches()) {
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    request.params.add(matcher.group(i));
                }
                return route.mHandler.handle(request);
            }
        }
        throw new HttpError(404, "No such request: " + method + " " + path);
    }

    interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String mMethod;
        final Pattern mPattern;
        final Handler mHandler;

        Route(String method, Pattern pattern, Handler handler) {
            mMethod = method;
            mPattern = pattern;
            mHandler = handler;
        }
    }

    /**
     * One request: its JSON body (an empty object when it has none), the path's groups, the
     * query and the session token.
     */
    final class Request {
        final JsonObject body;
        final List<String> params = new ArrayList<>();
        final String query;
        final String token;
        final byte[] raw;
        final Headers headers;

        Request(HttpExchange exchange) throws IOException {
            raw = readAll(exchange.getRequestBody());
            headers = exchange.getRequestHeaders();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement parsed = contentType != null && contentType.contains("json") && raw.length > 0
                    ? JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)) : null;
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            query = exchange.getRequestURI().getQuery();
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            token = authorization != null && authorization.startsWith("Bearer ")
                    ? authorization.substring("Bearer ".length()) : null;
        }

        /**
         * A query parameter's value; null when it is missing.
         */
        String query(String name) {
            if (query == null) return null;
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && pair.substring(0, equals).equals(name)) {
                    try {
                        return java.net.URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return null;
        }

        /**
         * The signed-in author the token names; a 401 answer without one.
         */
        ServerState.Author author() {
            return mState.authorOf(token);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * An answer sent as it is rather than as JSON: its body and its headers.
     */
    static final class Raw {
        final byte[] mBody;
        final Headers mHeaders = new Headers();

        Raw(byte[] body, String... headers) {
            mBody = body;
            for (int i = 0; i < headers.length; i += 2) {
                mHeaders.set(headers[i], headers[i + 1]);
            }
        }
    }

    /**
     * An error answer: the code and the messages of its errorList.
     */
    static final class HttpError extends RuntimeException {
        final int mCode;
        final List<String> mErrors = new ArrayList<>();

        HttpError(int code, String message) {
            super(message);
            mCode = code;
            mErrors.add(message);
        }
    }

    static JsonObject readJson(String resource) {
        InputStream in = StubServer.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("Missing " + resource);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
