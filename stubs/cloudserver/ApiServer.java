/*
 * Stand-in for the app's web API server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) on localhost, state in memory, answering every ApiCloud path.
 * A refusal answers 400 with a message; an unknown path 404.
 */
package cloudserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.util.*;

public class ApiServer {
    public final List<String> supportRequests = new ArrayList<>();
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<String, List<JsonObject>> contacts = new HashMap<>();
    private final HttpServer http;
    private int lastId;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] p = exchange.getRequestURI().getRawPath().split("/", -1);
        for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], "UTF-8");
        Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = in.hasNext() ? in.next() : "";
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        int code = 200;
        JsonObject answer;
        try {
            if (p.length < 6 || !p[1].equals("api") || !p[p.length - 2].equals("API_KEY_PLACEHOLDER") || !p[p.length - 1].isEmpty())
                throw new NoSuchElementException("No such path");
            answer = route(p[2] + "/" + p[3] + "/" + (p.length - 6), p, form, body);
        } catch (RuntimeException e) {
            code = e instanceof NoSuchElementException ? 404 : 400;
            answer = reply(e.getMessage());
        }
        byte[] out = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject route(String route, String[] p, Map<String, String> form, String body) {
        switch (route) {
            case "user/register/0": {
                String email = form.get("email");
                require(email != null && !email.isEmpty() && idOf(email) == null, "Email empty or taken");
                String id = String.valueOf(++lastId);
                users.put(id, new HashMap<>(form));
                contacts.put(id, new ArrayList<>());
                return reply("Account created", "id", id);
            }
            case "user/login/1": {
                String id = idOf(p[4]);
                require(id != null && users.get(id).get("password").equals(form.get("password")), "Wrong email or password");
                String key = UUID.randomUUID().toString();
                users.get(id).put("key", key);
                return reply("Welcome", "id", id, "key", key);
            }
            case "user/check/2":
                require(p[5].equals(user(p[4]).get("key")), "Session expired");
                return reply("Session valid");
            case "user/edit/0":
                user(form.get("id")).putAll(form);
                return reply("Profile saved");
            case "user/password/1":
                require(form.get("old").equals(user(p[4]).get("password")), "Wrong password");
                user(p[4]).put("password", form.get("new"));
                return reply("Password changed");
            case "contact/upload/0": {
                JsonObject list = new Gson().fromJson(body, JsonObject.class);
                String id = list.get("id").getAsString();
                user(id);
                for (JsonElement contact : list.getAsJsonArray("contacts")) {
                    contact.getAsJsonObject().addProperty("id", String.valueOf(++lastId));
                    contacts.get(id).add(contact.getAsJsonObject());
                }
                return contactList(id);
            }
            case "contact/list/1":
                user(p[4]);
                return contactList(p[4]);
            case "contact/delete/2":
                user(p[4]);
                require(contacts.get(p[4]).removeIf(c -> c.get("id").getAsString().equals(p[5])), "No such contact");
                return reply("Contact deleted");
            case "support/add/3":
                supportRequests.add(p[4] + "|" + p[5] + "|" + p[6]);
                return reply("Request #" + supportRequests.size() + " from " + p[4] + " received");
            default:
                throw new NoSuchElementException("No such path");
        }
    }

    private static void require(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    private String idOf(String email) {
        for (String id : users.keySet()) if (users.get(id).get("email").equals(email)) return id;
        return null;
    }

    private Map<String, String> user(String id) {
        require(users.containsKey(id), "No such user");
        return users.get(id);
    }

    private JsonObject contactList(String id) {
        JsonObject list = reply(null, "id", id);
        list.add("contacts", new Gson().toJsonTree(contacts.get(id)));
        return list;
    }

    private static JsonObject reply(String message, String... pairs) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        for (int i = 0; i < pairs.length; i += 2) reply.addProperty(pairs[i], pairs[i + 1]);
        return reply;
    }
}
