/*
 * Holds fixed int identifiers for icon resources as static final constants. Being compile-time
 * constants, they are inlined wherever used and must match the packaged resource IDs.
 */
package unnamed;

public final class IconResources {

    public static final int ic_add_white = 2131623938;
    public static final int ic_remove = 2131623963;
    public static final int ic_copy = 2131623942;
    public static final int ic_sort = 2131623971;
    public static final int ic_down = 2131623944;
    public static final int ic_yes = 2131623976;
    public static final int ic_setting_white = 2131623968;
    public static final int ic_secret = 2131623966;
    public static final int ic_setting = 2131623967;
    public static final int ic_save = 2131623965;

}
