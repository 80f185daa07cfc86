package androidx.glance.appwidget.protobuf;

import java.io.IOException;

/** Thrown when encoded input cannot be read. */
public class m_2 extends IOException {
    public m_2(String message) {
        super(message);
    }
}
