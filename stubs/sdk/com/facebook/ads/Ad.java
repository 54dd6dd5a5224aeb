/*
 * Stand-in for Facebook Audience Network's Ad (no registry serves the SDK here).
 */
package com.facebook.ads;

public interface Ad {
}
