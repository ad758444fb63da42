package com.ixvotix.dalia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's web API (https://samplewire.example/api/, not reachable here): a small
 * HTTP server on 127.0.0.1 that answers what ApiService asks from api-data.json beside it,
 * computed per request, and serves each image URL in its answers as a small solid placeholder PNG.
 * Every "{base}" in the data becomes this server's base URL.
 */
public class ApiStubServer {

    private static final Pattern SET = Pattern.compile("sets/(\\d+)");
    private static final Pattern SET_PRODUCTS = Pattern.compile("sets/(\\d+)/categories/(\\d+)/products");
    private static final Pattern IMAGE = Pattern.compile("images/([\\w-]+)\\.png");

    private final HttpServer server;
    private final JsonObject data;
    private final AtomicInteger apiRequests = new AtomicInteger();

    public ApiStubServer() throws IOException {
        try (Reader reader = new InputStreamReader(
                ApiStubServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /**
     * The base URL that the app takes as its "dalia.api.url" setting.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /**
     * The data the answers are computed from; a change shows in the next answer.
     */
    public JsonObject data() {
        return data;
    }

    /**
     * How many API requests (not images) reached this server.
     */
    public int apiRequests() {
        return apiRequests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String query = exchange.getRequestURI().getRawQuery();
        Matcher image = IMAGE.matcher(path);
        if (image.matches()) {
            send(exchange, 200, "image/png", placeholder(image.group(1)));
            return;
        }
        apiRequests.incrementAndGet();
        JsonElement answer = answer(path, query == null ? "" : URLDecoder.decode(query, "UTF-8"));
        if (answer == null) {
            send(exchange, 404, "application/json", "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            String json = answer.toString().replace("{base}", baseUrl());
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonElement answer(String path, String query) {
        Matcher setProducts = SET_PRODUCTS.matcher(path);
        Matcher set = SET.matcher(path);
        if (path.equals("products") || path.equals("sliders") || path.equals("news")) {
            return data.get(path);
        } else if (path.equals("stock")) {
            JsonArray metals = new JsonArray();
            for (JsonElement metal : data.getAsJsonArray("stock")) {
                String key = metal.getAsJsonObject().get("metal").getAsString();
                if (!query.contains("metals[]=") || query.matches(".*metals\\[\\]=" + key + "(&.*)?")) {
                    metals.add(metal);
                }
            }
            return metals;
        } else if (setProducts.matches()) {
            JsonArray products = new JsonArray();
            for (JsonElement product : data.getAsJsonArray("products")) {
                JsonObject p = product.getAsJsonObject();
                if (p.get("set").getAsString().equals(setProducts.group(1))
                        && p.get("category").getAsString().equals(setProducts.group(2))) {
                    products.add(p);
                }
            }
            return products;
        } else if (set.matches()) {
            for (JsonElement s : data.getAsJsonArray("sets")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(set.group(1))) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * A 64x64 PNG of one solid colour, the same for the same name.
     */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(name.hashCode() * 47, 360) / 360f, 0.6f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
