// Stand-in for the supervision server (the REST API of api/HttpApi under /securitysupervision/),
// which can't be had here: a JDK HTTP server on 127.0.0.1 answering from stubs/supervision/data.json.
// Log-ins check the password, password changes, uploads and the online state are kept in memory,
// and every request is recorded for the tests to read back (requests(path)).
// Run: SupervisionServer <port> [data file]
package supervision;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SupervisionServer {

    public static final String CONTEXT = "/securitysupervision/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> headPhotos = new HashMap<>();
    private HttpServer server;

    public SupervisionServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
    }

    /** stubs/supervision/data.json under the working directory (the project's root). */
    public static Path defaultDataFile() {
        return Paths.get("stubs", "supervision", "data.json");
    }

    /** Starts on 127.0.0.1 at the port (0: a free one). */
    public SupervisionServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(CONTEXT, this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        server.stop(0);
    }

    /** The parameters of each request received at the path under CONTEXT, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = received.get(path);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        SupervisionServer server = new SupervisionServer(dataFile).start(Integer.parseInt(args[0]));
        System.out.println("Supervision server at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + CONTEXT;
            byte[] body = readAll(exchange.getRequestBody());
            Reply reply = answer(path, params, base, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
        } finally {
            exchange.close();
        }
    }

    private synchronized Reply answer(String path, Map<String, String> p, String base, String contentType,
                                      byte[] body) throws IOException {
        received.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
        switch (path) {
            case "appController/app/login.do":
                return json(login(p.get("userName"), p.get("password"), base));
            case "appController/app/appLogout.do":
                return json(map("result", setOnline(p.get("userId"), "N") ? "200" : "500"));
            case "appController/app/savenewpwd.do":
                return json(changePassword(p.get("id"), p.get("password"), p.get("newpassword")));
            case "appController/app/appSendGps.do":
                return json(map("result", userById(p.get("userId")) != null ? "200" : "500"));
            case "video/send_appSendOnline.action":
                return json(map("result", setOnline(p.get("userId"), "Y") ? "200" : "500"));
            case "authority/user_appSelectAllUser.action":
                return json(allUsers());
            case "appController/app/getUserHeadPhoto.do":
                return json(headPhoto(p.get("id")));
            case "appController/app/appSaveHeadPhoto.do":
                return json(saveHeadPhoto(p.get("userId"), contentType, body, p));
            case "appController/app/AppLuZhiCall.do":
                return json(recording(p.get("callSid"), p.get("type"), p.get("sign")));
            case "appController/app/saveAppAudioScreenSystemCount.do":
                return json(history(p.get("username")));
            case "notice/appReceive01.action":
                return json(notices(p.get("userNo")));
            case "notice/appReceive02.action":
                return json(notice(p.get("id"), base));
            case "appController/app/getDept.do":
                return json(departments());
            case "appController/app/getUserByDept.do":
                return json(usersOf(p.get("deptId")));
            case "appController/app/getUserByName.do":
                return json(usersNamed(p.get("realname")));
            case "appController/app/getUserBySip.do":
                return json(userBySip(p.get("sip")));
            case "appController/app/loginUrl.do":
                return homePage(p.get("userName"));
            default:
                return file(path);
        }
    }

    private Map<String, Object> login(String userName, String password, String base) throws IOException {
        User user = null;
        for (User u : data.users) {
            if (u.userName.equals(userName)) {
                user = u;
            }
        }
        if (user == null || !user.password.equals(password)) {
            return map("result", 2);
        }
        user.online = "Y";
        user.ontime = new SimpleDateFormat("HH:mm").format(new Date());
        return map("result", 1,
                "loginUrl", base + "appController/app/loginUrl.do?userName=" + URLEncoder.encode(user.userName, "UTF-8"),
                "message", map("userId", user.userId, "userName", user.userName, "userSip", user.userSip,
                        "realname", user.realname));
    }

    private boolean setOnline(String userId, String online) {
        User user = userById(userId);
        if (user == null) {
            return false;
        }
        user.online = online;
        if ("Y".equals(online) && user.ontime.isEmpty()) {
            user.ontime = new SimpleDateFormat("HH:mm").format(new Date());
        }
        return true;
    }

    private Map<String, Object> changePassword(String userId, String oldPassword, String newPassword) {
        User user = userById(userId);
        if (user == null || !user.password.equals(oldPassword)) {
            return map("success", false, "msg", "原密码错误");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return map("success", false, "msg", "新密码不能为空");
        }
        user.password = newPassword;
        return map("success", true, "msg", "密码修改成功");
    }

    private Map<String, Object> allUsers() {
        List<Object> list = new ArrayList<>();
        for (User u : data.users) {
            list.add(map("userName", u.userName, "userSip", u.userSip));
        }
        return map("result", "200", "data", list);
    }

    private Map<String, Object> headPhoto(String userId) {
        String path = headPhotos.get(userId);
        return path == null ? map("msg", "未上传头像", "realpath", "") : map("msg", "获取成功", "realpath", path);
    }

    private Map<String, Object> saveHeadPhoto(String userId, String contentType, byte[] body, Map<String, String> p) {
        if (userById(userId) == null) {
            return map("msg", "用户不存在", "realpath", "");
        }
        Part part = firstFile(contentType, body);
        if (part == null) {
            return map("msg", "没有文件", "realpath", "");
        }
        p.put("file", part.fileName);
        String path = "upload/head/" + userId + "/" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, part.body);
        headPhotos.put(userId, path);
        return map("msg", "上传成功", "realpath", path);
    }

    private Map<String, Object> recording(String callSid, String type, String sign) {
        if (callSid == null || callSid.isEmpty()) {
            return map("msg", "缺少callSid", "realpath", "");
        }
        String what = "1".equals(type) ? "录音" : "录像";
        if ("2".equals(sign)) {
            return map("msg", "结束" + what, "realpath", "record/" + callSid + ("1".equals(type) ? ".mp3" : ".mp4"));
        }
        return map("msg", "开始" + what, "realpath", "");
    }

    private Map<String, Object> history(String userName) {
        for (User u : data.users) {
            if (u.userName.equals(userName)) {
                return map("success", true, "msg", "记录成功");
            }
        }
        return map("success", false, "msg", "用户不存在");
    }

    private Map<String, Object> notices(String userId) {
        User user = userById(userId);
        if (user == null) {
            return map("result", "500");
        }
        List<Notice> mine = new ArrayList<>();
        for (Notice n : data.notices) {
            if (n.receiveDeptIds.contains(user.deptId)) {
                mine.add(n);
            }
        }
        mine.sort((a, b) -> Long.compare(time(b.sendTime), time(a.sendTime)));
        List<Object> list = new ArrayList<>();
        for (Notice n : mine) {
            list.add(map("id", n.id, "title", n.title, "content", n.content, "sendTime", time(n.sendTime)));
        }
        return map("result", "200", "data", list);
    }

    private Map<String, Object> notice(String id, String base) {
        for (Notice n : data.notices) {
            if (String.valueOf(n.id).equals(id)) {
                StringBuilder depts = new StringBuilder();
                for (String deptId : n.receiveDeptIds) {
                    depts.append(depts.length() == 0 ? "" : "、").append(department(deptId).name);
                }
                String attachment = n.attachment == null ? null
                        : base + "notice/attachment/" + n.id + "/" + n.attachment.name;
                return map("result", "200", "data", Arrays.asList(map("receiveDept", depts.toString(),
                        "sendUnit", n.sendUnit, "attachment", attachment)));
            }
        }
        return map("result", "500");
    }

    private Map<String, Object> departments() {
        List<Object> list = new ArrayList<>();
        for (Department d : data.departments) {
            int online = 0;
            for (User u : data.users) {
                if (u.deptId.equals(d.id) && "Y".equals(u.online)) {
                    online++;
                }
            }
            list.add(map("id", d.id, "name", d.name, "onlinePeople", String.valueOf(online)));
        }
        return map("result", "200", "data", list);
    }

    private Map<String, Object> usersOf(String deptId) {
        List<Object> list = new ArrayList<>();
        for (User u : data.users) {
            if (u.deptId.equals(deptId)) {
                list.add(row(u));
            }
        }
        return map("result", "200", "data", list);
    }

    private Map<String, Object> usersNamed(String key) {
        List<Object> list = new ArrayList<>();
        for (User u : data.users) {
            if (key != null && !key.isEmpty() && u.realname.contains(key)) {
                list.add(row(u));
            }
        }
        return map("result", list.isEmpty() ? "0" : "200", "data", list);
    }

    private Map<String, Object> userBySip(String sip) {
        for (User u : data.users) {
            if (!u.userSip.isEmpty() && u.userSip.equals(sip)) {
                return map("result", "200", "data", Arrays.asList(map("realname", u.realname)));
            }
        }
        return map("result", "500");
    }

    private Map<String, Object> row(User u) {
        return map("username", u.userName, "realname", u.realname, "user_sip", u.userSip,
                "mobilePhone", u.mobilePhone, "departname", department(u.deptId).name,
                "app_login_status", u.online, "ontime", u.ontime);
    }

    private Reply homePage(String userName) {
        for (User u : data.users) {
            if (u.userName.equals(userName)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>安全监督</title>"
                        + "<meta name=\"description\" content=\"安全监督首页：" + u.realname + "\"></head>"
                        + "<body><h1>安全监督</h1><p>" + u.realname + "（" + department(u.deptId).name + "）</p></body></html>";
                return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return notFound();
    }

    /** Uploads and notice attachments. */
    private Reply file(String path) {
        byte[] bytes = uploads.get(path);
        for (Notice n : data.notices) {
            if (n.attachment != null && path.equals("notice/attachment/" + n.id + "/" + n.attachment.name)) {
                bytes = n.attachment.text.getBytes(StandardCharsets.UTF_8);
            }
        }
        if (bytes == null) {
            return notFound();
        }
        String type = URLConnection.guessContentTypeFromName(path);
        return new Reply(200, type == null ? "application/octet-stream" : type, bytes);
    }

    private User userById(String userId) {
        for (User u : data.users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private Department department(String id) {
        for (Department d : data.departments) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new IllegalStateException("no department " + id + " in the data file");
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply json(Map<String, Object> answer) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The first part of a multipart/form-data body that carries a file name. */
    private static Part firstFile(String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return null;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headersStart = pos + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
            if (next < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fileName.find()) {
                Part part = new Part();
                part.fileName = fileName.group(1);
                part.body = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                return part;
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Part {
        String fileName;
        byte[] body;
    }

    private static final class Data {
        List<Department> departments;
        List<User> users;
        List<Notice> notices;
    }

    private static final class Department {
        String id;
        String name;
    }

    private static final class User {
        String userId;
        String userName;
        String password;
        String realname;
        String userSip;
        String mobilePhone;
        String deptId;
        String online;
        String ontime;
    }

    private static final class Notice {
        int id;
        String title;
        String content;
        String sendTime;
        String sendUnit;
        List<String> receiveDeptIds;
        Attachment attachment;
    }

    private static final class Attachment {
        String name;
        String text;
    }
}
