/*
 * Parses the game's purchase JSON into item and role parts using UserSystemConfig key names. A
 * missing iteminfo, roleinfo, orderid or amount throws JSONException, while productname and the
 * role fields fall back to empty strings.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

/** What the game buys: iteminfo (orderid, amount, productname) and roleinfo. */
public class ProductInfo implements UserSystemConfig {
    public ItemInfo itemInfo;
    public RoleInfo roleInfo;

    public ProductInfo(JSONObject json) throws JSONException {
        itemInfo = new ItemInfo(json.getJSONObject(KEY_ITEM_INFO));
        roleInfo = new RoleInfo(json.getJSONObject(KEY_ROLE_INFO));
    }

    public static class ItemInfo {
        public String orderID;
        public int amount;
        public String productName;

        ItemInfo(JSONObject json) throws JSONException {
            orderID = json.getString(KEY_ORDER_ID);
            // getInt also accepts a numeric string such as "6".
            amount = json.getInt(KEY_AMOUNT);
            productName = json.optString(KEY_PRODUCT_NAME);
        }
    }
}
