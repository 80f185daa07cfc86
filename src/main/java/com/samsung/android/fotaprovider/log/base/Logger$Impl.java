/*
 * Maps six level methods onto println priorities, from 0 for H up to 5 for E, and leaves the
 * actual output to subclasses. printStackTrace turns a throwable into text and logs it at H.
 */
package com.samsung.android.fotaprovider.log.base;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Logger$Impl implements Logger$Core {
    // keep this class out of the caller line lookup
    static {
        LogLineInfo.excludeClass(Logger$Impl.class);
    }
    
    public void H(String msg) {
        println(0, msg);
    }

    public void V(String msg) {
        println(1, msg);
    }

    public void D(String msg) {
        println(2, msg);
    }

    public void I(String msg) {
        println(3, msg);
    }

    public void W(String msg) {
        println(4, msg);
    }

    public void E(String msg) {
        println(5, msg);
    }

    public void printStackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        try {
            // The trace is written into the in-memory writer first, so the whole trace goes out as
            // a single H message.
            t.printStackTrace(printWriter);
            H(writer.toString());
        } finally {
            // The finally block closes the writer even if printing or logging throws.
            printWriter.close();
        }
    }
}
