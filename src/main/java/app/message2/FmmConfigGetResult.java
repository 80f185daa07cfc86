/*
 * Turns an FmmConfig into the JSON of the reply. buildData calls side once with the left values
 * and once with the right, puts both objects under detail and adds the top-level revision. side
 * wraps one side's fields in an fmmConfig object and reads that same revision to decide whether a
 * lostMode block is added.
 */
package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm2.FmmConfig;
import com.google.gson.JsonObject;

/**
 * GET_DEVICE_INFO reply: the offline-finding configuration the earbuds reported, in the layout
 * SET_DEVICE_INFO takes (detail.left/right.fmmConfig).
 */
public final class FmmConfigGetResult extends FmmBaseModel {
    public final FmmConfig config;

    public FmmConfigGetResult(String uid, FmmConfig config) {
        super("GET_DEVICE_INFO", uid);
        this.config = config;
    }

    @Override // app.fmm.FmmBaseModel
    public final JsonObject buildData() {
        FmmConfig c = this.config;
        JsonObject sidesJson = new JsonObject();
        // The arguments must follow side's parameter order exactly, because most of them are
        // Strings and a swapped pair still compiles.
        sidesJson.add("left", side(c.leftSerialNumber, c.leftFmmToken, c.leftFindingSupport, c.leftE2e, c.leftSecretKey, c.leftIv, c.leftMaxN, c.leftRegion,
                c.leftLostModeState, c.leftLostModePrefix, c.leftLostModeLink));
        sidesJson.add("right", side(c.rightSerialNumber, c.rightFmmToken, c.rightFindingSupport, c.rightE2e, c.rightSecretKey, c.rightIv, c.rightMaxN, c.rightRegion,
                c.rightLostModeState, c.rightLostModePrefix, c.rightLostModeLink));
        JsonObject rootJson = new JsonObject();
        rootJson.addProperty("revision", c.revision);
        rootJson.add("detail", sidesJson);
        return rootJson;
    }

    private JsonObject side(String sn, String fmmToken, String findingSupport, String e2e, String secretKey, String iv, int maxN, int region,
                            String lostState, String lostPrefix, String lostLink) {
        JsonObject fmmConfig = new JsonObject();
        // Gson's addProperty stores a JsonNull for a null String, so the key is still present.
        fmmConfig.addProperty("sn", sn);
        fmmConfig.addProperty("fmmToken", fmmToken);
        fmmConfig.addProperty("findingSupport", findingSupport);
        fmmConfig.addProperty("e2e", e2e);
        fmmConfig.addProperty("secretKey", secretKey);
        fmmConfig.addProperty("iv", iv);
        fmmConfig.addProperty("maxN", maxN);
        fmmConfig.addProperty("region", region);
        // Lost mode exists from revision 4 on.
        if (this.config.revision > 3) {
            // The gate reads this.config, not a parameter, so both sides get the same answer.
            // Revision 4 adds lostMode with state, prefix and link, while revision 3 leaves those
            // three arguments unused.
            JsonObject lostMode = new JsonObject();
            lostMode.addProperty("state", lostState);
            lostMode.addProperty("prefix", lostPrefix);
            lostMode.addProperty("link", lostLink);
            fmmConfig.add("lostMode", lostMode);
        }
        JsonObject sideJson = new JsonObject();
        sideJson.add("fmmConfig", fmmConfig);
        return sideJson;
    }
}
