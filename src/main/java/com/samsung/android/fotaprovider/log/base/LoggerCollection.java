/*
 * Composite logger that passes each message to every logger in its list, in insertion order.
 */
package com.samsung.android.fotaprovider.log.base;

import java.util.ArrayList;
import java.util.List;

public class LoggerCollection extends Logger$Impl {
    // keep this class out of the caller line lookup
    static {
        LogLineInfo.excludeClass(LoggerCollection.class);
    }
    
    /**
     * The list is public and mutable, so loggers added later also receive messages, and a
     * duplicated entry receives each message twice.
     */
    public List<Logger$Core> list = new ArrayList<Logger$Core>();

    public LoggerCollection(Logger$Core... loggers) {
        for (Logger$Core logger : loggers) {
            list.add(logger);
        }
    }

    @Override
    public void println(int priority, String msg) {
        // An exception from one logger stops delivery to the loggers after it.
        for (Logger$Core logger : list) {
            logger.println(priority, msg);
        }
    }
}
