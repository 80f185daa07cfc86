/*
 * Pairs a matched object with its lowercased string, edit distance and the end index of its best
 * match, as built by FuzzySearch.searchUnordered. toString prints the string and the distance.
 */
package com.samsung.accessory.obsato.core.searchable.enhancedsearch;

public class ResultWrapper<T> {
    public final T mainObject;
    public final int distance;
    public String rawString;
    public final int kmpIndex;


    public ResultWrapper(T object, String rawString, int result, int kmpIndex) {
        this.mainObject = object;
        this.rawString = rawString;
        distance = result;
        this.kmpIndex= kmpIndex;
    }


    public T getMainObejct() {
        return mainObject;
    }

    @Override
    public String toString() {
        return "\n"+rawString+" "+distance;
    }
}
