/*
 * Stand-in for the app's server (AppServer and CloudHospital), which can't be had here. It answers
 * the requests the app sends, in the shapes the app's beans read, from the data in data.json beside
 * it. The app reaches it through the JVM's proxy setting (http.proxyHost/http.proxyPort), so it takes
 * the proxy form of a request and answers by path, whatever host the app wrote.
 * Start alone: see README.md (default port 18436).
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    public static final String DATA_FILE = "stubs/server/stub/data.json";

    private final HttpServer server;
    private final JSONObject data;
    /** The last code sent to each phone: the stand-in's SMS inbox. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18436;
        new StubServer(port, readData());
        System.out.println("Server stand-in on port " + port);
    }

    public static JSONObject readData() throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
    }

    public StubServer(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to this phone, as the SMS would show it. */
    public String sentCode(String phone) {
        return sentCodes.get(phone);
    }

    protected void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange), StandardCharsets.UTF_8)));
            switch (path) {
                case "/AppServer/api/app/version.do":
                    JSONObject version = (JSONObject) data.getJSONObject("version").clone();
                    send(exchange, appServer(version));
                    break;
                case "/AppServer/api/areas.do":
                    send(exchange, appServer(data("data", data.getJSONArray("areas"))));
                    break;
                case "/AppServer/api/cloud-hospitals-xml.do":
                    send(exchange, 200, "text/xml", cloudHospitalsXml().getBytes(StandardCharsets.UTF_8));
                    break;
                case "/AppServer/api/cloud-hospitals.do":
                    send(exchange, appServer(data("data", hospitals(params.get("areaId")))));
                    break;
                case "/AppServer/api/hospital/intros.do":
                    send(exchange, appServer(data("data", byHospital("intros", params.get("hospitalId")))));
                    break;
                case "/AppServer/api/menus/main.do":
                    send(exchange, appServer(data("data", data.getJSONArray("mainMenus"))));
                    break;
                case "/AppServer/api/menus/hospital.do":
                    send(exchange, appServer(data("data", byHospital("hospitalMenus", params.get("hospitalId")))));
                    break;
                case "/AppServer/api/news.do":
                    send(exchange, appServer(news(params)));
                    break;
                case "/CloudHospital/api/auth/vcode.do":
                    send(exchange, sendCode(decrypt(params.get("account"))));
                    break;
                case "/CloudHospital/api/auth/login.do":
                    send(exchange, login(params.get("type"), decrypt(params.get("account")), decrypt(params.get("key"))));
                    break;
                default:
                    if (path.startsWith("/AppServer/logo/") && path.endsWith(".png")) {
                        send(exchange, 200, "image/png", logo(path.hashCode()));
                    } else {
                        send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                    }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject data(String key, Object value) {
        JSONObject object = new JSONObject(new LinkedHashMap<String, Object>());
        object.put(key, value);
        return object;
    }

    private static JSONObject appServer(JSONObject body) {
        body.put("code", "00");
        body.put("message", "成功");
        return body;
    }

    private JSONArray byHospital(String key, String hospitalId) {
        JSONArray list = data.getJSONObject(key).getJSONArray(hospitalId);
        return list == null ? new JSONArray() : list;
    }

    /** All cloud hospitals, or those of the area and of the areas under it. */
    private JSONArray hospitals(String areaId) {
        JSONArray result = new JSONArray();
        for (Object item : data.getJSONArray("hospitals")) {
            JSONObject hospital = (JSONObject) item;
            if (areaId == null || areaId.equals(hospital.getString("areaId"))
                    || areaId.equals(parentOf(hospital.getString("areaId")))) {
                result.add(hospital);
            }
        }
        return result;
    }

    private String parentOf(String areaId) {
        for (Object item : data.getJSONArray("areas")) {
            JSONObject area = (JSONObject) item;
            if (areaId.equals(area.getString("areaId"))) {
                return area.getString("parentId");
            }
        }
        return null;
    }

    /** One CloudHospital per area that has cloud hospitals, in the areas' order. */
    private String cloudHospitalsXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>")
                .append("<code>00</code><message>成功</message>")
                .append("<version>").append(data.getString("cloudHospitalVersion")).append("</version>");
        for (Object item : data.getJSONArray("areas")) {
            String areaId = ((JSONObject) item).getString("areaId");
            StringBuilder hospitals = new StringBuilder();
            for (Object h : data.getJSONArray("hospitals")) {
                JSONObject hospital = (JSONObject) h;
                if (!areaId.equals(hospital.getString("areaId"))) {
                    continue;
                }
                hospitals.append("<hospital>");
                for (String field : new String[]{"hospitalId", "hospitalName", "areaId", "logoUrl", "latitude", "longitude", "address"}) {
                    hospitals.append('<').append(field).append('>').append(escape(hospital.getString(field)))
                            .append("</").append(field).append('>');
                }
                hospitals.append("</hospital>");
            }
            if (hospitals.length() > 0) {
                xml.append("<CloudHospital><areaId>").append(areaId).append("</areaId>").append(hospitals).append("</CloudHospital>");
            }
        }
        return xml.append("</response>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JSONObject news(Map<String, String> params) {
        JSONArray all = data.getJSONArray("news");
        int pageNum = Integer.parseInt(params.getOrDefault("pageNum", "1"));
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * pageSize));
        JSONObject body = data("data", new JSONArray(all.subList(from, Math.min(all.size(), from + pageSize))));
        body.put("pageNum", pageNum);
        body.put("pageSize", pageSize);
        body.put("total", all.size());
        return body;
    }

    private JSONObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return cloudHospital("01", "手机号无效", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
        return cloudHospital("00", "短信发送成功", null);
    }

    private synchronized JSONObject login(String type, String phone, String key) {
        JSONObject user = null;
        for (Object item : data.getJSONArray("users")) {
            if (((JSONObject) item).getString("phone").equals(phone)) {
                user = (JSONObject) item;
            }
        }
        String loginType = "0";
        if ("0".equals(type)) {
            if (phone == null || key == null || !key.equals(sentCodes.get(phone))) {
                return cloudHospital("02", "验证码错误", null);
            }
            sentCodes.remove(phone);
            if (user == null) {
                user = new JSONObject();
                user.put("phone", phone);
                user.put("userId", "U" + (1000 + data.getJSONArray("users").size()));
                user.put("isSelfInfo", "0");
                data.getJSONArray("users").add(user);
                loginType = "2";
            }
        } else if (user == null || key == null || !key.equals(user.getString("password"))) {
            return cloudHospital("03", "手机号或密码错误", null);
        }
        Map<String, Object> info = new HashMap<>();
        info.put("loginType", loginType);
        info.put("userId", user.getString("userId"));
        info.put("isSelfInfo", user.getString("isSelfInfo"));
        return cloudHospital("00", "登录成功", info);
    }

    private static JSONObject cloudHospital(String retCode, String retDesc, Object body) {
        JSONObject answer = new JSONObject();
        answer.put("retCode", retCode);
        answer.put("retDesc", retDesc);
        answer.put("data", body);
        return answer;
    }

    /** The app's text encryption: AES with the 16-character key, Base64 text; null when it doesn't decrypt. */
    private String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(data.getString("aesKey").getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] logo(int seed) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                try {
                    params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, JSONObject body) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    protected static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
