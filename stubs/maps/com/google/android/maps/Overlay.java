// Stand-in for the Google Maps add-on's Overlay: the base of everything a MapView holds.
package com.google.android.maps;

public abstract class Overlay {
}
