/*
 * Empty type that ISDKManager.sdkRoleInfo accepts; it carries no data.
 */
package com.veldezo.entity;

public class GameRoleInfo {
}
