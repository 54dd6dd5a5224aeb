/*
 * Stand-in for AdColony's AdColonyAdOptions: a type the app only declares.
 */
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
