// Stand-in for the game's native library (libcocos2dcpp: the C++ game and the cocos2d-x engine),
// which answers both CppCaller classes through JNI. One store of the game's state serves both
// shadows: a setter stores, its getter returns it; other getters return what a run put in with
// set(name, value), else the Java default. Every call is logged with its arguments.
package cocos2dcpp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NativeGame {
    private static final Map<String, Object> values = new HashMap<>();
    private static final Map<String, String[]> friends = new LinkedHashMap<>();
    private static final List<Object[]> calls = new ArrayList<>();

    /** Sets what the getter of that name answers, e.g. set("getCocosDebug", true). */
    public static synchronized void set(String getter, Object value) {
        values.put(getter, value);
    }

    /** Every call so far as "name(arg, ...)". */
    public static synchronized List<String> log() {
        List<String> lines = new ArrayList<>();
        for (Object[] call : calls)
            lines.add(format(call));
        return lines;
    }

    private static String format(Object[] call) {
        String args = Arrays.deepToString(Arrays.copyOfRange(call, 1, call.length));
        return call[0] + "(" + args.substring(1, args.length() - 1) + ")";
    }

    /** The arguments of every call of that name, in order. */
    public static synchronized List<Object[]> calls(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls)
            if (call[0].equals(name))
                found.add(Arrays.copyOfRange(call, 1, call.length));
        return found;
    }

    public static synchronized void reset() {
        values.clear();
        friends.clear();
        calls.clear();
    }

    static synchronized void call(String name, Object... args) {
        Object[] call = new Object[args.length + 1];
        call[0] = name;
        System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
        Log.i("cocos2dcpp", format(call));
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T get(String name, T otherwise, Object... args) {
        call(name, args);
        return values.containsKey(name) ? (T) values.get(name) : otherwise;
    }

    static void store(String name, String getter, Object value) {
        call(name, value);
        set(getter, value);
    }

    static synchronized boolean has(String name, String getter) {
        call(name);
        return values.get(getter) != null;
    }

    static synchronized void addFriend(String facebookId, String firstName, String lastName) {
        call("addFriend", facebookId, firstName, lastName);
        friends.put(facebookId, new String[]{firstName, lastName});
    }

    static synchronized int getFriendsQuantity() {
        call("getFriendsQuantity");
        return friends.size();
    }

    static synchronized boolean isActiveFriend(String facebookId) {
        call("isActiveFriend", facebookId);
        return friends.containsKey(facebookId);
    }

    static String getStr(String key) {
        call("getStr", key);
        return key;
    }
}
