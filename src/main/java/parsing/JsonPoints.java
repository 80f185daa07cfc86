package parsing;

import android.graphics.PointF;

import json.JsonReader;

/** Reads a point from JSON: an array of x and y, each multiplied by scale. */
public final class JsonPoints {
    public static PointF readPoint(JsonReader reader, float scale) {
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }
}
