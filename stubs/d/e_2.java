package d;

/**
 * Stand-in for appcompat's R.drawable (the check box and radio button animations), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class e_2 {
    public static final int abc_btn_check_material_anim = com.samsung.accessory.pearlmgr.R.drawable.abc_btn_check_material_anim;
    public static final int abc_btn_radio_material_anim = com.samsung.accessory.pearlmgr.R.drawable.abc_btn_radio_material_anim;
}
