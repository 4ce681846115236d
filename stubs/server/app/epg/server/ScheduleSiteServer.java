// Stand-in for the four schedule sites the app's parsers read (U+, SK Broadband, KT, Skylife),
// which cannot be reached from here. A small HTTP server on 127.0.0.1 answers each site's request
// in that site's format for the channel and day asked, from the plain data file
// stubs/server/schedules.txt (read from the project root). The app is pointed at it by the
// "MyPrefs" key epg_server = the base URL start() returns.
// Command line: java app.epg.server.ScheduleSiteServer [port]   (prints the base URL)
package app.epg.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ScheduleSiteServer {
    public static final Path DATA_FILE = Paths.get("stubs/server/schedules.txt");

    static HttpServer server;
    /** Site key ("uplus 501", "sk 5100 11", "kt 13", "skylife") to its entries {HH:mm, marks, title}. */
    static final Map<String, List<String[]>> schedules = new HashMap<>();
    /** Days without data, as days after today. */
    static final Set<Long> noDataDays = new HashSet<>();
    /** JSESSIONID values handed out by Skylife's chart page. */
    static final Set<String> sessions = Collections.synchronizedSet(new HashSet<>());

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server on the given port (0 = any free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/css/chgi/chgi/RetrieveTvSchedule.hpi", ex -> reply(ex, 200, "text/html", uplus(params(ex))));
        server.createContext("/content/realtime/Channel_List.do", ex -> reply(ex, 200, "text/html", skBroadband(params(ex))));
        server.createContext("/tv/channel/pSchedule.asp", ex -> reply(ex, 200, "text/html", kt(params(ex))));
        server.createContext("/channel/epg/channelChart.do", ex -> {
            String session = UUID.randomUUID().toString();
            sessions.add(session);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
            reply(ex, 200, "text/html", "<html><body>편성표</body></html>");
        });
        server.createContext("/channel/epglist/channelScheduleListJson.do", ex -> {
            String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
            boolean known = sessions.stream().anyMatch(s -> cookie.contains("JSESSIONID=" + s));
            if (known) reply(ex, 200, "application/json", skylife(params(ex)));
            else reply(ex, 403, "text/html", "<html><body>세션이 없습니다</body></html>");
        });
        server.start();
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static void load() throws IOException {
        schedules.clear();
        noDataDays.clear();
        List<String[]> current = null;
        for (String line : Files.readAllLines(DATA_FILE, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                current = new ArrayList<>();
                schedules.put(line.substring(1, line.length() - 1).trim(), current);
            } else if (line.startsWith("nodata")) {
                for (String day : line.substring(6).trim().split("\\s+")) noDataDays.add(Long.parseLong(day));
            } else {
                String[] fields = line.split("\\|", 3);
                current.add(new String[] {fields[0].trim(), fields[1].trim(), fields[2].trim()});
            }
        }
    }

    /** Form fields of the query string and the url-encoded body. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** yyyyMMdd (U+, SK, KT) or yyyy-M-d (Skylife). */
    static LocalDate day(String text) {
        return LocalDate.parse(text, DateTimeFormatter.ofPattern(text.contains("-") ? "yyyy-M-d" : "yyyyMMdd"));
    }

    static List<String[]> entries(String key, LocalDate day) {
        if (noDataDays.contains(ChronoUnit.DAYS.between(LocalDate.now(), day))) return Collections.emptyList();
        return schedules.getOrDefault(key, Collections.emptyList());
    }

    /** U+: table rows, time in td.txtC, title in td.txtL with the 19 tag group and a raw <재> mark. */
    static String uplus(Map<String, String> p) {
        StringBuilder rows = new StringBuilder();
        for (String[] e : entries("uplus " + p.get("chnlCd"), day(p.get("evntCmpYmd")))) {
            rows.append("<tr><td class=\"txtC\">").append(e[0]).append("</td><td class=\"txtL\">").append(e[2])
                    .append(e[1].contains("19") ? " <span class=\"tagGroup\"><span class=\"tag\">19</span></span>" : "")
                    .append(e[1].contains("재") ? " <재>" : "").append("</td></tr>\n");
        }
        return "<html><body><div class=\"tblType\"><table><tbody>\n" + rows + "</tbody></table></div></body></html>";
    }

    /** SK Broadband: list items with p.time and p.cont, a rerun's title ending in (재). */
    static String skBroadband(Map<String, String> p) {
        StringBuilder items = new StringBuilder();
        for (String[] e : entries("sk " + p.get("key_depth1") + " " + p.get("key_depth2"), day(p.get("key_depth3")))) {
            items.append("<li class=\"list\"><p class=\"time\">").append(e[0]).append("</p><p class=\"cont\">").append(e[2])
                    .append(e[1].contains("재") ? "(재)" : "").append("</p></li>\n");
        }
        return "<html><body><div id=\"uiScheduleTabContent\"><ul>\n" + items + "</ul></div></body></html>";
    }

    /** KT: one row an hour, its minutes one p each in the second td.time, the titles in td.program. */
    static String kt(Map<String, String> p) {
        Map<String, StringBuilder[]> hours = new LinkedHashMap<>();
        for (String[] e : entries("kt " + p.get("service_ch_no"), day(p.get("seldate")))) {
            StringBuilder[] cells = hours.computeIfAbsent(e[0].substring(0, 2), h -> new StringBuilder[] {new StringBuilder(), new StringBuilder()});
            cells[0].append("<p>").append(e[0].substring(3)).append("</p>");
            cells[1].append("<p>").append(e[2]).append("</p>");
        }
        StringBuilder rows = new StringBuilder();
        hours.forEach((hour, cells) -> rows.append("<tr><td class=\"time\">").append(hour).append("</td><td class=\"time\">")
                .append(cells[0]).append("</td><td class=\"program\">").append(cells[1]).append("</td></tr>\n"));
        return "<html><body><table class=\"tb_schedule\"><tbody>\n" + rows + "</tbody></table></body></html>";
    }

    /** Skylife: JSON scheduleListIn with starttime yyyyMMddHHmmss, program_name, rebroad Y/N, grade. */
    static String skylife(Map<String, String> p) {
        LocalDate day = day(p.get("inairdate"));
        List<String> items = new ArrayList<>();
        for (String[] e : entries("skylife", day)) {
            int minutes = Integer.parseInt(e[0].substring(0, 2)) * 60 + Integer.parseInt(e[0].substring(3));
            items.add("{\"starttime\":\"" + day.atStartOfDay().plusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + "\",\"program_name\":\"" + e[2] + "\",\"rebroad\":\"" + (e[1].contains("재") ? "Y" : "N")
                    + "\",\"grade\":\"" + (e[1].contains("19") ? "19" : "0") + "\"}");
        }
        return "{\"scheduleListIn\":[" + String.join(",", items) + "]}";
    }

    static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
