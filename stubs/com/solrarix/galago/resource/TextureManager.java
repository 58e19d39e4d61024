/*
 * Replacement of the framework's texture manager, written from the game's callers (see README):
 * the game loads no textures through it.
 */
package com.solrarix.galago.resource;

public class TextureManager {
}
