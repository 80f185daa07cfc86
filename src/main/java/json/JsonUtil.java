package json;

import java.util.Map;

import org.json.JSONObject;

/** Writes a map as a JSON object. */
public final class JsonUtil {
    public static String toJson(Map map) {
        return new JSONObject(map).toString();
    }
}
