// Stand-in for the old AdMob SDK (com.google.ads): no ad service is reached from here.
package com.google.ads;

/** An ad request; the stand-in sends it nowhere. */
public class AdRequest {
}
