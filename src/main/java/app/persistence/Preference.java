/*
 * Holds a preference row made of a string key and an optional long value. Equality compares both
 * fields null-safely, and the hash mixes the key hash with the value hash.
 */
package app.persistence;

import app.listeners.AppHelper;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Preference)) {
            return false;
        } else {
            Preference preference = (Preference) other;
            if (!AppHelper.equalsNullSafe(this.key, preference.key)) {
                return false;
            } else {
                return AppHelper.equalsNullSafe(this.value, preference.value);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The key hash is scaled by 31 before the value hash is added, so swapping which field
        // holds which number changes the result.
        int keyHash = this.key.hashCode();
        Long value = this.value;
        int valueHash = 0;
        if (value != null) {
            valueHash = value.hashCode();
        }

        // For example, a key hashing to 7 with value 3L gives 7 * 31 + 3 = 220, and the same key
        // with a null value gives 217.
        return keyHash * 31 + valueHash;
    }

    @Override
    public final String toString() {
        return "Preference(key=" + key + ", value=" + value + ")";
    }
}
