package com.bribenex.sdk;

/**
 * Role data the game passes to FUser.createPlayer, upgrade and upLoadRoleInfo. The HQ component
 * does not use it (IUser's defaults are no-ops), so it carries nothing yet.
 */
public class PlayerParams {
}
