/*
 * Stand-in for Facebook's servers (sign-in, dialogs and the Graph API; not rebuilt): an HTTPS
 * server on this machine that the SDK is pointed at with Settings.setFacebookDomain. It holds the
 * one account of stubs/facebook.json and keeps what the calls post (the app's scores, wall posts,
 * photos, app requests); it answers the Graph paths the game requests from that state, single and
 * batched, with Graph-style errors, and answers the web dialogs as Facebook's page would after
 * the user acted, with the redirect the dialog then loads.
 */
package com.elnetix.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookServer {
	private final HttpsServer server;
	private final JSONObject data;
	private final JSONObject me;
	private final String appId;
	/** the account's tokens, and the permissions it granted the app */
	private final Set<String> tokens = new HashSet<String>();
	private final Set<String> granted = new HashSet<String>();
	private final Map<String, Long> scores = new LinkedHashMap<String, Long>();
	private final Map<String, JSONObject> requests = new LinkedHashMap<String, JSONObject>();
	/** what the user posted: wall posts and photos, by id */
	public final Map<String, JSONObject> posts = new LinkedHashMap<String, JSONObject>();
	private int lastId = 500000;

	/** A Graph error: the HTTP status and the error object. */
	private static final class GraphError extends Exception {
		final int status;
		final JSONObject error;

		GraphError(int status, int code, String type, String message) {
			super(message);
			this.status = status;
			try {
				error = new JSONObject().put("error", new JSONObject().put("message", message).put("type", type).put("code", code));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public FacebookServer(Path dataFile) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
		me = data.getJSONObject("me");
		appId = data.getJSONObject("app").getString("id");
		JSONArray given = data.getJSONArray("scores");
		for (int i = 0; i < given.length(); i++) {
			scores.put(given.getJSONObject(i).getString("user"), given.getJSONObject(i).getLong("score"));
		}
		JSONArray incoming = data.getJSONArray("requests");
		for (int i = 0; i < incoming.length(); i++) {
			JSONObject request = incoming.getJSONObject(i);
			keepRequest(request.getString("id"), friend(request.getString("from")), me, request.getString("message"), request.getString("data"));
		}
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
	}

	/** The domain that Settings.setFacebookDomain takes: graph. and m. go before it. */
	public String domain() {
		// Unlike Facebook's own domain, this one carries a port, because the server listens on
		// localhost at a port the system picks.
		return "localhost:" + server.getAddress().getPort();
	}

	public String appId() {
		return appId;
	}

	public void stop() {
		server.stop(0);
	}

	/** A token for the account, which has granted the app these permissions too. */
	public synchronized String newToken(List<String> permissions) {
		// A token here is only a random string tied to no expiry: every token reaches the one
		// account, and tokens lose access only all together through removeApp, whereas Facebook's
		// tokens expire on their own.
		String token = "T" + UUID.randomUUID().toString().replace("-", "");
		tokens.add(token);
		granted.addAll(permissions);
		return token;
	}

	/** The user takes one permission back from the app on Facebook's side. */
	public synchronized void revoke(String permission) {
		granted.remove(permission);
	}

	/** The user removes the app: its tokens and permissions are gone. */
	public synchronized void removeApp() {
		tokens.clear();
		granted.clear();
	}

	private JSONObject friend(String id) throws JSONException {
		JSONArray friends = data.getJSONArray("friends");
		for (int i = 0; i < friends.length(); i++) {
			if (friends.getJSONObject(i).getString("id").equals(id)) {
				return friends.getJSONObject(i);
			}
		}
		return id.equals(me.getString("id")) ? me : null;
	}

	private static JSONObject person(JSONObject user) throws JSONException {
		return new JSONObject().put("id", user.getString("id")).put("name", user.getString("name"));
	}

	private void keepRequest(String id, JSONObject from, JSONObject to, String message, String requestData) throws JSONException {
		JSONObject request = new JSONObject().put("id", id + "_" + to.getString("id")).put("message", message)
				.put("from", person(from)).put("to", person(to)).put("data", requestData)
				.put("application", new JSONObject().put("id", appId).put("name", data.getJSONObject("app").getString("name")));
		requests.put(id + "_" + to.getString("id"), request);
	}

	private String nextId() {
		return String.valueOf(++lastId);
	}

	/**
	 * What a web dialog loads once the user acted on the page at url: sent (or granted), or
	 * cancelled.
	 */
	public synchronized String answerDialog(String url, boolean sent) throws Exception {
		if (!sent) {
			return "fbconnect://cancel";
		}
		URI uri = URI.create(url);
		String dialog = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
		Map<String, String> params = form(uri.getRawQuery());
		String redirect = params.containsKey("redirect_uri") ? params.get("redirect_uri") : "fbconnect://success";
		switch (dialog) {
		case "oauth": {
			List<String> scope = Arrays.asList(params.get("scope").split("\\s*,\\s*"));
			// The lifetime sent back is a fixed number of seconds whatever the request asked, and
			// nothing on this side ever enforces it.
			return redirect + "#access_token=" + newToken(scope) + "&expires_in=5184000&granted_scopes=" + encode(String.join(",", scope));
		}
		case "feed": {
			String id = me.getString("id") + "_" + nextId();
			posts.put(id, new JSONObject(params).put("id", id));
			return redirect + "?post_id=" + encode(id);
		}
		case "apprequests": {
			String id = nextId();
			StringBuilder answer = new StringBuilder(redirect + "?request=" + id);
			String[] to = params.get("to").split(",");
			for (int i = 0; i < to.length; i++) {
				JSONObject friend = friend(to[i].trim());
				if (friend == null) {
					return redirect + "?error_code=100&error_message=" + encode("Invalid recipient " + to[i]);
				}
				keepRequest(id, me, friend, params.get("message"), params.get("data"));
				answer.append("&").append(encode("to[" + i + "]")).append("=").append(friend.getString("id"));
			}
			return answer.toString();
		}
		default:
			return redirect + "?error_code=100&error_message=" + encode("Unknown dialog " + dialog);
		}
	}

	private static String encode(String text) throws IOException {
		return URLEncoder.encode(text, "UTF-8");
	}

	private static Map<String, String> form(String raw) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		Object answer;
		try {
			Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			readBody(exchange, params, files);
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/") && params.containsKey("batch")) {
				answer = batch(new JSONArray(params.get("batch")), params.get("access_token"));
			} else {
				answer = graph(exchange.getRequestMethod(), path, params, files);
			}
		} catch (GraphError e) {
			status = e.status;
			answer = e.error;
		} catch (Exception e) {
			status = 500;
			answer = new GraphError(500, 1, "OAuthException", "An unknown error has occurred: " + e).error;
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** A form or multipart body's fields go into params, its files into files. */
	private static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] raw = exchange.getRequestBody().readAllBytes();
		if (raw.length > 0 && "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
			new GZIPInputStream(new ByteArrayInputStream(raw)).transferTo(body);
		} else {
			body.write(raw);
		}
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String text = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
		if (type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
			for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
				int headEnd = part.indexOf("\r\n\r\n");
				int nameAt = part.indexOf("name=\"");
				if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
					continue;
				}
				String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
				String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				if (part.substring(0, headEnd).contains("filename=")) {
					files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
				} else {
					params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
		} else if (!text.isEmpty()) {
			params.putAll(form(text));
		}
	}

	private JSONArray batch(JSONArray items, String token) throws Exception {
		JSONArray answers = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			URI relative = URI.create("/" + item.getString("relative_url"));
			Map<String, String> params = form(relative.getRawQuery());
			params.putAll(form(item.optString("body", "")));
			if (!params.containsKey("access_token") && token != null) {
				params.put("access_token", token);
			}
			int code = 200;
			Object body;
			try {
				body = graph(item.optString("method", "GET"), relative.getPath(), params, new HashMap<String, byte[]>());
			} catch (GraphError e) {
				code = e.status;
				body = e.error;
			}
			// Each answer's headers come back empty, and items cannot refer to one another's
			// results, since only method, relative_url and body are read from an item; Graph fills
			// in the headers and resolves such references between items.
			answers.put(new JSONObject().put("code", code).put("headers", new JSONArray()).put("body", body.toString()));
		}
		return answers;
	}

	private synchronized Object graph(String method, String path, Map<String, String> params, Map<String, byte[]> files) throws Exception {
		if (!tokens.contains(params.get("access_token"))) {
			throw new GraphError(400, 190, "OAuthException", "Invalid OAuth access token.");
		}
		if (params.containsKey("method")) {
			method = params.get("method");
		}
		method = method.toUpperCase();
		List<String> p = Arrays.asList(path.replaceFirst("^/+(v\\d+\\.\\d+/+)?", "").split("/"));
		String myId = me.getString("id");
		String route = method + " " + (p.get(0).equals("me") ? "me" : p.get(0).equals(appId) ? "app" : "id") + (p.size() > 1 ? "/" + p.get(1) : "");
		switch (route) {
		case "GET me":
			return me;
		case "GET me/permissions": {
			JSONArray list = new JSONArray();
			for (String permission : granted) {
				list.put(new JSONObject().put("permission", permission).put("status", "granted"));
			}
			return new JSONObject().put("data", list);
		}
		case "GET me/friends": {
			JSONArray friends = data.getJSONArray("friends");
			int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
			int limit = Integer.parseInt(params.getOrDefault("limit", "0"));
			JSONArray page = new JSONArray();
			// A missing or zero limit returns every friend from offset to the end, and the answer
			// carries no paging object, unlike Graph's lists, which come with one.
			for (int i = offset; i < friends.length() && (limit <= 0 || i < offset + limit); i++) {
				page.put(friends.getJSONObject(i));
			}
			return new JSONObject().put("data", page);
		}
		case "GET me/likes": {
			JSONArray likes = data.getJSONArray("likes");
			JSONArray found = new JSONArray();
			for (int i = 0; i < likes.length(); i++) {
				if (p.size() < 3 || likes.getJSONObject(i).getString("id").equals(p.get(2))) {
					found.put(likes.getJSONObject(i));
				}
			}
			return new JSONObject().put("data", found);
		}
		case "POST me/scores":
			publishing();
			scores.put(myId, (long) Double.parseDouble(params.get("score")));
			return new JSONObject().put("success", true);
		case "DELETE me/scores":
			publishing();
			scores.remove(myId);
			return new JSONObject().put("success", true);
		case "GET app/scores": {
			JSONArray list = new JSONArray();
			scores.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(entry -> {
				try {
					list.put(new JSONObject().put("score", entry.getValue()).put("user", person(friend(entry.getKey())))
							.put("application", new JSONObject().put("id", appId)));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			});
			return new JSONObject().put("data", list);
		}
		case "POST me/feed": {
			publishing();
			String id = myId + "_" + nextId();
			JSONObject post = new JSONObject(params).put("id", id);
			post.remove("access_token");
			posts.put(id, post);
			return new JSONObject().put("id", id);
		}
		case "POST me/photos": {
			publishing();
			byte[] photo = files.get("photo");
			if (photo == null || photo.length == 0) {
				throw new GraphError(400, 324, "OAuthException", "(#324) Requires upload file");
			}
			String id = nextId();
			// The photo is kept only as its byte count, and neither posts nor photos can be read
			// back by id through any path here, only through the public posts map, unlike
			// Facebook, where a posted object can be fetched by its id.
			posts.put(id, new JSONObject().put("id", id).put("message", params.getOrDefault("message", "")).put("photo_bytes", photo.length));
			return new JSONObject().put("id", id).put("post_id", myId + "_" + id);
		}
		case "GET me/apprequests": {
			JSONArray mine = new JSONArray();
			for (JSONObject request : requests.values()) {
				if (request.getJSONObject("to").getString("id").equals(myId)) {
					mine.put(request);
				}
			}
			return new JSONObject().put("data", mine);
		}
		case "GET id":
		case "DELETE id": {
			// Only app requests answer by id; the id of a friend or any other object gives error
			// 100 here, whereas Graph returns such objects.
			String id = requests.containsKey(p.get(0)) ? p.get(0) : p.get(0) + "_" + myId;
			if (p.size() == 1 && requests.containsKey(id)) {
				return method.equals("GET") ? requests.get(id) : new JSONObject().put("success", requests.remove(id) != null);
			}
			throw new GraphError(400, 100, "GraphMethodException", "Unsupported " + method.toLowerCase() + " request. Object with ID '" + p.get(0) + "' does not exist.");
		}
		default:
			throw new GraphError(400, 2500, "OAuthException", "Unknown path components: " + path);
		}
	}

	private void publishing() throws GraphError {
		if (!granted.contains("publish_actions")) {
			throw new GraphError(403, 200, "OAuthException", "(#200) Requires extended permission: publish_actions");
		}
	}

	/** The app requests that the stand-in keeps, by their full id. */
	public synchronized Map<String, JSONObject> requests() {
		return new LinkedHashMap<String, JSONObject>(requests);
	}

	/** The app's score of each user. */
	public synchronized Map<String, Long> scores() {
		return new LinkedHashMap<String, Long>(scores);
	}
}
