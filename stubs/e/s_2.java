/*
 * Stand-in for Play Billing's table of fixed billing results that the client answers with.
 */
package e;

public final class s_2 {
    public static final e_2 b = new e_2(-2, "Client does not support acknowledging purchases.");
    public static final e_2 h = new e_2(-2, "Client does not support extra params.");
    public static final e_2 i = new e_2(5, "Invalid purchase token.");
    public static final e_2 k = new e_2(0, "");
    public static final e_2 l = new e_2(-1, "Service disconnected.");
    public static final e_2 m = new e_2(-3, "Timeout communicating with the service.");
    public static final e_2 n = new e_2(-2, "Client does not support subscriptions.");
    public static final e_2 o = new e_2(-2, "Client does not support multi-item purchases.");
    public static final e_2 p = new e_2(-2, "Client does not support offer id tokens.");
    public static final e_2 q = new e_2(-2, "Client does not support product details.");
    public static final e_2 r = new e_2(-2, "Client does not support alternative billing.");
    public static final e_2 USER_CANCELED = new e_2(1, "User canceled.");
    public static final e_2 ITEM_UNAVAILABLE = new e_2(4, "Item unavailable.");
    public static final e_2 ITEM_NOT_OWNED = new e_2(8, "Item not owned.");

    private s_2() {
    }
}
