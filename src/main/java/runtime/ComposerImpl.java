package runtime;

import java.util.HashMap;

/** The composer: gives each composition local the value provided for it, else its default. */
public class ComposerImpl implements Composer {
    public final HashMap<ProvidableCompositionLocal, Object> provided = new HashMap<>();

    public Object consume(ProvidableCompositionLocal local) {
        return provided.containsKey(local) ? provided.get(local) : local.defaultValue;
    }
}
