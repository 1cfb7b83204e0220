/*
 * Stand-in for the ad SDK's ad request (not served): it carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
