package parsing;

import androidx.glance.appwidget.protobuf.m_2;

import json.JsonReader;

/** Reads one value of an animation from JSON, scaled. */
public interface TransformationCallbacks {
    Object readPointF(JsonReader reader, float scale) throws m_2;
}
