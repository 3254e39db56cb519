/*
 * Stand-in for Play Billing's SkuDetailsParams: the skus to query, and their type.
 */
package billing;

import java.util.ArrayList;

public class SkuQueryBuilder {
    /** The type of the skus: "inapp" or "subs". */
    public String skuType;
    /** The skus to query. */
    public ArrayList<String> skuList;
}
