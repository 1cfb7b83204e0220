/*
 * Empty class in this package; it declares no members.
 */
package com.synoza.Resources;

public class Packs{
}
