// Stand-in for compose's internal pointer event (not public API), under the minified name
// TypedHolder kind 2 (a copy of compose's hit-path tracker) uses: c holds the pointer changes by id.
package com.bumptech.glide.manager;

import java.util.LinkedHashMap;
import java.util.Map;

public class r_2 {
    public final Map<Object, Object> c = new LinkedHashMap<>();
}
