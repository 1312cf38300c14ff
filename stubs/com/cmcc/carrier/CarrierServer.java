// Stand-in for the carrier's campus business service that the business interactors
// (com.zenrimex.domain.interactors.impl.*InteractorImpl) call over HTTP at miyou/api/student/*:
// student records (info, schoolmates), the free "family" group of product 85817 with its members,
// and free-product orders. A small local HTTP server (JDK com.sun.net.httpserver) keeping, in
// memory, the students it is told about (putStudent) and the groups, members and orders the
// interactors ask for. The app reaches it through the system properties com.zenrimex.business.host
// and com.zenrimex.business.port (AbstractInteractor; default 127.0.0.1:28811).
package com.cmcc.carrier;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CarrierServer {
    /** The free group product: the only one the app asks for. */
    static final String FREE_PRODUCT = "85817";
    private static final String PREFIX = "/miyou/api/student/";

    /** Port: first argument, else the setting com.zenrimex.business.port (default 28811). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("com.zenrimex.business.port", 28811);
        new CarrierServer().start(port);
    }

    /** Student records by phone (national number, no country code). */
    private final Map<String, JSONObject> mStudents = new HashMap<>();
    /** Free groups by main phone: the other members' phones, in joining order. */
    private final Map<String, List<String>> mGroups = new LinkedHashMap<>();
    private final Set<String> mOrders = new HashSet<>();
    private HttpServer mServer;

    /** Listens on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mServer.createContext(PREFIX, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.start();
        System.out.println("carrier server listening on 127.0.0.1:" + mServer.getAddress().getPort());
        return mServer.getAddress().getPort();
    }

    /** Stops listening; waits for a request being served (so it must not hold the lock that serving takes). */
    public void stop() {
        HttpServer server;
        synchronized (this) {
            server = mServer;
            mServer = null;
        }
        if (server != null) {
            server.stop(0);
        }
    }

    /** Keeps a student record (the keys StudentInfoUtils reads); "phone" is its key. */
    public synchronized void putStudent(JSONObject student) {
        mStudents.put(student.optString("phone"), student);
    }

    /** The other members of the free group whose main number is phone; null when it has none. */
    public synchronized List<String> freeGroup(String phone) {
        List<String> members = mGroups.get(phone);
        return members == null ? null : new ArrayList<>(members);
    }

    public synchronized boolean hasOrdered(String phone) {
        return mOrders.contains(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/");
        JSONObject reply;
        try {
            synchronized (this) {
                if ("GET".equals(exchange.getRequestMethod()) && path.length == 2 && path[0].equals("info")) {
                    reply = info(path[1]);
                } else if ("GET".equals(exchange.getRequestMethod()) && path.length == 2 && path[0].equals("schoolmate")) {
                    reply = schoolmates(path[1]);
                } else if ("POST".equals(exchange.getRequestMethod()) && path.length == 1) {
                    reply = operation(path[0], form(exchange.getRequestBody()));
                } else {
                    reply = new JSONObject().put("code", 0).put("error", "unknown request");
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("code", 1).put("data", data);
    }

    private static JSONObject error(int code, String error) throws JSONException {
        return new JSONObject().put("code", code).put("error", error);
    }

    /** A business result: rettype "0" done, "600" refused with retcode (5 already there, 9 not there, 1 no group). */
    private static JSONObject result(String retType, String retCode, String retMsg) throws JSONException {
        return ok(new JSONObject().put("rettype", retType).put("retcode", retCode).put("retmsg", retMsg));
    }

    private JSONObject info(String phone) throws JSONException {
        JSONObject student = mStudents.get(phone);
        return student == null ? error(0, "not a student") : ok(student);
    }

    /** The other students of the same university and school. */
    private JSONObject schoolmates(String phone) throws JSONException {
        JSONObject me = mStudents.get(phone);
        if (me == null) {
            return error(0, "not a student");
        }
        JSONArray list = new JSONArray();
        for (JSONObject s : mStudents.values()) {
            if (s != me && me.optString("university").equals(s.optString("university"))
                    && me.optString("school").equals(s.optString("school"))) {
                list.put(s);
            }
        }
        return ok(list);
    }

    private JSONObject operation(String name, Map<String, String> form) throws JSONException {
        String phone = form.get("serverPhone");
        if (name.equals("eaopFreePro")) {
            phone = form.get("phone");
            if (phone == null || phone.isEmpty()) {
                return error(0, "no phone");
            }
            mOrders.add(phone);
            return result("0", "0", "ordered");
        }
        if (phone == null || phone.isEmpty()) {
            return error(0, "no serverPhone");
        }
        String op = name + ":" + form.get("operationReq");
        List<String> group = mGroups.get(phone);
        switch (op) {
            case "eaopQuery:richmanmemberquey":
                return query(phone);
            case "eaop:createrichman": {
                JSONObject student = mStudents.get(phone);
                if (student != null && student.optInt("isGzMobile", 1) == 0) {
                    return error(-2, "not a subscriber of this carrier");
                }
                if (group != null) {
                    return result("600", "5", "the free group exists");
                }
                mGroups.put(phone, new ArrayList<String>());
                return result("0", "0", "created");
            }
            case "eaop:cancelrichman":
                if (group == null) {
                    return result("600", "9", "no free group");
                }
                mGroups.remove(phone);
                return result("0", "0", "cancelled");
            case "eaop:chgrichmanmember": {
                String member = form.get("memberPhone");
                boolean add = "1".equals(form.get("chgtype"));
                if (group == null) {
                    return result("600", "1", "no free group");
                }
                if (add == group.contains(member)) {
                    return result("600", add ? "5" : "9", add ? "already a member" : "not a member");
                }
                if (add) {
                    group.add(member);
                } else {
                    group.remove(member);
                }
                return result("0", "0", "changed");
            }
            default:
                return error(0, "unknown operation " + op);
        }
    }

    /** The free group that phone belongs to, as its main number or as a member; "grouplist" {} when none. */
    private JSONObject query(String phone) throws JSONException {
        Object groups = new JSONObject();
        for (Map.Entry<String, List<String>> g : mGroups.entrySet()) {
            if (g.getKey().equals(phone) || g.getValue().contains(phone)) {
                JSONArray members = new JSONArray().put(new JSONObject().put("servnumber", g.getKey()).put("mainflag", "1"));
                for (String m : g.getValue()) {
                    members.put(new JSONObject().put("servnumber", m).put("mainflag", "0"));
                }
                groups = new JSONArray().put(new JSONObject().put("prodid", FREE_PRODUCT).put("memberlist", members));
                break;
            }
        }
        JSONObject resp = new JSONObject()
                .put("msgheader", new JSONObject().put("retinfo", new JSONObject().put("rettype", "0").put("retmsg", "ok")))
                .put("msgbody", new JSONObject().put("grouplist", groups));
        return ok(new JSONObject().put("richmanmemberqueyresp", resp));
    }
}
