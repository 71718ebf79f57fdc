/*
 * Reads role id, name and server id with optString, so absent keys become empty strings and
 * nothing throws.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONObject;

public class RoleInfo implements UserSystemConfig {
    public String roleID;
    public String roleName;
    public String serverID;

    /** From the game's JSON: roleid, rolename, serverid. */
    public RoleInfo(JSONObject json) {
        roleID = json.optString(KEY_ROLE_ID);
        roleName = json.optString(KEY_ROLE_NAME);
        serverID = json.optString(KEY_SERVER_ID);
    }
}
