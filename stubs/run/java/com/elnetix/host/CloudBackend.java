/*
 * Stand-in for the game's cloud back end (a game's server, not rebuilt): a small HTTP server on
 * this machine that answers the paths the cross-promotion, score and multiplayer clients build.
 * It keeps what the calls post and answers the reads from it; longs travel as JSON strings.
 */
package com.elnetix.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CloudBackend {
	private static final String[] STATS = {"rank", "exp", "coins", "win", "lose"};

	private final HttpServer server;
	/** requests and clicks by game and ads package */
	private final Map<String, long[]> ads = new HashMap<String, long[]>();
	/** score users and multiplayer users by game package and user id */
	private final Map<String, JSONObject> scoreUsers = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> players = new LinkedHashMap<String, JSONObject>();
	/** scores by game package and user id, then level */
	private final Map<String, Map<Long, Long>> scores = new HashMap<String, Map<Long, Long>>();

	public CloudBackend() throws IOException {
		// Binds to the loopback address at a port the system picks, so clients reach it only from
		// this machine and only through rootUrl(), read after construction, never at a fixed
		// deployed address.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/_ah/api/", this::handle);
		server.start();
	}

	/** The root URL that the clients' settings take. */
	public String rootUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/_ah/api/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] raw = exchange.getRequestURI().getRawPath().substring("/_ah/api/".length()).split("/");
		String[] p = new String[raw.length];
		for (int i = 0; i < raw.length; i++) {
			p[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), "UTF-8");
		}
		int status;
		Object body;
		try {
			synchronized (this) {
				body = answer(p[0], p.length > 2 ? p[2] : "", Arrays.copyOfRange(p, Math.min(3, p.length), p.length));
			}
			status = body == null ? 204 : 200;
		} catch (NotFound e) {
			status = 404;
			body = error(404, e.getMessage());
		} catch (RuntimeException | JSONException e) {
			status = 400;
			body = error(400, "Bad request: " + e);
		}
		byte[] bytes = body == null ? new byte[0] : body.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static JSONObject error(int code, String message) {
		try {
			return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final class NotFound extends RuntimeException {
		NotFound(String message) {
			super(message);
		}
	}

	private Object answer(String service, String method, String[] a) throws JSONException {
		switch (service + "/" + method) {
		case "twopxmobcoreservicescrosspromotion/requestAds":
		case "twopxmobcoreservicescrosspromotion/clickAds":
			counts(a[0], a[1])[method.equals("requestAds") ? 0 : 1]++;
			return null;
		case "twopxmobcoreservicescrosspromotion/showGameAds": {
			long[] c = counts(a[0], a[1]);
			return new JSONObject().put("gamePackage", a[0]).put("adsPackage", a[1])
					.put("requests", String.valueOf(c[0])).put("clicks", String.valueOf(c[1]));
		}
		case "twopxmobcoreservicesscore/createUser":
			scoreUsers.put(key(a[0], a[1]), new JSONObject().put("gamePackage", a[0]).put("userId", a[1]).put("fullname", a[2]).put("email", a[3]));
			return null;
		case "twopxmobcoreservicesscore/getUser":
			return find(scoreUsers, a[0], a[1]);
		case "twopxmobcoreservicesscore/getUsers": {
			JSONArray items = new JSONArray();
			for (String userId : a[1].split("[,;]")) {
				if (scoreUsers.containsKey(key(a[0], userId.trim()))) {
					items.put(scoreUsers.get(key(a[0], userId.trim())));
				}
			}
			return new JSONObject().put("items", items);
		}
		case "twopxmobcoreservicesscore/postScoreAtLevel":
			find(scoreUsers, a[0], a[1]);
			levels(a[0], a[1]).put(Long.valueOf(a[2]), Long.valueOf(a[3]));
			return null;
		case "twopxmobcoreservicesscore/getScoreAtLevel": {
			find(scoreUsers, a[0], a[1]);
			Long score = levels(a[0], a[1]).get(Long.valueOf(a[2]));
			if (score == null) {
				throw new NotFound("No score at level " + a[2] + " for user " + a[1] + ".");
			}
			return new JSONObject().put("gamePackage", a[0]).put("userId", a[1]).put("level", a[2]).put("score", String.valueOf(score));
		}
		case "twopxmobcoreservicesscore/postScores": {
			find(scoreUsers, a[0], a[1]);
			String[] levelList = a[2].split("[,;]");
			String[] scoreList = a[3].split("[,;]");
			if (levelList.length != scoreList.length) {
				throw new IllegalArgumentException(levelList.length + " levels for " + scoreList.length + " scores");
			}
			Map<Long, Long> posted = new TreeMap<Long, Long>();
			for (int i = 0; i < levelList.length; i++) {
				posted.put(Long.valueOf(levelList[i].trim()), Long.valueOf(scoreList[i].trim()));
			}
			levels(a[0], a[1]).putAll(posted);
			return null;
		}
		case "twopxmobcoreservicesmultiplayer/createUser": {
			JSONObject player = new JSONObject().put("gamePackage", a[0]).put("userId", a[1]).put("fullname", a[2]).put("platform", a[8]);
			for (int i = 0; i < STATS.length; i++) {
				player.put(STATS[i], String.valueOf(Long.parseLong(a[3 + i])));
			}
			players.put(key(a[0], a[1]), player);
			return null;
		}
		case "twopxmobcoreservicesmultiplayer/getUser":
			return find(players, a[0], a[1]);
		case "twopxmobcoreservicesmultiplayer/postUser": {
			JSONObject player = find(players, a[0], a[1]);
			for (int i = 0; i < STATS.length; i++) {
				player.put(STATS[i], String.valueOf(Long.parseLong(a[2 + i])));
			}
			return null;
		}
		default:
			List<String> stats = Arrays.asList(STATS);
			String stat = method.startsWith("post") ? method.substring(4).toLowerCase() : "";
			if (service.equals("twopxmobcoreservicesmultiplayer") && stats.contains(stat)) {
				find(players, a[0], a[1]).put(stat, String.valueOf(Long.parseLong(a[2])));
				return null;
			}
			throw new NotFound("No method " + service + "/" + method + ".");
		}
	}

	private static String key(String gamePackage, String userId) {
		return gamePackage + "\n" + userId;
	}

	private long[] counts(String gamePackage, String adsPackage) {
		String key = key(gamePackage, adsPackage);
		if (!ads.containsKey(key)) {
			ads.put(key, new long[2]);
		}
		return ads.get(key);
	}

	private Map<Long, Long> levels(String gamePackage, String userId) {
		String key = key(gamePackage, userId);
		if (!scores.containsKey(key)) {
			scores.put(key, new TreeMap<Long, Long>());
		}
		return scores.get(key);
	}

	private static JSONObject find(Map<String, JSONObject> users, String gamePackage, String userId) {
		JSONObject user = users.get(key(gamePackage, userId));
		if (user == null) {
			throw new NotFound("No user " + userId + " in " + gamePackage + ".");
		}
		return user;
	}
}
