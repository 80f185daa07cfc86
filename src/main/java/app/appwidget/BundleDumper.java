/*
 * Builds a text dump of a Bundle in a shared StringRef, one key per invoke call. Each call casts
 * its argument to String and appends that key, an equals sign, the bundle's value for it and a
 * separator to the referenced string. The caller feeds the keys one by one and reads the StringRef
 * afterwards; both type branches do the same work.
 */
package app.appwidget;

import android.os.Bundle;

import functions.Transform;

import lambda.LambdaBase;
import lambda.StringRef;

import results.UnitValue;

public final class BundleDumper extends LambdaBase implements Transform {
    public final int type;
    public final StringRef $string;
    public final Bundle bundle;

    public BundleDumper(StringRef stringRef, Bundle bundle, int i) {
        super(1);
        this.type = i;
        this.$string = stringRef;
        this.bundle = bundle;
    }

    // Appends "key=value , " for the given bundle key.
    public final void append(String key) {
        switch (this.type) {
            case 0:
                StringRef stringRef = this.$string;
                // Appending instead of replacing lets repeated calls build one string; e.g. keys
                // a→1 then b→2 give "a=1 , b=2 , ", trailing separator included.
                stringRef.value = stringRef.value + key + "=" + this.bundle.get(key) + " , ";
                return;
            default:
                StringRef stringRef2 = this.$string;
                stringRef2.value = stringRef2.value + key + "=" + this.bundle.get(key) + " , ";
                return;
        }
    }

    @Override // functions.Transform
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.type) {
            case 0:
                // A non-String argument throws ClassCastException here.
                append((String) obj);
                return unit;
            default:
                append((String) obj);
                return unit;
        }
    }
}
