// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): a box for one value.
package com.samsung.scsp.common;

public class Holder<T> {
    public T obj;

    public Holder() {
    }

    public Holder(T obj) {
        this.obj = obj;
    }

    public void hold(T obj) {
        this.obj = obj;
    }

    public T get() {
        return obj;
    }
}
