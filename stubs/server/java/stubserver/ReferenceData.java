/*
 * Stand-in for the app's servers: the reference data (position types, areas, trades, pickers,
 * hot keys, banners, app version, background text) read from stubs/server/data.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

final class ReferenceData {
    final JsonObject root;
    final Map<String, String> areaNames = new HashMap<>();
    final Map<String, String> posTypeNames = new HashMap<>();
    final Map<String, String> tradeNames = new HashMap<>();
    /** Parent id of each position type and area id. */
    final Map<String, String> parents = new HashMap<>();
    /** Parent id of each trade id. */
    final Map<String, String> tradeParents = new HashMap<>();

    private ReferenceData(JsonObject root) {
        this.root = root;
        fillTree(arr("positionTypes"), "Id", "Title", posTypeNames, null, parents);
        fillTree(arr("areas"), "Id", "AreaName", areaNames, null, parents);
        fillTree(arr("trades"), "Id", "Title", tradeNames, null, tradeParents);
    }

    /**
     * Reads the file named by -Dstub.data, else stubs/server/data.json from the working directory
     * or one of its parents, else the class path resource stubserver/data.json.
     */
    static ReferenceData load() throws IOException {
        String prop = System.getProperty("stub.data");
        File f = prop != null ? new File(prop) : null;
        if (f == null || !f.isFile()) {
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null) {
                File c = new File(dir, "stubs/server/data.json");
                if (c.isFile()) {
                    f = c;
                    break;
                }
                dir = dir.getParentFile();
            }
        }
        String text;
        if (f != null && f.isFile()) {
            text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = ReferenceData.class.getResourceAsStream("/stubserver/data.json")) {
                if (in == null) {
                    throw new IOException("stubs/server/data.json not found (set -Dstub.data)");
                }
                text = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
            }
        }
        return new ReferenceData(JsonParser.parseString(text).getAsJsonObject());
    }

    JsonArray arr(String key) {
        return root.has(key) ? root.getAsJsonArray(key) : new JsonArray();
    }

    JsonObject obj(String key) {
        return root.has(key) ? root.getAsJsonObject(key) : new JsonObject();
    }

    String text(String key) {
        return root.has(key) ? root.get(key).getAsString() : "";
    }

    /** A copy of a tree where every node carries a List (empty at the leaves), as the pickers add to it. */
    static JsonArray withLists(JsonArray src) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("List", o.has("List") ? withLists(o.getAsJsonArray("List")) : new JsonArray());
            out.add(o);
        }
        return out;
    }

    private static void fillTree(JsonArray a, String id, String name, Map<String, String> into,
                                 String parent, Map<String, String> parents) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            String key = o.get(id).getAsString();
            into.put(key, o.get(name).getAsString());
            if (parent != null) {
                parents.put(key, parent);
            }
            if (o.has("List")) {
                fillTree(o.getAsJsonArray("List"), id, name, into, key, parents);
            }
        }
    }

    /** True when one of the comma-separated ids is one of the wanted ids or lies under one. */
    boolean under(String ids, String wanted) {
        return under(ids, wanted, parents);
    }

    /** As under(ids, wanted), in the tree the parents map describes. */
    boolean under(String ids, String wanted, Map<String, String> parents) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        if (ids == null) {
            return false;
        }
        for (String w : wanted.split(",")) {
            w = w.trim();
            if (w.isEmpty() || "0".equals(w)) {
                return true;
            }
            for (String id : ids.split(",")) {
                String cur = id.trim();
                while (cur != null) {
                    if (cur.equals(w)) {
                        return true;
                    }
                    cur = parents.get(cur);
                }
            }
        }
        return false;
    }

    /** Names for a comma-separated id list, joined with the separator. */
    String names(Map<String, String> names, String ids, String sep) {
        if (ids == null || ids.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            String n = names.get(id.trim());
            if (n != null) {
                if (sb.length() > 0) {
                    sb.append(sep);
                }
                sb.append(n);
            }
        }
        return sb.toString();
    }

    /** The Title of the entry in a {Title, Single} list whose Single is value. */
    String title(String list, String value) {
        for (JsonElement e : arr(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("Single") && o.get("Single").getAsString().equals(value)) {
                return o.get("Title").getAsString();
            }
        }
        return "";
    }

    /**
     * The label of a resume picker entry (Pay, WorkStatus, Sex, Married, LanLevel) by value. LanLevel
     * holds the education degrees: the app fills its degree picker from that list.
     */
    String label(String list, String value) {
        JsonObject types = obj("resumeTypes");
        if (value == null || !types.has(list)) {
            return "";
        }
        for (JsonElement e : types.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("value").getAsString().equals(value) || o.get("label").getAsString().equals(value)) {
                return o.get("label").getAsString();
            }
        }
        return "";
    }

    /** The ResumeTypeEntity shape; each entry carries label/value and Label/Value. */
    JsonObject resumeTypes() {
        JsonObject out = new JsonObject();
        JsonObject types = obj("resumeTypes");
        for (String k : types.keySet()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : types.getAsJsonArray(k)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.add("Label", o.get("label"));
                o.add("Value", o.get("value"));
                a.add(o);
            }
            out.add(k, a);
        }
        return out;
    }

    /** The TypePositionEntity shape: {Title, Min, Max, Single, Selected, List} lists. */
    JsonObject typePosition() {
        JsonObject out = new JsonObject();
        out.add("ComSizeList", withLists(arr("comSizes")));
        out.add("ComPropertyList", withLists(arr("comProperties")));
        JsonArray areaList = new JsonArray();
        for (JsonElement p : arr("areas")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("List")) {
                JsonObject city = c.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("Title", city.get("AreaName").getAsString());
                b.addProperty("Single", city.get("Id").getAsString());
                JsonArray districts = new JsonArray();
                if (city.has("List")) {
                    for (JsonElement d : city.getAsJsonArray("List")) {
                        JsonObject dist = new JsonObject();
                        dist.addProperty("Title", d.getAsJsonObject().get("AreaName").getAsString());
                        dist.addProperty("Single", d.getAsJsonObject().get("Id").getAsString());
                        dist.add("List", new JsonArray());
                        districts.add(dist);
                    }
                }
                b.add("List", districts);
                areaList.add(b);
            }
        }
        out.add("AreaList", areaList);
        JsonArray trades = new JsonArray();
        for (JsonElement t : arr("trades")) {
            JsonObject o = t.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("Title", o.get("Title").getAsString());
            b.addProperty("Single", o.get("Id").getAsString());
            JsonArray sub = new JsonArray();
            for (JsonElement s : o.getAsJsonArray("List")) {
                JsonObject so = new JsonObject();
                so.addProperty("Title", s.getAsJsonObject().get("Title").getAsString());
                so.addProperty("Single", s.getAsJsonObject().get("Id").getAsString());
                so.add("List", new JsonArray());
                sub.add(so);
            }
            b.add("List", sub);
            trades.add(b);
        }
        out.add("TradeList", trades);
        out.add("PayList", withLists(arr("pays")));
        out.add("WorkAgeList", withLists(arr("workAges")));
        out.add("DegreeList", withLists(arr("degrees")));
        out.add("WelfareList", withLists(arr("welfares")));
        return out;
    }
}
