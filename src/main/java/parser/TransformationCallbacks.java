package parser;

import androidx.glance.appwidget.protobuf.m_2;

import json.JsonReader;

/** Reads one value of an animation from JSON, scaled. */
public interface TransformationCallbacks {
    Object readPoint(JsonReader jsonReader, float scale) throws m_2;
}
