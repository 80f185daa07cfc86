package com.samsung.accessory.obsato.core.searchable.enhancedsearch;

/**
 * Gives FuzzySearch the text of an object to match the query against (a settings row gives its
 * title).
 */
public interface SearchAdapter<T> {
    String convertToString(T object);
}
