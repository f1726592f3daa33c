/*
 * Stand-in for the app's servers: the HttpResult envelope {Flag, Msg, Attach, Other, Obj} that
 * every job API path answers, and a small map builder for the entity shapes.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Res {
    boolean Flag;
    String Msg;
    Integer Attach;
    String Other;
    Object Obj;

    static Res ok(Object obj) {
        Res r = new Res();
        r.Flag = true;
        r.Msg = "";
        r.Obj = obj;
        return r;
    }

    static Res msg(String msg) {
        Res r = ok(null);
        r.Msg = msg;
        return r;
    }

    static Res fail(String msg) {
        Res r = new Res();
        r.Flag = false;
        r.Msg = msg;
        return r;
    }

    static Res notLoggedIn() {
        return fail("请先登录");
    }

    /** A page of a list: Obj is the page, Attach the number of the last page (at least 1). */
    static <T> Res page(List<T> all, int page, int size) {
        int last = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        List<T> part = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        Res r = ok(part);
        r.Attach = last;
        return r;
    }

    Res attach(Integer a) {
        Attach = a;
        return this;
    }

    Res other(String o) {
        Other = o;
        return this;
    }

    Res withMsg(String m) {
        Msg = m;
        return this;
    }

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
