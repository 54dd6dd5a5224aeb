/*
 * Stand-in for AdColony's AdColonyInterstitial: a type the app only declares.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
}
